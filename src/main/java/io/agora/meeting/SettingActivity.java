/*
 * Edits values that LoginActivity reads, using its keys and defaults in the default
 * SharedPreferences. The number fields are filled on create and written back in onPause, so
 * leaving the screen in any way saves them. The language is picked on a bottom-sheet wheel and
 * applied at once through AppCompatDelegate. The names and tags arrays are read by the same index,
 * so they need the same order and length.
 */
package io.agora.meeting;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.os.LocaleListCompat;
import androidx.preference.PreferenceManager;

import com.contrarywind.adapter.WheelAdapter;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.Arrays;

import io.agora.meeting.databinding.ActivitySettingBinding;
import io.agora.meeting.ui.databinding.LayoutAlertOptionsSingleBinding;
import io.agora.meeting.ui.databinding.LayoutConfigBinding;

/**
 * The app's settings: the meeting duration and max people that the join screen puts in the next
 * LaunchConfig (its preferences), and the app's language.
 */
public class SettingActivity extends AppCompatActivity {
    /**
     * Set in onCreate and read again in onPause to save the fields.
     */
    private LayoutConfigBinding config;
    private SharedPreferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivitySettingBinding binding = ActivitySettingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        binding.toolbar.setNavigationOnClickListener(v -> finish());
        config = LayoutConfigBinding.inflate(getLayoutInflater(), binding.container, true);
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Shows the defaults until values have been saved.
        config.etMeetingDuration.setText(String.valueOf(preferences.getInt(LoginActivity.KEY_DURATION_MINUTES, LoginActivity.DEFAULT_DURATION_MINUTES)));
        config.etMeetingMaxPeople.setText(String.valueOf(preferences.getInt(LoginActivity.KEY_MAX_PEOPLE, LoginActivity.DEFAULT_MAX_PEOPLE)));
        String[] names = getResources().getStringArray(R.array.config_language_names);
        config.tvLanguage.setText(names[languageIndex()]);
        config.tvLanguage.setOnClickListener(v -> showLanguageOptions(names));
    }

    @Override
    protected void onPause() {
        super.onPause();
        SharedPreferences.Editor editor = preferences.edit();
        save(editor, LoginActivity.KEY_DURATION_MINUTES, config.etMeetingDuration);
        save(editor, LoginActivity.KEY_MAX_PEOPLE, config.etMeetingMaxPeople);
        // apply stores both keys in one edit, written in the background.
        editor.apply();
    }

    private static void save(SharedPreferences.Editor editor, String key, EditText field) {
        try {
            // Example: "60" stores 60, and "-5" is stored as well; "" or "99999999999" fails
            // parseInt, so the old value stays.
            editor.putInt(key, Integer.parseInt(field.getText().toString()));
        } catch (NumberFormatException e) {
            // an empty or too long entry keeps the value saved before
        }
    }

    /** The language option of the app's locales; the first option (the system's) for any other. */
    private int languageIndex() {
        // The whole comma-joined tag list is compared, so a list of several locales matches no
        // option, and indexOf's -1 then becomes 0.
        String tags = AppCompatDelegate.getApplicationLocales().toLanguageTags();
        return Math.max(0, Arrays.asList(getResources().getStringArray(R.array.config_language_tags)).indexOf(tags));
    }

    private void showLanguageOptions(String[] names) {
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        LayoutAlertOptionsSingleBinding options = LayoutAlertOptionsSingleBinding.inflate(getLayoutInflater());
        dialog.setContentView(options.getRoot());
        options.wheelview.setAdapter(new WheelAdapter<String>() {
            @Override
            public int getItemsCount() {
                return names.length;
            }

            @Override
            public String getItem(int index) {
                return names[index];
            }
        });
        // The wheel starts at the option in use.
        options.wheelview.setCurrentItem(languageIndex());
        options.cancel.setOnClickListener(v -> dialog.dismiss());
        options.submit.setOnClickListener(v -> {
            dialog.dismiss();
            // The wheel index picks the tag, since names and tags share the same order.
            String tag = getResources().getStringArray(R.array.config_language_tags)[options.wheelview.getCurrentItem()];
            // Applies the chosen locale to the whole app.
            AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(tag));
        });
        dialog.show();
    }
}

package io.agora.meeting.pages;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.preference.PreferenceManager;

import com.contrarywind.view.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import io.agora.meeting.R;
import io.agora.meeting.SettingActivity;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void anEmptiedFieldKeepsTheValueSavedBefore() {
        ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class).setup();
        SettingActivity settings = controller.get();
        EditText maxPeople = settings.findViewById(R.id.et_meeting_max_people);
        maxPeople.setText("20");
        controller.pause().resume();
        maxPeople.setText("");
        controller.pause();
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(settings);
        assertEquals(20, preferences.getInt(SettingActivity.KEY_MEETING_MAX_PEOPLE, 0));
    }

    @Test
    public void theLanguagePickerSetsTheAppLanguage() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        String[] names = settings.getResources().getStringArray(R.array.config_language_names);
        TextView language = settings.findViewById(R.id.tv_language);
        assertEquals(names[0], language.getText().toString());
        language.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((WheelView) dialog.findViewById(R.id.wheelview)).setCurrentItem(1);
        dialog.findViewById(R.id.submit).performClick();
        assertEquals("en", AppCompatDelegate.getApplicationLocales().toLanguageTags());
        settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(names[1], ((TextView) settings.findViewById(R.id.tv_language)).getText().toString());
    }
}

/*
 * Builds the about screen from two view bindings: the version text comes from BuildConfig and
 * MeetingCore, and the link views open WebActivity with URLs from string resources. The update
 * button calls the backend at the base URL kept in the MeetingCore's params. It then compares the
 * latest version returned with BuildConfig.VERSION_NAME through isNewer. Every outcome ends in
 * exactly one toast, shown through tell.
 */
package io.agora.meeting;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;

import io.agora.meeting.core.ContextLauncher;
import io.agora.meeting.core.MeetingCore;
import io.agora.meeting.core.http.network.RetrofitManager;
import io.agora.meeting.databinding.ActivityAboutBinding;
import io.agora.meeting.databinding.LayoutAboutBinding;
import io.agora.meeting.http.SystemService;
import io.agora.meeting.http.been.AppVersionResp;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The about page: the app's and the core's versions, the update check and the links, which open in
 * the web viewer.
 */
public class AboutActivity extends AppCompatActivity {
    /** The update check's osType and terminalType of this app: Android, phone. */
    private static final int OS_TYPE = 2;
    private static final int TERMINAL_TYPE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityAboutBinding binding = ActivityAboutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        binding.toolbar.setNavigationOnClickListener(v -> finish());
        // Attached straight into fragmentLayout, so no addView call follows.
        LayoutAboutBinding about = LayoutAboutBinding.inflate(getLayoutInflater(), binding.fragmentLayout, true);
        about.tvTips.setText(getString(R.string.about_version, BuildConfig.VERSION_NAME, MeetingCore.VERSION_NAME));
        openOnClick(about.btnRegister, R.string.about_url_register);
        openOnClick(about.btnDocument, R.string.about_url_document);
        openOnClick(about.tvProductDisclaimer, R.string.about_url_disclaimer);
        openOnClick(about.tvPolicy, R.string.about_url_policy);
        openOnClick(about.tvTeams, R.string.about_url_terms);
        about.btnUpdate.setOnClickListener(v -> checkVersion());
    }

    private void openOnClick(View view, @StringRes int url) {
        // getString runs at click time, so the URL follows the current locale.
        view.setOnClickListener(v -> WebActivity.start(this, getString(url)));
    }

    private void checkVersion() {
        MeetingCore core = ((MainApplication) getApplication()).getMeetingCore();
        // The service is fetched on each check for the base URL that MainApplication put in the
        // core's params.
        RetrofitManager.instance().getService(core.params.get(ContextLauncher.PARAM_BASE_URL), SystemService.class)
                .checkVersion(core.config.getAppId(), OS_TYPE, TERMINAL_TYPE, BuildConfig.VERSION_NAME)
                .enqueue(new Callback<AppVersionResp>() {
                    @Override
                    public void onResponse(Call<AppVersionResp> call, Response<AppVersionResp> response) {
                        AppVersionResp body = response.body();
                        if (body == null || body.data == null) {
                            // A null body, as on an HTTP error, or null data goes to onFailure, so
                            // the user sees the failure toast.
                            onFailure(call, new IllegalStateException(response.message()));
                        } else if (isNewer(body.data.latestVersion, BuildConfig.VERSION_NAME)) {
                            tell(getString(R.string.about_update_new, body.data.latestVersion));
                        } else {
                            tell(getString(R.string.about_update_latest));
                        }
                    }

                    @Override
                    public void onFailure(Call<AppVersionResp> call, Throwable t) {
                        tell(getString(R.string.about_update_failed));
                    }
                });
    }

    private void tell(String text) {
        // Posted with runOnUiThread, so it works from any callback thread.
        runOnUiThread(() -> Toast.makeText(this, text, Toast.LENGTH_SHORT).show());
    }

    /** Whether the dotted version latest is above current, part by part as numbers. */
    static boolean isNewer(String latest, String current) {
        // Example: latest "1.10" against current "1.9.3" gives 1 - 1 = 0, then 10 - 9 = 1 > 0, so
        // true. A missing part counts as 0, so "2.0" against "2" is equal and gives false. Every
        // part must parse as an int.
        String[] l = latest.split("\\.");
        String[] c = current.split("\\.");
        for (int i = 0; i < Math.max(l.length, c.length); i++) {
            int difference = (i < l.length ? Integer.parseInt(l[i]) : 0) - (i < c.length ? Integer.parseInt(c[i]) : 0);
            if (difference != 0) {
                return difference > 0;
            }
        }
        return false;
    }
}

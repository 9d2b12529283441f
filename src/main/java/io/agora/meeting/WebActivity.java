/*
 * Callers open it through start, which puts the URL in the EXTRA_URL extra; onCreate reads it back
 * and hands it to a new SimpleWebFragment in fragment_Layout.
 */
package io.agora.meeting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import io.agora.meeting.databinding.ActivityWebBinding;
import io.agora.meeting.ui.framework.SimpleWebFragment;

/**
 * The web page viewer: the page of the url it is started with, in a SimpleWebFragment.
 */
public class WebActivity extends AppCompatActivity {
    public static final String EXTRA_URL = "url";

    public static void start(Context context, String url) {
        context.startActivity(new Intent(context, WebActivity.class).putExtra(EXTRA_URL, url));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityWebBinding binding = ActivityWebBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // After recreation the fragment manager restores the existing fragment, so a new one is
        // added only on the first create.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_Layout, SimpleWebFragment.Companion.newInstance(getIntent().getStringExtra(EXTRA_URL)))
                    .commit();
        }
    }
}

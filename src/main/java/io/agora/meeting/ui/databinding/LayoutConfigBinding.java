/*
 * Holds the two number-entry fields and the language label of a meeting settings form rooted in a
 * LinearLayout. inflate builds the layout and calls bind. bind resolves the children in the order
 * duration, maximum people, language, and fails with a NullPointerException naming the first one
 * that is absent.
 */
package io.agora.meeting.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.agora.meeting.ui.R;

public final class LayoutConfigBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText etMeetingDuration;

  @NonNull
  public final EditText etMeetingMaxPeople;

  @NonNull
  public final TextView tvLanguage;

  /**
   * Keeps the views as given; bind is where their presence is verified.
   */
  public LayoutConfigBinding(@NonNull LinearLayout rootView, @NonNull EditText etMeetingDuration,
      @NonNull EditText etMeetingMaxPeople, @NonNull TextView tvLanguage) {
    this.rootView = rootView;
    this.etMeetingDuration = etMeetingDuration;
    this.etMeetingMaxPeople = etMeetingMaxPeople;
    this.tvLanguage = tvLanguage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent for layout params but never lets the inflater attach. Attaching,
    // when requested, happens on the next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutConfigBinding bind(@NonNull View rootView) {
    // Name of the binding field whose view was not found
    String missingId;
    missingId: {
      missingId = "etMeetingDuration";
      // Field names are camel case while the ids use underscores; for example, etMeetingDuration
      // maps to et_meeting_duration. The error text uses the field name.
      EditText etMeetingDuration = rootView.findViewById(R.id.et_meeting_duration);
      if (etMeetingDuration == null) {
        break missingId;
      }

      missingId = "etMeetingMaxPeople";
      EditText etMeetingMaxPeople = rootView.findViewById(R.id.et_meeting_max_people);
      if (etMeetingMaxPeople == null) {
        break missingId;
      }

      missingId = "tvLanguage";
      TextView tvLanguage = rootView.findViewById(R.id.tv_language);
      if (tvLanguage == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, otherwise a ClassCastException is thrown
      // instead of the missing-view error.
      return new LayoutConfigBinding((LinearLayout) rootView, etMeetingDuration, etMeetingMaxPeople,
          tvLanguage);
    }
    // Only a break reaches this line, so missingId always names the failed lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

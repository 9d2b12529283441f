/*
 * Wraps a preference button layout made of a ConstraintLayout root with one title text view. bind
 * finds the title under the platform id android.R.id.title. It either returns the holder or throws
 * a NullPointerException naming title.
 */
package io.agora.meeting.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import io.agora.meeting.ui.R;

public final class LayoutPreferenceButtonBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView title;

  public LayoutPreferenceButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPreferenceButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the root receives no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPreferenceButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done on the next lines rather than by the inflater, and needs a non-null parent
    // when requested.
    View root = inflater.inflate(R.layout.layout_preference_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPreferenceButtonBinding bind(@NonNull View rootView) {
    // Name of the binding field whose view was not found
    String missingId;
    missingId: {
      missingId = "title";
      // Uses the platform id android.R.id.title, not an app-defined id.
      TextView title = rootView.findViewById(android.R.id.title);
      if (title == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other type throws ClassCastException.
      return new LayoutPreferenceButtonBinding((ConstraintLayout) rootView, title);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

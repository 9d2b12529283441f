/*
 * Binds the views of the layout_preference_image layout. The inflate overloads inflate the layout
 * and hand its root to bind. bind looks up the icon image view and the title text view by platform
 * ids and keeps them, with the ConstraintLayout root, in final fields for direct access.
 */
package io.agora.meeting.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import io.agora.meeting.ui.R;

public final class LayoutPreferenceImageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  public LayoutPreferenceImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView icon, @NonNull TextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPreferenceImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPreferenceImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here because attachToRoot is false. The view is
    // added by hand below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_preference_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPreferenceImageBinding bind(@NonNull View rootView) {
    // Records the name of the view being looked up so a missing one can be reported.
    String missingId;
    // A null lookup jumps past the constructor call to the throw. missingId then holds the last
    // name assigned, so a layout without an icon reports icon even if title is missing too.
    missing: {
      missingId = "icon";
      ImageView icon = rootView.findViewById(android.R.id.icon);
      if (icon == null) {
        break missing;
      }

      missingId = "title";
      TextView title = rootView.findViewById(android.R.id.title);
      if (title == null) {
        break missing;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new LayoutPreferenceImageBinding((ConstraintLayout) rootView, icon, title);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

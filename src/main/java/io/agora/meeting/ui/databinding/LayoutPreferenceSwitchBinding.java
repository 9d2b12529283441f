/*
 * Binds the views of the layout_preference_switch layout. inflate inflates the layout and hands
 * its root to bind. bind finds a Switch and a title text view and keeps them, with the
 * ConstraintLayout root, in final fields. Either inflate overload or a direct bind on an already
 * inflated view ends in the same bind path.
 */
package io.agora.meeting.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import io.agora.meeting.ui.R;

public final class LayoutPreferenceSwitchBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Switch switchWidget;

  @NonNull
  public final TextView title;

  public LayoutPreferenceSwitchBinding(@NonNull ConstraintLayout rootView,
      @NonNull Switch switchWidget, @NonNull TextView title) {
    this.rootView = rootView;
    this.switchWidget = switchWidget;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPreferenceSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPreferenceSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflation only borrows the parent's layout parameters.
    // Attaching is done separately below and fails on a null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.layout_preference_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPreferenceSwitchBinding bind(@NonNull View rootView) {
    // Records the name of the view being looked up so a missing one can be reported.
    String missingId;
    // Lookups run in field order and stop at the first missing view. If switchWidget is absent,
    // the message names switchWidget whatever the state of title.
    missing: {
      missingId = "switchWidget";
      // switchWidget is found by this module's own id, while title below uses the platform id
      // android.R.id.title, so the layout must declare both kinds of id.
      Switch switchWidget = rootView.findViewById(R.id.switchWidget);
      if (switchWidget == null) {
        break missing;
      }

      missingId = "title";
      TextView title = rootView.findViewById(android.R.id.title);
      if (title == null) {
        break missing;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new LayoutPreferenceSwitchBinding((ConstraintLayout) rootView, switchWidget, title);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the layout_text_input_user_name layout, whose FrameLayout root must hold an AutoEditText
 * with the autoedit id. Both inflate overloads inflate that layout and pass its root to bind,
 * which finds the view and keeps it and the root in final fields.
 */
package io.agora.meeting.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.agora.meeting.ui.R;
import io.agora.meeting.ui.widget.AutoEditText;

public final class LayoutTextInputUserNameBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AutoEditText autoedit;

  public LayoutTextInputUserNameBinding(@NonNull FrameLayout rootView,
      @NonNull AutoEditText autoedit) {
    this.rootView = rootView;
    this.autoedit = autoedit;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTextInputUserNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTextInputUserNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false gives the view the parent's layout parameters without
    // adding it. Attaching is then done by hand and needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.layout_text_input_user_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTextInputUserNameBinding bind(@NonNull View rootView) {
    // A missing view throws immediately, naming autoedit, since this is the only view that is
    // looked up.
    AutoEditText autoedit = rootView.findViewById(R.id.autoedit);
    if (autoedit == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("autoedit"));
    }
    // Binding a root that is not a FrameLayout fails here with a ClassCastException.
    return new LayoutTextInputUserNameBinding((FrameLayout) rootView, autoedit);
  }
}

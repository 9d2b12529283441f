/*
 * Binds the layout_text_input_room_pwd layout, whose FrameLayout root must hold an AutoEditText
 * with the autoedit id. inflate inflates the layout and hands the root to bind, which looks that
 * view up and keeps it and the root in final fields.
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

public final class LayoutTextInputRoomPwdBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AutoEditText autoedit;

  public LayoutTextInputRoomPwdBinding(@NonNull FrameLayout rootView,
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
  public static LayoutTextInputRoomPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTextInputRoomPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the parent only provides layout parameters. A non-null parent is
    // required when attachToParent is true, since it is attached by hand next.
    View root = inflater.inflate(R.layout.layout_text_input_room_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTextInputRoomPwdBinding bind(@NonNull View rootView) {
    // With only one required view, no labelled block is needed. A failed lookup throws at once,
    // naming autoedit.
    AutoEditText autoedit = rootView.findViewById(R.id.autoedit);
    if (autoedit == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("autoedit"));
    }
    // The cast requires a FrameLayout root; any other root type throws ClassCastException.
    return new LayoutTextInputRoomPwdBinding((FrameLayout) rootView, autoedit);
  }
}

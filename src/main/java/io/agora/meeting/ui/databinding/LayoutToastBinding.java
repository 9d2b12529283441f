/*
 * Binds the layout_toast layout: a LinearLayout root containing a text view with the platform id
 * android.R.id.message. inflate inflates the layout and passes its root to bind, which looks up
 * that view and keeps both in final fields.
 */
package io.agora.meeting.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.agora.meeting.ui.R;

public final class LayoutToastBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView message;

  public LayoutToastBinding(@NonNull LinearLayout rootView, @NonNull TextView message) {
    this.rootView = rootView;
    this.message = message;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters because attachToRoot is false. Attaching is done
    // below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutToastBinding bind(@NonNull View rootView) {
    // A null result means the layout has no view with the platform message id, and the throw names
    // message.
    TextView message = rootView.findViewById(android.R.id.message);
    if (message == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("message"));
    }
    // The root must be a LinearLayout, or this cast throws ClassCastException.
    return new LayoutToastBinding((LinearLayout) rootView, message);
  }
}

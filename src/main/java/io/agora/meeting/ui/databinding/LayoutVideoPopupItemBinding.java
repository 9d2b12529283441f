/*
 * Binds the layout_video_popup_item layout. inflate inflates it and passes its root to bind, which
 * finds a divider view by this module's id and a text view by the platform id android.R.id.text1.
 * It keeps them, with the FrameLayout root, in final fields.
 */
package io.agora.meeting.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.agora.meeting.ui.R;

public final class LayoutVideoPopupItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * The divider is held as a plain View, so any view type declared in the layout with that id is
   * accepted.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView text1;

  public LayoutVideoPopupItemBinding(@NonNull FrameLayout rootView, @NonNull View divider,
      @NonNull TextView text1) {
    this.rootView = rootView;
    this.divider = divider;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideoPopupItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideoPopupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only lends layout parameters. It must be non-null if
    // attachToParent is true, because the view is attached by hand next.
    View root = inflater.inflate(R.layout.layout_video_popup_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVideoPopupItemBinding bind(@NonNull View rootView) {
    // Records the name of the view being looked up so a missing one can be reported.
    String missingId;
    // The first failed lookup breaks to the throw with missingId set to that view's name. For
    // example, a layout lacking both views reports divider.
    missing: {
      missingId = "divider";
      View divider = rootView.findViewById(R.id.divider);
      if (divider == null) {
        break missing;
      }

      missingId = "text1";
      TextView text1 = rootView.findViewById(android.R.id.text1);
      if (text1 == null) {
        break missing;
      }

      // The cast requires the layout root to be a FrameLayout.
      return new LayoutVideoPopupItemBinding((FrameLayout) rootView, divider, text1);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

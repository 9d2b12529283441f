/*
 * Holds typed references to the views of the touch_scale_rest_view layout: a ConstraintLayout
 * root, the tvScaleReset text view and the viewScaleReset container. inflate builds the view tree
 * detached, optionally adds it to the parent, and hands it to bind, which looks up both ids and
 * either builds the holder or throws.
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

public final class TouchScaleRestViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvScaleReset;

  @NonNull
  public final ConstraintLayout viewScaleReset;

  public TouchScaleRestViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvScaleReset, @NonNull ConstraintLayout viewScaleReset) {
    this.rootView = rootView;
    this.tvScaleReset = tvScaleReset;
    this.viewScaleReset = viewScaleReset;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TouchScaleRestViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no parent layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TouchScaleRestViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, then adds the view by hand, so bind
    // always receives the layout root rather than the parent. attachToParent true with a null
    // parent throws NullPointerException.
    View root = inflater.inflate(R.layout.touch_scale_rest_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TouchScaleRestViewBinding bind(@NonNull View rootView) {
    // The lookups are nested so that the first absent id is the one reported. The root is cast to
    // ConstraintLayout, so a root of a different type throws ClassCastException.
    String missingId;
    TextView tvScaleReset = rootView.findViewById(R.id.tv_scale_reset);
    if (tvScaleReset != null) {
      ConstraintLayout viewScaleReset = rootView.findViewById(R.id.view_scale_reset);
      if (viewScaleReset != null) {
        return new TouchScaleRestViewBinding((ConstraintLayout) rootView, tvScaleReset,
            viewScaleReset);
      }
      missingId = "viewScaleReset";
    } else {
      missingId = "tvScaleReset";
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

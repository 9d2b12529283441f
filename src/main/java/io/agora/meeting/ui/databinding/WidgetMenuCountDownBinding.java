/*
 * Binds a count-down widget whose FrameLayout root holds one TextView. The one-argument inflate
 * builds an unattached root. The three-argument form inflates without attaching and adds the root
 * to parent itself when asked. Both then call bind, which finds the text view and casts the root.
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

public final class WidgetMenuCountDownBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView tvSecond;

  public WidgetMenuCountDownBinding(@NonNull FrameLayout rootView, @NonNull TextView tvSecond) {
    this.rootView = rootView;
    this.tvSecond = tvSecond;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetMenuCountDownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetMenuCountDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is still passed so that its layout params are generated for the root, even though
    // attaching is deferred.
    View root = inflater.inflate(R.layout.widget_menu_count_down, parent, false);
    if (attachToParent) {
      // Passing attachToParent as true with a null parent fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetMenuCountDownBinding bind(@NonNull View rootView) {
    // Tracks the field name of the view being looked up, reported if it is missing.
    String missingId;
    missingId: {
      missingId = "tvSecond";
      TextView tvSecond = rootView.findViewById(R.id.tv_second);
      if (tvSecond == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a FrameLayout.
      return new WidgetMenuCountDownBinding((FrameLayout) rootView, tvSecond);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

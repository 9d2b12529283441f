/*
 * Holds the cancel and submit text views and the wheel picker of a single-choice options sheet
 * whose root is a LinearLayout. The inflate overloads build the layout and then call bind. bind
 * finds the three children in order and throws a NullPointerException naming the first one that is
 * absent.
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

import com.contrarywind.view.WheelView;

import io.agora.meeting.ui.R;

public final class LayoutAlertOptionsSingleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView submit;

  @NonNull
  public final WheelView wheelview;

  public LayoutAlertOptionsSingleBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
      @NonNull TextView submit, @NonNull WheelView wheelview) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.submit = submit;
    this.wheelview = wheelview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAlertOptionsSingleBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAlertOptionsSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand below, so passing true with a null parent fails on
    // addView.
    View root = inflater.inflate(R.layout.layout_alert_options_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAlertOptionsSingleBinding bind(@NonNull View rootView) {
    // Name of the binding field whose view was not found
    String missingId;
    missingId: {
      missingId = "cancel";
      TextView cancel = rootView.findViewById(R.id.cancel);
      if (cancel == null) {
        break missingId;
      }

      missingId = "submit";
      TextView submit = rootView.findViewById(R.id.submit);
      if (submit == null) {
        break missingId;
      }

      missingId = "wheelview";
      // WheelView comes from an external picker library; only its presence is checked here.
      WheelView wheelview = rootView.findViewById(R.id.wheelview);
      if (wheelview == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, otherwise a ClassCastException is thrown.
      return new LayoutAlertOptionsSingleBinding((LinearLayout) rootView, cancel, submit,
          wheelview);
    }
    // Example: a root that contains cancel but not submit exits the block with missingId "submit",
    // giving the message "Missing required view with ID: submit".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

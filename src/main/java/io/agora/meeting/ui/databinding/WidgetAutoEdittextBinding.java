/*
 * Wraps an inflated widget holding two image buttons, an edit text and a linear layout as final
 * non-null fields. inflate adds the layout under the given parent and passes that parent to bind,
 * so the parent itself becomes the root. bind can also be called directly on any view that already
 * contains the four IDs.
 */
package io.agora.meeting.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import io.agora.meeting.ui.R;

public final class WidgetAutoEdittextBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final ImageButton btnIcon;

  @NonNull
  public final EditText edit;

  @NonNull
  public final LinearLayout llRight;

  public WidgetAutoEdittextBinding(@NonNull View rootView, @NonNull ImageButton btnClose,
      @NonNull ImageButton btnIcon, @NonNull EditText edit, @NonNull LinearLayout llRight) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnIcon = btnIcon;
    this.edit = edit;
    this.llRight = llRight;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetAutoEdittextBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent", before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The inflated views are attached to parent, so bind searches parent rather than the ignored
    // return value.
    inflater.inflate(R.layout.widget_auto_edittext, parent);
    return bind(parent);
  }

  @NonNull
  public static WidgetAutoEdittextBinding bind(@NonNull View rootView) {
    // Tracks the field name of the view being looked up, reported if it is missing.
    String missingId;
    missingId: {
      missingId = "btnClose";
      ImageButton btnClose = rootView.findViewById(R.id.btn_close);
      if (btnClose == null) {
        break missingId;
      }

      missingId = "btnIcon";
      ImageButton btnIcon = rootView.findViewById(R.id.btn_icon);
      if (btnIcon == null) {
        break missingId;
      }

      missingId = "edit";
      // Uses the framework ID android.R.id.edit, not an app resource ID.
      EditText edit = rootView.findViewById(android.R.id.edit);
      if (edit == null) {
        break missingId;
      }

      missingId = "llRight";
      LinearLayout llRight = rootView.findViewById(R.id.ll_right);
      if (llRight == null) {
        break missingId;
      }

      return new WidgetAutoEdittextBinding(rootView, btnClose, btnIcon, edit, llRight);
    }
    // Reached only via break. For example, if btn_close is found but btn_icon is not, the message
    // ends in btnIcon.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

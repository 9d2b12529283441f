/*
 * Binds a whiteboard widget whose FrameLayout root contains a whiteboard container, a tools
 * layout, a radio group, six radio buttons and two image buttons, each kept as a final non-null
 * field. Either inflate overload inflates the layout detached, optionally adds it to a parent, and
 * passes the root to bind. bind looks up all eleven views in declaration order. It either builds
 * the binding from them or throws, naming the first one that is missing.
 */
package io.agora.meeting.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.agora.meeting.ui.R;

public final class WidgetWhiteboardBinding implements ViewBinding {
  /**
   * Stored as the concrete FrameLayout so that getRoot can return that type instead of a plain
   * View.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageButton btnClean;

  @NonNull
  public final ImageButton btnColor;

  @NonNull
  public final RadioButton rbEllipse;

  @NonNull
  public final RadioButton rbEraser;

  @NonNull
  public final RadioButton rbPencil;

  @NonNull
  public final RadioButton rbRectangle;

  @NonNull
  public final RadioButton rbSelector;

  @NonNull
  public final RadioButton rbText;

  @NonNull
  public final RadioGroup rgTools;

  @NonNull
  public final LinearLayout toolsLayout;

  @NonNull
  public final FrameLayout whiteboardContainer;

  public WidgetWhiteboardBinding(@NonNull FrameLayout rootView, @NonNull ImageButton btnClean,
      @NonNull ImageButton btnColor, @NonNull RadioButton rbEllipse, @NonNull RadioButton rbEraser,
      @NonNull RadioButton rbPencil, @NonNull RadioButton rbRectangle,
      @NonNull RadioButton rbSelector, @NonNull RadioButton rbText, @NonNull RadioGroup rgTools,
      @NonNull LinearLayout toolsLayout, @NonNull FrameLayout whiteboardContainer) {
    this.rootView = rootView;
    this.btnClean = btnClean;
    this.btnColor = btnColor;
    this.rbEllipse = rbEllipse;
    this.rbEraser = rbEraser;
    this.rbPencil = rbPencil;
    this.rbRectangle = rbRectangle;
    this.rbSelector = rbSelector;
    this.rbText = rbText;
    this.rgTools = rgTools;
    this.toolsLayout = toolsLayout;
    this.whiteboardContainer = whiteboardContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetWhiteboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a root with no parent and no layout params from one, so the caller must add it to a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetWhiteboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params. The addView below does the
    // attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.widget_whiteboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetWhiteboardBinding bind(@NonNull View rootView) {
    // Tracks the field name of the view being looked up, reported if it is missing.
    String missingId;
    // Each lookup assigns missingId before searching, so a null at any step breaks out carrying
    // that view's field name.
    missingId: {
      missingId = "btnClean";
      ImageButton btnClean = rootView.findViewById(R.id.btn_clean);
      if (btnClean == null) {
        break missingId;
      }

      missingId = "btnColor";
      ImageButton btnColor = rootView.findViewById(R.id.btn_color);
      if (btnColor == null) {
        break missingId;
      }

      // The six radio-button lookups follow the field order, so when several are missing only the
      // first, starting from rbEllipse, is reported.
      missingId = "rbEllipse";
      RadioButton rbEllipse = rootView.findViewById(R.id.rb_ellipse);
      if (rbEllipse == null) {
        break missingId;
      }

      missingId = "rbEraser";
      RadioButton rbEraser = rootView.findViewById(R.id.rb_eraser);
      if (rbEraser == null) {
        break missingId;
      }

      missingId = "rbPencil";
      RadioButton rbPencil = rootView.findViewById(R.id.rb_pencil);
      if (rbPencil == null) {
        break missingId;
      }

      missingId = "rbRectangle";
      RadioButton rbRectangle = rootView.findViewById(R.id.rb_rectangle);
      if (rbRectangle == null) {
        break missingId;
      }

      missingId = "rbSelector";
      RadioButton rbSelector = rootView.findViewById(R.id.rb_selector);
      if (rbSelector == null) {
        break missingId;
      }

      missingId = "rbText";
      RadioButton rbText = rootView.findViewById(R.id.rb_text);
      if (rbText == null) {
        break missingId;
      }

      missingId = "rgTools";
      // The radio group is found separately from the buttons, and bind does not check that the
      // buttons are its children.
      RadioGroup rgTools = rootView.findViewById(R.id.rg_tools);
      if (rgTools == null) {
        break missingId;
      }

      missingId = "toolsLayout";
      LinearLayout toolsLayout = rootView.findViewById(R.id.tools_layout);
      if (toolsLayout == null) {
        break missingId;
      }

      missingId = "whiteboardContainer";
      FrameLayout whiteboardContainer = rootView.findViewById(R.id.whiteboard_container);
      if (whiteboardContainer == null) {
        break missingId;
      }

      // Reached only when all eleven lookups are non-null. The cast throws ClassCastException if
      // rootView is not a FrameLayout.
      return new WidgetWhiteboardBinding((FrameLayout) rootView, btnClean, btnColor, rbEllipse,
          rbEraser, rbPencil, rbRectangle, rbSelector, rbText, rgTools, toolsLayout,
          whiteboardContainer);
    }
    // For example, a layout lacking only tools_layout yields "Missing required view with ID:
    // toolsLayout".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

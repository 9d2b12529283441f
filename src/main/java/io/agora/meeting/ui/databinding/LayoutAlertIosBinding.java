/*
 * Holds direct references to the views of an alert dialog layout rooted in an AlertDialogLayout,
 * with one final field per child looked up by id. Callers either inflate the layout through an
 * inflate overload or hand an existing root to bind, and both paths end in bind. bind resolves
 * every child in a fixed order and builds the holder only when all are present. A missing child
 * aborts with a NullPointerException naming the first field that could not be found, so a partly
 * filled holder is never created.
 */
package io.agora.meeting.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AlertDialogLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import io.agora.meeting.ui.R;

public final class LayoutAlertIosBinding implements ViewBinding {
  @NonNull
  public final AlertDialogLayout rootView;

  @NonNull
  public final TextView alertTitle;

  /**
   * button1 through button3, icon and message are found under the platform's android.R ids, not
   * the app's own ids.
   */
  @NonNull
  public final Button button1;

  @NonNull
  public final Button button2;

  @NonNull
  public final Button button3;

  @NonNull
  public final ScrollView buttonPanel;

  @NonNull
  public final LinearLayout contentPanel;

  @NonNull
  public final FrameLayout custom;

  @NonNull
  public final FrameLayout customPanel;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView message;

  /**
   * Looked up separately from rootView. Since findViewById also checks the view it is called on,
   * this may be the same object as the root when the root carries the parentPanel id.
   */
  @NonNull
  public final AlertDialogLayout parentPanel;

  @NonNull
  public final View scrollIndicatorDown;

  @NonNull
  public final View scrollIndicatorUp;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Space textSpacerNoButtons;

  @NonNull
  public final Space textSpacerNoTitle;

  @NonNull
  public final Space titleDividerNoCustom;

  /**
   * The field name is camel case, but the view is found under the id title_template.
   */
  @NonNull
  public final LinearLayout titleTemplate;

  @NonNull
  public final FrameLayout topPanel;

  /**
   * Stores the views as given without checking them; bind is the path that verifies each one is
   * present.
   */
  public LayoutAlertIosBinding(@NonNull AlertDialogLayout rootView, @NonNull TextView alertTitle,
      @NonNull Button button1, @NonNull Button button2, @NonNull Button button3,
      @NonNull ScrollView buttonPanel, @NonNull LinearLayout contentPanel,
      @NonNull FrameLayout custom, @NonNull FrameLayout customPanel, @NonNull ImageView icon,
      @NonNull TextView message, @NonNull AlertDialogLayout parentPanel,
      @NonNull View scrollIndicatorDown, @NonNull View scrollIndicatorUp,
      @NonNull NestedScrollView scrollView, @NonNull Space textSpacerNoButtons,
      @NonNull Space textSpacerNoTitle, @NonNull Space titleDividerNoCustom,
      @NonNull LinearLayout titleTemplate, @NonNull FrameLayout topPanel) {
    this.rootView = rootView;
    this.alertTitle = alertTitle;
    this.button1 = button1;
    this.button2 = button2;
    this.button3 = button3;
    this.buttonPanel = buttonPanel;
    this.contentPanel = contentPanel;
    this.custom = custom;
    this.customPanel = customPanel;
    this.icon = icon;
    this.message = message;
    this.parentPanel = parentPanel;
    this.scrollIndicatorDown = scrollIndicatorDown;
    this.scrollIndicatorUp = scrollIndicatorUp;
    this.scrollView = scrollView;
    this.textSpacerNoButtons = textSpacerNoButtons;
    this.textSpacerNoTitle = textSpacerNoTitle;
    this.titleDividerNoCustom = titleDividerNoCustom;
    this.titleTemplate = titleTemplate;
    this.topPanel = topPanel;
  }

  @Override
  @NonNull
  public AlertDialogLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAlertIosBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAlertIosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params can be built for it. Attaching is done
    // separately below, and attachToParent true with a null parent throws on addView.
    View root = inflater.inflate(R.layout.layout_alert_ios, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAlertIosBinding bind(@NonNull View rootView) {
    // Name of the binding field whose view was not found
    String missingId;
    // Each step records the field name before its lookup, so breaking out of this labelled block
    // leaves missingId naming exactly the view that was absent. The checks stop at the first
    // missing view.
    missingId: {
      missingId = "alertTitle";
      TextView alertTitle = rootView.findViewById(R.id.alertTitle);
      if (alertTitle == null) {
        break missingId;
      }

      missingId = "button1";
      // Example: if the layout has no view with android.R.id.button1, missingId is "button1" here
      // and the block exits. The thrown message then ends with button1, and button2 and button3
      // are never looked up.
      Button button1 = rootView.findViewById(android.R.id.button1);
      if (button1 == null) {
        break missingId;
      }

      missingId = "button2";
      Button button2 = rootView.findViewById(android.R.id.button2);
      if (button2 == null) {
        break missingId;
      }

      missingId = "button3";
      Button button3 = rootView.findViewById(android.R.id.button3);
      if (button3 == null) {
        break missingId;
      }

      missingId = "buttonPanel";
      ScrollView buttonPanel = rootView.findViewById(R.id.buttonPanel);
      if (buttonPanel == null) {
        break missingId;
      }

      missingId = "contentPanel";
      LinearLayout contentPanel = rootView.findViewById(R.id.contentPanel);
      if (contentPanel == null) {
        break missingId;
      }

      missingId = "custom";
      FrameLayout custom = rootView.findViewById(R.id.custom);
      if (custom == null) {
        break missingId;
      }

      missingId = "customPanel";
      FrameLayout customPanel = rootView.findViewById(R.id.customPanel);
      if (customPanel == null) {
        break missingId;
      }

      missingId = "icon";
      ImageView icon = rootView.findViewById(android.R.id.icon);
      if (icon == null) {
        break missingId;
      }

      missingId = "message";
      TextView message = rootView.findViewById(android.R.id.message);
      if (message == null) {
        break missingId;
      }

      missingId = "parentPanel";
      AlertDialogLayout parentPanel = rootView.findViewById(R.id.parentPanel);
      if (parentPanel == null) {
        break missingId;
      }

      missingId = "scrollIndicatorDown";
      View scrollIndicatorDown = rootView.findViewById(R.id.scrollIndicatorDown);
      if (scrollIndicatorDown == null) {
        break missingId;
      }

      missingId = "scrollIndicatorUp";
      View scrollIndicatorUp = rootView.findViewById(R.id.scrollIndicatorUp);
      if (scrollIndicatorUp == null) {
        break missingId;
      }

      missingId = "scrollView";
      // This is the androidx NestedScrollView, a different type from the platform ScrollView used
      // for buttonPanel.
      NestedScrollView scrollView = rootView.findViewById(R.id.scrollView);
      if (scrollView == null) {
        break missingId;
      }

      missingId = "textSpacerNoButtons";
      Space textSpacerNoButtons = rootView.findViewById(R.id.textSpacerNoButtons);
      if (textSpacerNoButtons == null) {
        break missingId;
      }

      missingId = "textSpacerNoTitle";
      Space textSpacerNoTitle = rootView.findViewById(R.id.textSpacerNoTitle);
      if (textSpacerNoTitle == null) {
        break missingId;
      }

      missingId = "titleDividerNoCustom";
      Space titleDividerNoCustom = rootView.findViewById(R.id.titleDividerNoCustom);
      if (titleDividerNoCustom == null) {
        break missingId;
      }

      missingId = "titleTemplate";
      // Looked up by title_template but reported as titleTemplate if absent.
      LinearLayout titleTemplate = rootView.findViewById(R.id.title_template);
      if (titleTemplate == null) {
        break missingId;
      }

      missingId = "topPanel";
      FrameLayout topPanel = rootView.findViewById(R.id.topPanel);
      if (topPanel == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeed; the cast throws ClassCastException if
      // rootView is not an AlertDialogLayout.
      return new LayoutAlertIosBinding((AlertDialogLayout) rootView, alertTitle, button1, button2,
          button3, buttonPanel, contentPanel, custom, customPanel, icon, message, parentPanel,
          scrollIndicatorDown, scrollIndicatorUp, scrollView, textSpacerNoButtons, textSpacerNoTitle,
          titleDividerNoCustom, titleTemplate, topPanel);
    }
    // Only a break reaches this line, so missingId always names the failed lookup. The exception
    // is a NullPointerException even though the root itself was not null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

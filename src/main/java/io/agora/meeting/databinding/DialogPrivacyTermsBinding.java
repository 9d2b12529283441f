package io.agora.meeting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.agora.meeting.R;

/**
 * The type Dialog privacy terms binding.
 */
public final class DialogPrivacyTermsBinding implements ViewBinding {
  @NonNull public final LinearLayout rootView;

  @NonNull public final CheckBox termsCheck;

  @NonNull public final WebView webview;

  public DialogPrivacyTermsBinding(@NonNull LinearLayout rootView, @NonNull CheckBox termsCheck,
      @NonNull WebView webview) {
    this.rootView = rootView;
    this.termsCheck = termsCheck;
    this.webview = webview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate dialog privacy terms binding.
   *
   * @param inflater the inflater
   * @return the dialog privacy terms binding
   */
  @NonNull
  public static DialogPrivacyTermsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, layout_ attributes on the layout's root view are not applied.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate dialog privacy terms binding.
   *
   * @param inflater the inflater
   * @param parent the parent
   * @param attachToParent the attach to parent
   * @return the dialog privacy terms binding
   */
  @NonNull
  public static DialogPrivacyTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with parent only supplying LayoutParams; attachToParent true with a null
    // parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.dialog_privacy_terms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind dialog privacy terms binding.
   *
   * @param rootView the root view
   * @return the dialog privacy terms binding
   */
  @NonNull
  public static DialogPrivacyTermsBinding bind(@NonNull View rootView) {
    String missingId;
    // Lookups run in field order and break jumps to the throw, so only the first absent view is
    // reported; termsCheck is checked before webview.
    missingId: {
      missingId = "termsCheck";
      CheckBox termsCheck = rootView.findViewById(R.id.termsCheck);
      if (termsCheck == null) {
        break missingId;
      }

      missingId = "webview";
      WebView webview = rootView.findViewById(R.id.webview);
      if (webview == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; a layout with another root type throws ClassCastException
      // here.
      return new DialogPrivacyTermsBinding((LinearLayout) rootView, termsCheck, webview);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

package io.agora.meeting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import io.agora.meeting.R;

/**
 * The type Activity about binding.
 */
public final class ActivityAboutBinding implements ViewBinding {
  @NonNull public final LinearLayout rootView;

  @NonNull public final FrameLayout fragmentLayout;

  @NonNull public final Toolbar toolbar;

  public ActivityAboutBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout fragmentLayout,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.fragmentLayout = fragmentLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate activity about binding.
   *
   * @param inflater the inflater
   * @return the activity about binding
   */
  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, layout_ attributes on the layout's root view are not applied.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate activity about binding.
   *
   * @param inflater the inflater
   * @param parent the parent
   * @param attachToParent the attach to parent
   * @return the activity about binding
   */
  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with parent only supplying LayoutParams; attaching is done by addView, so
    // attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind activity about binding.
   *
   * @param rootView the root view
   * @return the activity about binding
   */
  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    String missingId;
    // Lookups run in field order and break jumps straight to the throw, so only the first absent
    // view is reported, by field name, e.g. "fragmentLayout" rather than fragment_Layout.
    missingId: {
      missingId = "fragmentLayout";
      FrameLayout fragmentLayout = rootView.findViewById(R.id.fragment_Layout);
      if (fragmentLayout == null) {
        break missingId;
      }

      missingId = "toolbar";
      Toolbar toolbar = rootView.findViewById(R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; a layout with another root type throws ClassCastException
      // here.
      return new ActivityAboutBinding((LinearLayout) rootView, fragmentLayout, toolbar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

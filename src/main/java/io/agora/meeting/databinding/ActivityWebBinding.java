package io.agora.meeting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.agora.meeting.R;

/**
 * The type Activity web binding.
 */
public final class ActivityWebBinding implements ViewBinding {
  @NonNull public final FrameLayout rootView;

  @NonNull public final FrameLayout fragmentLayout;

  public ActivityWebBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout fragmentLayout) {
    this.rootView = rootView;
    this.fragmentLayout = fragmentLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate activity web binding.
   *
   * @param inflater the inflater
   * @return the activity web binding
   */
  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate activity web binding.
   *
   * @param inflater the inflater
   * @param parent the parent
   * @param attachToParent the attach to parent
   * @return the activity web binding
   */
  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with parent only supplying LayoutParams; attachToParent true with a null
    // parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.activity_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind activity web binding.
   *
   * @param rootView the root view
   * @return the activity web binding
   */
  @NonNull
  public static ActivityWebBinding bind(@NonNull View rootView) {
    // With one required view the throw is inline instead of a labeled block; the message names the
    // field "fragmentLayout", not the id fragment_Layout.
    FrameLayout fragmentLayout = rootView.findViewById(R.id.fragment_Layout);
    if (fragmentLayout == null) {
      throw new NullPointerException("Missing required view with ID: fragmentLayout");
    }

    // Casts the root to FrameLayout; another root type throws ClassCastException.
    return new ActivityWebBinding((FrameLayout) rootView, fragmentLayout);
  }
}

/*
 * Binds the main_fragment layout: a LinearLayout root holding four FrameLayout containers named
 * bottom, notify, render and top. inflate inflates the layout and passes its root to bind. bind
 * looks each container up by id and keeps all four, with the root, in final fields. Callers fill
 * or inspect the containers through these fields instead of repeated lookups.
 */
package io.agora.meeting.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.agora.meeting.ui.R;

public final class MainFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout bottomLayoutContainer;

  @NonNull
  public final FrameLayout notifyLayoutContainer;

  @NonNull
  public final FrameLayout renderLayoutContainer;

  @NonNull
  public final FrameLayout topLayoutContainer;

  /**
   * Takes the root and the four containers in alphabetical field order. bind passes them in that
   * same order, so a new container must be added to the parameters and the call together.
   */
  public MainFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout bottomLayoutContainer, @NonNull FrameLayout notifyLayoutContainer,
      @NonNull FrameLayout renderLayoutContainer, @NonNull FrameLayout topLayoutContainer) {
    this.rootView = rootView;
    this.bottomLayoutContainer = bottomLayoutContainer;
    this.notifyLayoutContainer = notifyLayoutContainer;
    this.renderLayoutContainer = renderLayoutContainer;
    this.topLayoutContainer = topLayoutContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the parent only supplies layout parameters. The view is
    // attached by hand below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.main_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainFragmentBinding bind(@NonNull View rootView) {
    // Records the name of the view being looked up so a missing one can be reported.
    String missingId;
    // Each container lookup assigns its name to missingId before searching, and a failed search
    // breaks straight to the throw. For example, if both the notify and top containers are absent,
    // the loop stops at notify and the exception names notifyLayoutContainer.
    missing: {
      missingId = "bottomLayoutContainer";
      // The ids use underscore resource names, while the reported names and fields use camel case.
      FrameLayout bottomLayoutContainer = rootView.findViewById(R.id.bottom_layout_container);
      if (bottomLayoutContainer == null) {
        break missing;
      }

      missingId = "notifyLayoutContainer";
      FrameLayout notifyLayoutContainer = rootView.findViewById(R.id.notify_layout_container);
      if (notifyLayoutContainer == null) {
        break missing;
      }

      missingId = "renderLayoutContainer";
      FrameLayout renderLayoutContainer = rootView.findViewById(R.id.render_layout_container);
      if (renderLayoutContainer == null) {
        break missing;
      }

      missingId = "topLayoutContainer";
      FrameLayout topLayoutContainer = rootView.findViewById(R.id.top_layout_container);
      if (topLayoutContainer == null) {
        break missing;
      }

      // The root is cast to LinearLayout, so a layout whose root is another type throws
      // ClassCastException here instead of returning a binding.
      return new MainFragmentBinding((LinearLayout) rootView, bottomLayoutContainer,
          notifyLayoutContainer, renderLayoutContainer, topLayoutContainer);
    }
    // Reached only through a break, with missingId naming the first container that was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

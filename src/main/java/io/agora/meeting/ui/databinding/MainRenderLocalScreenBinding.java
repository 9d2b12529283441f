/*
 * Binds the main_render_local_screen layout, whose root must be a FrameLayout, and exposes that
 * root together with its localScreenLayout child. Binding throws a NullPointerException naming
 * localScreenLayout when the child is not found.
 */
package io.agora.meeting.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.agora.meeting.ui.R;

public final class MainRenderLocalScreenBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout localScreenLayout;

  public MainRenderLocalScreenBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout localScreenLayout) {
    this.rootView = rootView;
    this.localScreenLayout = localScreenLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainRenderLocalScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainRenderLocalScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent still supplies layout params, then adds the view
    // itself only when attachToParent is true.
    View root = inflater.inflate(R.layout.main_render_local_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainRenderLocalScreenBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup break out to the single throw below.
    missingId: {
      id = R.id.local_screen_layout;
      FrameLayout localScreenLayout = rootView.findViewById(id);
      if (localScreenLayout == null) {
        break missingId;
      }

      // The cast requires the given root to be a FrameLayout; any other type fails with
      // ClassCastException.
      return new MainRenderLocalScreenBinding((FrameLayout) rootView, localScreenLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat("localScreenLayout"));
  }
}

/*
 * Wraps a preference screen layout whose FrameLayout root contains one FrameLayout list container.
 * bind looks up that container by the platform id android.R.id.list_container and builds the
 * holder. If the container is absent, it throws a NullPointerException naming listContainer.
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

public final class LayoutPreferenceBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout listContainer;

  public LayoutPreferenceBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout listContainer) {
    this.rootView = rootView;
    this.listContainer = listContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPreferenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPreferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params; when attachToParent is true it must be non-null for
    // the addView below.
    View root = inflater.inflate(R.layout.layout_preference, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPreferenceBinding bind(@NonNull View rootView) {
    // Name of the binding field whose view was not found
    String missingId;
    missingId: {
      missingId = "listContainer";
      // The id comes from the platform's android.R, not the app's R, so the layout must use that
      // exact platform id.
      FrameLayout listContainer = rootView.findViewById(android.R.id.list_container);
      if (listContainer == null) {
        break missingId;
      }

      // Casts the root to FrameLayout, so a root of another type fails with ClassCastException.
      return new LayoutPreferenceBinding((FrameLayout) rootView, listContainer);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

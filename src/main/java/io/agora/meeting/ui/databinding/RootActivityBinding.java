/*
 * View-binding holder for root_activity, where both the root and its one looked-up child,
 * nav_host_fragment, are FragmentContainerViews. inflate always inflates without attaching,
 * optionally adds the root to the parent itself, and then calls bind. bind throws a
 * NullPointerException naming navHostFragment when that child is absent.
 */
package io.agora.meeting.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import io.agora.meeting.ui.R;

public final class RootActivityBinding implements ViewBinding {
  @NonNull
  public final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView navHostFragment;

  public RootActivityBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView navHostFragment) {
    this.rootView = rootView;
    this.navHostFragment = navHostFragment;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static RootActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RootActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the returned view is the layout root. A true attachToParent
    // requires a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.root_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RootActivityBinding bind(@NonNull View rootView) {
    // findViewById also matches the view it is called on, so a root that carries this id itself
    // would be returned as navHostFragment.
    FragmentContainerView navHostFragment = rootView.findViewById(R.id.nav_host_fragment);
    if (navHostFragment == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("navHostFragment"));
    }
    // The cast requires the passed view to be a FragmentContainerView; any other root type throws
    // ClassCastException.
    return new RootActivityBinding((FragmentContainerView) rootView, navHostFragment);
  }
}

/*
 * Holds typed references for the users_fragment layout: a LinearLayout root containing a
 * listContainer FrameLayout and a Toolbar. The static inflate methods build the tree, optionally
 * attach it, and pass the root to bind, which resolves both ids or throws NullPointerException
 * naming the first one not found.
 */
package io.agora.meeting.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import io.agora.meeting.ui.R;

public final class UsersFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout listContainer;

  @NonNull
  public final Toolbar toolbar;

  public UsersFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout listContainer, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.listContainer = listContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UsersFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UsersFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here; the view is added by hand afterwards so that bind gets the
    // inflated root, not the parent.
    View root = inflater.inflate(R.layout.users_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UsersFragmentBinding bind(@NonNull View rootView) {
    // Checks listContainer before toolbar, so when both are absent only listContainer is named.
    // The cast assumes the layout root is a LinearLayout.
    String missingId;
    FrameLayout listContainer = rootView.findViewById(R.id.list_container);
    if (listContainer != null) {
      Toolbar toolbar = rootView.findViewById(R.id.toolbar);
      if (toolbar != null) {
        return new UsersFragmentBinding((LinearLayout) rootView, listContainer, toolbar);
      }
      missingId = "toolbar";
    } else {
      missingId = "listContainer";
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

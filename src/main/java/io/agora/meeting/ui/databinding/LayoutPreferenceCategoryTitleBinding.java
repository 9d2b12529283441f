/*
 * Wraps a preference category title layout: a ConstraintLayout root holding one text view found by
 * android.R.id.title. It follows the same inflate-then-bind flow as the preference button binding.
 * bind throws a NullPointerException naming title when that view is absent.
 */
package io.agora.meeting.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import io.agora.meeting.ui.R;

public final class LayoutPreferenceCategoryTitleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView title;

  public LayoutPreferenceCategoryTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPreferenceCategoryTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPreferenceCategoryTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only; the attach step below calls addView on it and
    // so needs it non-null.
    View root = inflater.inflate(R.layout.layout_preference_category_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPreferenceCategoryTitleBinding bind(@NonNull View rootView) {
    // Name of the binding field whose view was not found
    String missingId;
    missingId: {
      missingId = "title";
      // Because "title" is recorded first, a missing title view produces the message "Missing
      // required view with ID: title".
      TextView title = rootView.findViewById(android.R.id.title);
      if (title == null) {
        break missingId;
      }

      // Cast to ConstraintLayout; any other root type throws ClassCastException.
      return new LayoutPreferenceCategoryTitleBinding((ConstraintLayout) rootView, title);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the views of the layout_preference_edittext layout. The inflate overloads inflate the
 * layout and pass its root to bind. bind finds the summary and title text views beneath that root
 * and keeps them, with the ConstraintLayout root, in final fields, so callers reach them without
 * further lookups.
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

public final class LayoutPreferenceEdittextBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView summary;

  @NonNull
  public final TextView title;

  public LayoutPreferenceEdittextBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView summary, @NonNull TextView title) {
    this.rootView = rootView;
    this.summary = summary;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPreferenceEdittextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPreferenceEdittextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets the parent supply layout parameters without adding
    // the view. Attaching happens below, so parent must be non-null whenever attachToParent is
    // true, or addView throws.
    View root = inflater.inflate(R.layout.layout_preference_edittext, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPreferenceEdittextBinding bind(@NonNull View rootView) {
    // Records the name of the view being looked up so a missing one can be reported.
    String missingId;
    // Each failed lookup breaks out of this labelled block to the single throw below. Views are
    // checked in field order, so a layout missing both of them reports summary.
    missing: {
      missingId = "summary";
      TextView summary = rootView.findViewById(android.R.id.summary);
      if (summary == null) {
        break missing;
      }

      missingId = "title";
      TextView title = rootView.findViewById(android.R.id.title);
      if (title == null) {
        break missing;
      }

      // The root is cast to ConstraintLayout, so binding a root of any other type fails with a
      // ClassCastException.
      return new LayoutPreferenceEdittextBinding((ConstraintLayout) rootView, summary, title);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

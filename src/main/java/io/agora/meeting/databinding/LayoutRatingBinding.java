/*
 * Collects typed references to a rating form: three rating bars with their text labels, a comment
 * field and a scroll container, all under a FrameLayout root. Callers either inflate the layout
 * through one of the two inflate overloads or pass an existing view to bind. Both paths end in
 * bind, which looks up each of the eight child views by ID. The resulting holder's fields are
 * final, and a missing view stops construction with a NullPointerException carrying that view's
 * field name.
 */
package io.agora.meeting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.agora.meeting.R;

public final class LayoutRatingBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final EditText etComment;

  @NonNull
  public final RatingBar rbCallQuality;

  @NonNull
  public final RatingBar rbFunctionCompleteness;

  @NonNull
  public final RatingBar rbGeneralExperience;

  @NonNull
  public final ScrollView scrollview;

  @NonNull
  public final TextView tvCallQuality;

  @NonNull
  public final TextView tvFunctionCompleteness;

  @NonNull
  public final TextView tvGeneralExperience;

  public LayoutRatingBinding(@NonNull FrameLayout rootView, @NonNull EditText etComment,
      @NonNull RatingBar rbCallQuality, @NonNull RatingBar rbFunctionCompleteness,
      @NonNull RatingBar rbGeneralExperience, @NonNull ScrollView scrollview,
      @NonNull TextView tvCallQuality, @NonNull TextView tvFunctionCompleteness,
      @NonNull TextView tvGeneralExperience) {
    this.rootView = rootView;
    this.etComment = etComment;
    this.rbCallQuality = rbCallQuality;
    this.rbFunctionCompleteness = rbFunctionCompleteness;
    this.rbGeneralExperience = rbGeneralExperience;
    this.scrollview = scrollview;
    this.tvCallQuality = tvCallQuality;
    this.tvFunctionCompleteness = tvFunctionCompleteness;
    this.tvGeneralExperience = tvGeneralExperience;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the FrameLayout given to the constructor; this is the view callers place in their
    // hierarchy, since the binding itself is not a view.
    return rootView;
  }

  @NonNull
  public static LayoutRatingBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and a false flag mean the root gets no parent layout parameters and stays
    // unattached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used here only to resolve layout parameters. The addView below is the one place
    // attaching happens, and it needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_rating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRatingBinding bind(@NonNull View rootView) {
    // Breaks out with the field name of the first view that is not found.
    String missingId;
    // Lookups run in field order, so when several views are missing only the first one is
    // reported. Each lookup assumes the layout declares that exact widget type.
    missingId: {
      EditText etComment = rootView.findViewById(R.id.et_comment);
      if (etComment == null) {
        missingId = "etComment";
        break missingId;
      }

      RatingBar rbCallQuality = rootView.findViewById(R.id.rb_call_quality);
      if (rbCallQuality == null) {
        missingId = "rbCallQuality";
        break missingId;
      }

      RatingBar rbFunctionCompleteness =
          rootView.findViewById(R.id.rb_function_completeness);
      if (rbFunctionCompleteness == null) {
        missingId = "rbFunctionCompleteness";
        break missingId;
      }

      RatingBar rbGeneralExperience =
          rootView.findViewById(R.id.rb_general_experience);
      if (rbGeneralExperience == null) {
        missingId = "rbGeneralExperience";
        break missingId;
      }

      ScrollView scrollview = rootView.findViewById(R.id.scrollview);
      if (scrollview == null) {
        missingId = "scrollview";
        break missingId;
      }

      TextView tvCallQuality = rootView.findViewById(R.id.tv_call_quality);
      if (tvCallQuality == null) {
        missingId = "tvCallQuality";
        break missingId;
      }

      TextView tvFunctionCompleteness =
          rootView.findViewById(R.id.tv_function_completeness);
      if (tvFunctionCompleteness == null) {
        missingId = "tvFunctionCompleteness";
        break missingId;
      }

      TextView tvGeneralExperience =
          rootView.findViewById(R.id.tv_general_experience);
      if (tvGeneralExperience == null) {
        missingId = "tvGeneralExperience";
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout. The lookups above search the whole
      // subtree of rootView, so the views need not be its direct children.
      return new LayoutRatingBinding((FrameLayout) rootView, etComment, rbCallQuality,
          rbFunctionCompleteness, rbGeneralExperience, scrollview, tvCallQuality,
          tvFunctionCompleteness, tvGeneralExperience);
    }
    // Reached only through a break, so missingId is always set. For example, if et_comment is
    // absent the message ends in etComment, even when later views are also absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

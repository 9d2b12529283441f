/*
 * Holds typed references to the tab strip, toolbar and pager of the message_fragment layout, whose
 * root is a LinearLayout. Callers either inflate the layout through an inflate overload, and both
 * overloads end in bind, or pass an already inflated view straight to bind. bind looks up each
 * child by id and builds the holder only when all three are found; otherwise it throws a
 * NullPointerException naming the first one missing. The fields are final and set once by the
 * constructor.
 */
package io.agora.meeting.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import io.agora.meeting.ui.R;

public final class MessageFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TabLayout tablayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager2 viewpager2;

  public MessageFragmentBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tablayout,
      @NonNull Toolbar toolbar, @NonNull ViewPager2 viewpager2) {
    this.rootView = rootView;
    this.tablayout = tablayout;
    this.toolbar = toolbar;
    this.viewpager2 = viewpager2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attach false inflates the root with no parent, so no parent layout params
    // are applied to it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the returned view is the layout root rather than the
    // parent. Attaching is done by hand just below, which requires a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.message_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageFragmentBinding bind(@NonNull View rootView) {
    // Every view is required; the first one not found is reported by name.
    String missingId;
    // The labeled block lets each failed lookup jump to the single throw after it, with missingId
    // already holding the name of that view; only the success path returns from inside the block.
    // For example, if the toolbar is absent, missingId is "toolbar" when the break runs, and the
    // message reads "Missing required view with ID: toolbar".
    missingId: {
      missingId = "tablayout";
      TabLayout tablayout = rootView.findViewById(R.id.tablayout);
      if (tablayout == null) {
        break missingId;
      }

      missingId = "toolbar";
      Toolbar toolbar = rootView.findViewById(R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      missingId = "viewpager2";
      ViewPager2 viewpager2 = rootView.findViewById(R.id.viewpager2);
      if (viewpager2 == null) {
        break missingId;
      }

      // The cast requires the passed view to be a LinearLayout; a root of any other type fails
      // here with ClassCastException, after all three lookups have succeeded.
      return new MessageFragmentBinding((LinearLayout) rootView, tablayout, toolbar, viewpager2);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds a progress bar and a text switcher found in a widget layout. inflate attaches the layout
 * to the required parent and binds against that parent. bind checks the two views in turn and
 * throws, naming the first one it cannot find.
 */
package io.agora.meeting.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextSwitcher;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import io.agora.meeting.ui.R;

public final class WidgetLoadingButtonBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ProgressBar pbProgress;

  @NonNull
  public final TextSwitcher pbText;

  public WidgetLoadingButtonBinding(@NonNull View rootView, @NonNull ProgressBar pbProgress,
      @NonNull TextSwitcher pbText) {
    this.rootView = rootView;
    this.pbProgress = pbProgress;
    this.pbText = pbText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetLoadingButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches to parent, so the parent itself is stored as rootView.
    inflater.inflate(R.layout.widget_loading_button, parent);
    return bind(parent);
  }

  @NonNull
  public static WidgetLoadingButtonBinding bind(@NonNull View rootView) {
    // Tracks the field name of the view being looked up, reported if it is missing.
    String missingId;
    // Lookups run in field order. A null breaks to the throw with missingId left on the failing
    // field's name, for example "pbText" when only pb_text is absent.
    missingId: {
      missingId = "pbProgress";
      ProgressBar pbProgress = rootView.findViewById(R.id.pb_progress);
      if (pbProgress == null) {
        break missingId;
      }

      missingId = "pbText";
      TextSwitcher pbText = rootView.findViewById(R.id.pb_text);
      if (pbText == null) {
        break missingId;
      }

      return new WidgetLoadingButtonBinding(rootView, pbProgress, pbText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

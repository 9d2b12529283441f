/*
 * Holds typed references to the six interactive views of the main top bar layout and to the
 * MainTopVM bound to them. It also offers static factories that inflate that layout or attach to
 * an existing view of it. Every factory ends in inflateInternal or bind with
 * R.layout.main_top_layout, and uses the default binding component when the caller gives none. The
 * concrete subclass for that layout implements setViewModel and fills the view fields through the
 * constructor.
 */
package io.agora.meeting.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.agora.meeting.ui.R;
import io.agora.meeting.ui.module.main.top.MainTopVM;

public abstract class MainTopLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton audioSwitch;

  @NonNull
  public final ImageButton cameraSwitch;

  @NonNull
  public final TextView exit;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final TextView topSubtitle;

  @NonNull
  public final TextView topTitle;

  /**
   * The current view model, written by setViewModel in the subclass and null until then. While it
   * is null, the clicks do nothing and both texts are set to null.
   */
  @Bindable
  public MainTopVM mViewModel;

  /**
   * _localFieldCount is the number of observer slots the subclass tracks; the subclass passes two,
   * for its two LiveData sources. The view arguments are stored as given and never reassigned.
   */
  public MainTopLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton audioSwitch, ImageButton cameraSwitch, TextView exit, LinearLayout titleLayout,
      TextView topSubtitle, TextView topTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.audioSwitch = audioSwitch;
    this.cameraSwitch = cameraSwitch;
    this.exit = exit;
    this.titleLayout = titleLayout;
    this.topSubtitle = topSubtitle;
    this.topTitle = topTitle;
  }

  /**
   * The implementation stores the model, sets its dirty bit and requests a rebind, so the title,
   * subtitle and click actions pick it up.
   */
  public abstract void setViewModel(@Nullable MainTopVM viewModel);

  @Nullable
  public MainTopVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static MainTopLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root comes back detached from any container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MainTopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainTopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The layout id fixes which binding class is produced; attachToParent true adds the root to
    // parent immediately.
    return ViewDataBinding.<MainTopLayoutBinding>inflateInternal(inflater, R.layout.main_top_layout, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static MainTopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MainTopLayoutBinding>inflateInternal(inflater, R.layout.main_top_layout, null, false, component);
  }

  public static MainTopLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainTopLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from main_top_layout.
    return (MainTopLayoutBinding)bind(component, view, R.layout.main_top_layout);
  }
}

/*
 * Holds the single container FrameLayout and the bindable MixLayoutVM for the
 * main_render_mix_container layout, with static factories that inflate that layout or bind an
 * existing view. Each factory ends in inflateInternal or bind with the same layout id, and the
 * concrete binding the library selects implements setViewModel.
 */
package io.agora.meeting.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.agora.meeting.ui.R;
import io.agora.meeting.ui.module.main.render.mix.MixLayoutVM;

public abstract class MainRenderMixContainerBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  /**
   * Last view model stored by the concrete setViewModel; getViewModel returns it, and it is null
   * before one is set.
   */
  @Bindable
  public MixLayoutVM mViewModel;

  /**
   * Only stores the container view found by the concrete binding; _localFieldCount is passed on
   * for the base class's field tracking.
   */
  public MainRenderMixContainerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }

  public abstract void setViewModel(@Nullable MixLayoutVM viewModel);

  @Nullable
  public MixLayoutVM getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component and no parent, so the result is not attached to any view
   * group.
   */
  @NonNull
  public static MainRenderMixContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MainRenderMixContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainRenderMixContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MainRenderMixContainerBinding>inflateInternal(inflater, R.layout.main_render_mix_container, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MainRenderMixContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MainRenderMixContainerBinding>inflateInternal(inflater, R.layout.main_render_mix_container, null, false, component);
  }

  public static MainRenderMixContainerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes an explicit component; the cast relies on the layout id mapping to this binding type.
   */
  @Deprecated
  public static MainRenderMixContainerBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (MainRenderMixContainerBinding)bind(component, view, R.layout.main_render_mix_container);
  }
}

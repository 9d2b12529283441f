/*
 * Abstract data-binding holder for setting_layout, exposing a FrameLayout named
 * preferenceContainer and one bindable SettingVM variable. The static inflate and bind helpers
 * hand off to ViewDataBinding, which uses the layout id to choose the concrete subclass. Overloads
 * without a component use DataBindingUtil's default component. setViewModel is left to a subclass,
 * and getViewModel returns the value it stored.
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
import io.agora.meeting.ui.module.setting.SettingVM;

public abstract class SettingLayoutBinding extends ViewDataBinding {
  /**
   * Resolved by the subclass and passed in through the constructor, so it is set once.
   */
  @NonNull
  public final FrameLayout preferenceContainer;

  /**
   * Null until setViewModel is called, and returned unchanged by getViewModel.
   */
  @Bindable
  public SettingVM mViewModel;

  /**
   * _localFieldCount sizes the observable-field tracking in ViewDataBinding; preferenceContainer
   * arrives already cast by the subclass.
   */
  public SettingLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout preferenceContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.preferenceContainer = preferenceContainer;
  }

  public abstract void setViewModel(@Nullable SettingVM viewModel);

  @Nullable
  public SettingVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static SettingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the overload that inflates with a null root and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SettingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.setting_layout and returns the binding the mapper associates with that
    // layout id; root and attachToRoot follow LayoutInflater's meaning.
    return ViewDataBinding.<SettingLayoutBinding>inflateInternal(inflater, R.layout.setting_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static SettingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SettingLayoutBinding>inflateInternal(inflater, R.layout.setting_layout, null, false, component);
  }

  public static SettingLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SettingLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds the binding for an existing view by layout id. The cast requires the mapped binding to
    // be a SettingLayoutBinding.
    return (SettingLayoutBinding)bind(component, view, R.layout.setting_layout);
  }
}

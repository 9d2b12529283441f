/*
 * Abstract data-binding holder for root_layout_empty. It exposes no child views, only one bindable
 * RootVM variable. The static inflate and bind helpers delegate to ViewDataBinding, which uses the
 * layout id to find the concrete subclass. Overloads without a component argument pass
 * DataBindingUtil's default component. A subclass implements setViewModel, and getViewModel
 * returns the stored value.
 */
package io.agora.meeting.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.agora.meeting.ui.R;
import io.agora.meeting.ui.module.root.RootVM;

public abstract class RootLayoutEmptyBinding extends ViewDataBinding {
  /**
   * Null until setViewModel runs; getViewModel returns it as stored.
   */
  @Bindable
  public RootVM mViewModel;

  /**
   * No view arguments are taken because the layout exposes no child views through fields.
   */
  public RootLayoutEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable RootVM viewModel);

  @Nullable
  public RootVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static RootLayoutEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // Routes to the overload that inflates with a null root and no attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RootLayoutEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RootLayoutEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.root_layout_empty and returns the binding the mapper
    // associates with that layout id.
    return ViewDataBinding.<RootLayoutEmptyBinding>inflateInternal(inflater, R.layout.root_layout_empty, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static RootLayoutEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RootLayoutEmptyBinding>inflateInternal(inflater, R.layout.root_layout_empty, null, false, component);
  }

  public static RootLayoutEmptyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RootLayoutEmptyBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds the binding for an existing view by layout id. The cast requires the mapped binding to
    // be a RootLayoutEmptyBinding.
    return (RootLayoutEmptyBinding)bind(component, view, R.layout.root_layout_empty);
  }
}

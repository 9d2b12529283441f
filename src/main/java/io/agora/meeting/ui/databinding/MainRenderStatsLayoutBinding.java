/*
 * Declares the binding type for main_render_stats_layout: it holds the bindable RenderInfo that a
 * subclass renders and offers static inflate and bind entry points. Each overload without a
 * component passes DataBindingUtil's default component on to the overload that takes one, which
 * calls inflateInternal or the library's bind with this same layout id and casts the result to
 * this type.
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

import io.agora.meeting.context.bean.RenderInfo;
import io.agora.meeting.ui.R;

public abstract class MainRenderStatsLayoutBinding extends ViewDataBinding {
  @Bindable
  public RenderInfo mInfo;

  public MainRenderStatsLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setInfo(@Nullable RenderInfo info);

  @Nullable
  public RenderInfo getInfo() {
    return mInfo;
  }

  @NonNull
  public static MainRenderStatsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; root may be null, as in the
    // overload below, which passes null and false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MainRenderStatsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainRenderStatsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MainRenderStatsLayoutBinding>inflateInternal(inflater, R.layout.main_render_stats_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MainRenderStatsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MainRenderStatsLayoutBinding>inflateInternal(inflater, R.layout.main_render_stats_layout, null, false, component);
  }

  public static MainRenderStatsLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainRenderStatsLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (MainRenderStatsLayoutBinding)bind(component, view, R.layout.main_render_stats_layout);
  }
}

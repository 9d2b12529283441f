/*
 * Holds the views and the model slot for the paged tiled container, which has a ViewPager2, a
 * TabLayout and a page indicator text. inflate builds the tree from
 * main_render_tiled_vp_container, and bind attaches to a view already inflated from that layout.
 * Each overload without a component argument forwards to the one that takes DataBindingUtil's
 * default component. The model is written only through the abstract setViewModel, which the
 * concrete subclass implements.
 */
package io.agora.meeting.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import io.agora.meeting.ui.R;
import io.agora.meeting.ui.module.main.render.tiled.TiledLayoutVM;

public abstract class MainRenderTiledVpContainerBinding extends ViewDataBinding {
  @NonNull
  public final TextView pageIndicatorText;

  @NonNull
  public final TabLayout pageTabLayout;

  @NonNull
  public final ViewPager2 viewpager2;

  /**
   * getViewModel reads this field back. It is written through setViewModel so the subclass
   * controls whether a rebind follows.
   */
  @Bindable
  public TiledLayoutVM mViewModel;

  /**
   * The subclass passes in the views it found in the inflated tree. Their parameter order must
   * match the slot indices it reads them from.
   */
  public MainRenderTiledVpContainerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView pageIndicatorText, TabLayout pageTabLayout,
      ViewPager2 viewpager2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pageIndicatorText = pageIndicatorText;
    this.pageTabLayout = pageTabLayout;
    this.viewpager2 = viewpager2;
  }

  public abstract void setViewModel(@Nullable TiledLayoutVM viewModel);

  @Nullable
  public TiledLayoutVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static MainRenderTiledVpContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MainRenderTiledVpContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no layout params until some container adds it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainRenderTiledVpContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout params, and the caller adds getRoot()
    // to a parent itself.
    return ViewDataBinding.<MainRenderTiledVpContainerBinding>inflateInternal(inflater, R.layout.main_render_tiled_vp_container, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MainRenderTiledVpContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MainRenderTiledVpContainerBinding>inflateInternal(inflater, R.layout.main_render_tiled_vp_container, null, false, component);
  }

  public static MainRenderTiledVpContainerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainRenderTiledVpContainerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding for the main_render_tiled_vp_container layout id and casts it to this
    // type.
    return (MainRenderTiledVpContainerBinding)bind(component, view, R.layout.main_render_tiled_vp_container);
  }
}

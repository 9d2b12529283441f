/*
 * Holds the views and the model slot for the tiled container layout, which has a RecyclerView, a
 * TabLayout and a page indicator text. Callers get an instance from inflate, which builds the view
 * tree from main_render_tiled_container, or from bind, which attaches to a view already inflated
 * from that layout. Each overload without a component argument forwards to the one that takes
 * DataBindingUtil's default component. The model is written only through the abstract
 * setViewModel, so the concrete subclass decides what a new model triggers.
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
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import io.agora.meeting.ui.R;
import io.agora.meeting.ui.module.main.render.tiled.TiledLayoutVM;

public abstract class MainRenderTiledContainerBinding extends ViewDataBinding {
  @NonNull
  public final TextView pageIndicatorText;

  @NonNull
  public final TabLayout pageTabLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * getViewModel reads this field back. Callers write it through setViewModel rather than
   * directly, so the subclass can mark the binding dirty if it needs to.
   */
  @Bindable
  public TiledLayoutVM mViewModel;

  /**
   * The subclass passes in views it has already found in the inflated tree. The local field count
   * goes to the base class for tracking observable fields.
   */
  public MainRenderTiledContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView pageIndicatorText, TabLayout pageTabLayout, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pageIndicatorText = pageIndicatorText;
    this.pageTabLayout = pageTabLayout;
    this.recyclerView = recyclerView;
  }

  public abstract void setViewModel(@Nullable TiledLayoutVM viewModel);

  @Nullable
  public TiledLayoutVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static MainRenderTiledContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MainRenderTiledContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params until some container adds it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainRenderTiledContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout params, and the caller must add
    // getRoot() to a parent itself.
    return ViewDataBinding.<MainRenderTiledContainerBinding>inflateInternal(inflater, R.layout.main_render_tiled_container, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MainRenderTiledContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MainRenderTiledContainerBinding>inflateInternal(inflater, R.layout.main_render_tiled_container, null, false, component);
  }

  public static MainRenderTiledContainerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainRenderTiledContainerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding for the main_render_tiled_container layout id and casts it to this
    // type.
    return (MainRenderTiledContainerBinding)bind(component, view, R.layout.main_render_tiled_container);
  }
}

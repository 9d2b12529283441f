/*
 * Holds the binding for one page of the paged tiled layout. The root view is itself the
 * RecyclerView, and the page has no model variable. inflate builds the tree from
 * main_render_tiled_vp_page, and bind attaches to an existing one. Overloads without a component
 * forward to those that take DataBindingUtil's default component.
 */
package io.agora.meeting.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.agora.meeting.ui.R;

public abstract class MainRenderTiledVpPageBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The subclass passes the root view here as the RecyclerView, so recyclerView and getRoot()
   * refer to the same view.
   */
  public MainRenderTiledVpPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static MainRenderTiledVpPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MainRenderTiledVpPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the page root has no layout params until a container such as the
    // ViewPager2 adapter adds it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainRenderTiledVpPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout params, and the caller adds getRoot()
    // to a parent itself.
    return ViewDataBinding.<MainRenderTiledVpPageBinding>inflateInternal(inflater, R.layout.main_render_tiled_vp_page, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MainRenderTiledVpPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MainRenderTiledVpPageBinding>inflateInternal(inflater, R.layout.main_render_tiled_vp_page, null, false, component);
  }

  public static MainRenderTiledVpPageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainRenderTiledVpPageBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for the main_render_tiled_vp_page layout id and casts it to this type.
    return (MainRenderTiledVpPageBinding)bind(component, view, R.layout.main_render_tiled_vp_page);
  }
}

/*
 * Holds the views and the RenderInfo slot for one tile of the tiled layout: a video container, an
 * avatar, the name text, the host and mic icons, two checkboxes and a stats container. inflate
 * builds the tree from main_render_tiled_item, and bind attaches to an existing one. Overloads
 * without a component forward to those that take DataBindingUtil's default component. The info is
 * written through the abstract setInfo, and the shown subclass marks the binding dirty there so
 * the name and icons refresh on the next pass.
 */
package io.agora.meeting.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.agora.meeting.context.bean.RenderInfo;
import io.agora.meeting.ui.R;

public abstract class MainRenderTiledItemBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbMore;

  @NonNull
  public final CheckBox cbTop;

  @NonNull
  public final FrameLayout flVideo;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivHost;

  @NonNull
  public final ImageView ivMic;

  @NonNull
  public final FrameLayout statsContainer;

  @NonNull
  public final TextView tvName;

  /**
   * Holds the last RenderInfo passed to setInfo and is null until then. In the shown subclass a
   * null info clears the name and passes true to both visibility adapters.
   */
  @Bindable
  public RenderInfo mInfo;

  /**
   * The views arrive in the order the subclass pulls them from its slot array, so this parameter
   * order must stay in step with that mapping.
   */
  public MainRenderTiledItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbMore, CheckBox cbTop, FrameLayout flVideo, ImageView ivAvatar,
      ImageView ivHost, ImageView ivMic, FrameLayout statsContainer, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbMore = cbMore;
    this.cbTop = cbTop;
    this.flVideo = flVideo;
    this.ivAvatar = ivAvatar;
    this.ivHost = ivHost;
    this.ivMic = ivMic;
    this.statsContainer = statsContainer;
    this.tvName = tvName;
  }

  public abstract void setInfo(@Nullable RenderInfo info);

  @Nullable
  public RenderInfo getInfo() {
    return mInfo;
  }

  @NonNull
  public static MainRenderTiledItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MainRenderTiledItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the tile root has no layout params until a container such as a
    // RecyclerView adds it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainRenderTiledItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout params, and the caller adds getRoot()
    // to a parent itself.
    return ViewDataBinding.<MainRenderTiledItemBinding>inflateInternal(inflater, R.layout.main_render_tiled_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MainRenderTiledItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MainRenderTiledItemBinding>inflateInternal(inflater, R.layout.main_render_tiled_item, null, false, component);
  }

  public static MainRenderTiledItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainRenderTiledItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for the main_render_tiled_item layout id and casts it to this type.
    return (MainRenderTiledItemBinding)bind(component, view, R.layout.main_render_tiled_item);
  }
}

/*
 * Holds the view references and the single bindable RenderInfo for the main_render_lecturer_item
 * layout, with static factories that inflate that layout or wrap an existing view. The concrete
 * binding, such as MainRenderLecturerItemBindingImpl, applies the RenderInfo to the views, and
 * every factory ends in inflateInternal or bind with the same layout id.
 */
package io.agora.meeting.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public abstract class MainRenderLecturerItemBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flVideo;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivHost;

  @NonNull
  public final ImageView ivMic;

  @NonNull
  public final TextView tvName;

  /**
   * Holds the last value given to setRenderInfo; null until one is set.
   */
  @Bindable
  public RenderInfo mRenderInfo;

  /**
   * Stores the views the concrete binding finds in the inflated layout; _localFieldCount is passed
   * on for the base class's field tracking.
   */
  public MainRenderLecturerItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flVideo, ImageView ivAvatar, ImageView ivHost,
      ImageView ivMic, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flVideo = flVideo;
    this.ivAvatar = ivAvatar;
    this.ivHost = ivHost;
    this.ivMic = ivMic;
    this.tvName = tvName;
  }

  public abstract void setRenderInfo(@Nullable RenderInfo renderInfo);

  @Nullable
  public RenderInfo getRenderInfo() {
    return mRenderInfo;
  }

  @NonNull
  public static MainRenderLecturerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is true the inflated root is added to root; with a null root the layout
   * params of the root element are not applied.
   */
  @NonNull
  public static MainRenderLecturerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainRenderLecturerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MainRenderLecturerItemBinding>inflateInternal(inflater, R.layout.main_render_lecturer_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MainRenderLecturerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MainRenderLecturerItemBinding>inflateInternal(inflater, R.layout.main_render_lecturer_item, null, false, component);
  }

  /**
   * The cast relies on the layout id selecting this binding class for the view.
   */
  public static MainRenderLecturerItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainRenderLecturerItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (MainRenderLecturerItemBinding)bind(component, view, R.layout.main_render_lecturer_item);
  }
}

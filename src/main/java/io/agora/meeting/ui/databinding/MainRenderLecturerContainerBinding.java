/*
 * Holds the typed view references and two bindable variables, a speaker RenderInfo and a
 * LecturerLayoutVM, for the main_render_lecturer_container layout. It also supplies static
 * factories that inflate that layout or wrap an already inflated view. Every factory ends in
 * ViewDataBinding.inflateInternal or bind with the same layout id. The returned object is
 * therefore the concrete binding the library maps to that layout, such as
 * MainRenderLecturerContainerBindingImpl, which updates the views when the variables change.
 */
package io.agora.meeting.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.agora.meeting.context.bean.RenderInfo;
import io.agora.meeting.ui.R;
import io.agora.meeting.ui.module.main.render.lecturer.LecturerLayoutVM;
import io.agora.meeting.ui.widget.TouchRecyclerView;

public abstract class MainRenderLecturerContainerBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flVideo;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivHost;

  @NonNull
  public final ImageView ivMic;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivTiledSwitch;

  @NonNull
  public final TouchRecyclerView list;

  @NonNull
  public final LinearLayout llLecturerInfo;

  @NonNull
  public final FrameLayout statsContainer;

  @NonNull
  public final TextView tvEnterWhiteboard;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvStopScreen;

  /**
   * Backing field for the speaker variable, assigned by the concrete setSpeaker; getSpeaker only
   * reads it, so it stays null until a speaker is set.
   */
  @Bindable
  public RenderInfo mSpeaker;

  /**
   * Backing field for the view model, returned as is by getViewModel.
   */
  @Bindable
  public LecturerLayoutVM mViewModel;

  /**
   * The concrete binding passes views it has already located in the inflated layout; this
   * constructor only stores them, and _localFieldCount tells the base class how many observable
   * fields it must track.
   */
  public MainRenderLecturerContainerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flVideo, ImageView ivAvatar, ImageView ivHost,
      ImageView ivMic, ImageView ivShare, ImageView ivTiledSwitch, TouchRecyclerView list,
      LinearLayout llLecturerInfo, FrameLayout statsContainer, TextView tvEnterWhiteboard,
      TextView tvName, TextView tvStopScreen) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flVideo = flVideo;
    this.ivAvatar = ivAvatar;
    this.ivHost = ivHost;
    this.ivMic = ivMic;
    this.ivShare = ivShare;
    this.ivTiledSwitch = ivTiledSwitch;
    this.list = list;
    this.llLecturerInfo = llLecturerInfo;
    this.statsContainer = statsContainer;
    this.tvEnterWhiteboard = tvEnterWhiteboard;
    this.tvName = tvName;
    this.tvStopScreen = tvStopScreen;
  }

  /**
   * Implementations store the value and decide whether a rebind is scheduled.
   */
  public abstract void setSpeaker(@Nullable RenderInfo speaker);

  @Nullable
  public RenderInfo getSpeaker() {
    return mSpeaker;
  }

  public abstract void setViewModel(@Nullable LecturerLayoutVM viewModel);

  @Nullable
  public LecturerLayoutVM getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the library's default component and no parent, so the root is not attached and its layout
   * params from the layout file are not applied.
   */
  @NonNull
  public static MainRenderLecturerContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MainRenderLecturerContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainRenderLecturerContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MainRenderLecturerContainerBinding>inflateInternal(inflater, R.layout.main_render_lecturer_container, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MainRenderLecturerContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MainRenderLecturerContainerBinding>inflateInternal(inflater, R.layout.main_render_lecturer_container, null, false, component);
  }

  /**
   * Returns the binding for a view already inflated from this layout; the cast holds because the
   * layout id selects this binding type.
   */
  public static MainRenderLecturerContainerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainRenderLecturerContainerBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (MainRenderLecturerContainerBinding)bind(component, view, R.layout.main_render_lecturer_container);
  }
}

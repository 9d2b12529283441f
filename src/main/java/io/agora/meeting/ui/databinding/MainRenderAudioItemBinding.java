/*
 * Typed handle for a single audio tile: an avatar ImageView, a microphone ImageView, a name
 * TextView and a bindable RenderInfo. The static factories inflate or bind main_render_audio_item,
 * passing DataBindingUtil's default component when the caller gives none. The subclass implements
 * setInfo, which is how a new info value reaches the mic and name views.
 */
package io.agora.meeting.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.agora.meeting.context.bean.RenderInfo;

public abstract class MainRenderAudioItemBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final ImageView ivMic;

    @NonNull
    public final TextView tvName;

    /**
     * Set through setInfo. getInfo returns it, and it is null until the first call.
     */
    @Bindable
    public RenderInfo mInfo;

    /**
     * Subclasses must pass the views in avatar, mic, name order. Each one is stored in a final
     * field.
     */
    public MainRenderAudioItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivAvatar
        , ImageView ivMic
        , TextView tvName
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivAvatar = ivAvatar;
        this.ivMic = ivMic;
        this.tvName = tvName;
    }
    /**
     * Implementations decide how the new info reaches the views. The one shown marks the binding
     * dirty and schedules a rebind.
     */
    public abstract void setInfo(@Nullable RenderInfo Info);

    @Nullable
    public RenderInfo getInfo() {
        return mInfo;
    }

    /**
     * Passing a parent with attachToRoot false lets the inflater use the parent's layout params
     * without adding the view to it.
     */
    @NonNull
    public static MainRenderAudioItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MainRenderAudioItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static MainRenderAudioItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (MainRenderAudioItemBinding)ViewDataBinding.inflateInternal(inflater, io.agora.meeting.ui.R.layout.main_render_audio_item, null, false, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static MainRenderAudioItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (MainRenderAudioItemBinding)ViewDataBinding.inflateInternal(inflater, io.agora.meeting.ui.R.layout.main_render_audio_item, root, attachToRoot, bindingComponent);
    }
    /**
     * Reuses a view already inflated from main_render_audio_item, with the default component.
     */
    public static MainRenderAudioItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static MainRenderAudioItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (MainRenderAudioItemBinding)bind(bindingComponent, view, io.agora.meeting.ui.R.layout.main_render_audio_item);
    }
}

/*
 * Typed handle for one page of audio tiles. It holds only a RecyclerView and has no bindable
 * variables. Its static methods inflate or bind main_render_audio_page, and the overloads without
 * a component supply DataBindingUtil's default before delegating.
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

public abstract class MainRenderAudioPageBinding extends ViewDataBinding {

    /**
     * Final, and set once in the constructor from the mapped views.
     */
    @NonNull
    public final RecyclerView recyclerView;

    public MainRenderAudioPageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    /**
     * Delegates with the default component. root and attachToRoot pass through unchanged to
     * inflateInternal.
     */
    @NonNull
    public static MainRenderAudioPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with a null parent and attachToRoot false, so the result is detached.
     */
    @NonNull
    public static MainRenderAudioPageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static MainRenderAudioPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (MainRenderAudioPageBinding)ViewDataBinding.inflateInternal(inflater, io.agora.meeting.ui.R.layout.main_render_audio_page, null, false, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static MainRenderAudioPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (MainRenderAudioPageBinding)ViewDataBinding.inflateInternal(inflater, io.agora.meeting.ui.R.layout.main_render_audio_page, root, attachToRoot, bindingComponent);
    }
    /**
     * Meant for a view already inflated from main_render_audio_page. The result is cast to this
     * type.
     */
    public static MainRenderAudioPageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static MainRenderAudioPageBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (MainRenderAudioPageBinding)bind(bindingComponent, view, io.agora.meeting.ui.R.layout.main_render_audio_page);
    }
}

/*
 * Typed handle for the audio container layout. It exposes a page indicator TextView, a TabLayout
 * and a ViewPager2, along with a bindable AudioLayoutVM slot. The static inflate and bind methods
 * resolve to main_render_audio_container. The shorter overloads add DataBindingUtil's default
 * component and delegate to the deprecated forms that take an explicit component. A subclass
 * provides setViewModel and fills the three view fields.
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

import io.agora.meeting.ui.module.main.render.audio.AudioLayoutVM;

public abstract class MainRenderAudioContainerBinding extends ViewDataBinding {

    /**
     * The three view fields are set once in the constructor, in the order TextView, TabLayout,
     * ViewPager2. Subclasses must pass their mapped views in that same order.
     */
    @NonNull
    public final TextView pageIndicatorText;

    @NonNull
    public final TabLayout pageTabLayout;

    @NonNull
    public final ViewPager2 viewpager2;

    /**
     * getViewModel returns this field. It stays null until a subclass's setViewModel stores a
     * model.
     */
    @Bindable
    public AudioLayoutVM mViewModel;

    /**
     * _localFieldCount goes straight to ViewDataBinding, where it sizes the observable-field
     * tracking; the subclass shown passes 0.
     */
    public MainRenderAudioContainerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView pageIndicatorText
        , TabLayout pageTabLayout
        , ViewPager2 viewpager2
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pageIndicatorText = pageIndicatorText;
        this.pageTabLayout = pageTabLayout;
        this.viewpager2 = viewpager2;
    }
    public abstract void setViewModel(@Nullable AudioLayoutVM ViewModel);

    @Nullable
    public AudioLayoutVM getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static MainRenderAudioContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * With no parent given, the layout is inflated detached, and the caller must attach the
     * returned root.
     */
    @NonNull
    public static MainRenderAudioContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static MainRenderAudioContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (MainRenderAudioContainerBinding)ViewDataBinding.inflateInternal(inflater, io.agora.meeting.ui.R.layout.main_render_audio_container, null, false, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static MainRenderAudioContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (MainRenderAudioContainerBinding)ViewDataBinding.inflateInternal(inflater, io.agora.meeting.ui.R.layout.main_render_audio_container, root, attachToRoot, bindingComponent);
    }
    /**
     * Meant for a view already inflated from main_render_audio_container. It uses the default
     * component.
     */
    public static MainRenderAudioContainerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static MainRenderAudioContainerBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (MainRenderAudioContainerBinding)bind(bindingComponent, view, io.agora.meeting.ui.R.layout.main_render_audio_container);
    }
}

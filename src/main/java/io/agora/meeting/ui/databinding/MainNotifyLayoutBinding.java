/*
 * Declares the typed handle for the main_notify_layout screen: a RecyclerView reference, a
 * bindable MainNotifyVM slot and static factories. Every inflate or bind overload funnels into
 * ViewDataBinding.inflateInternal or bind with that layout id. When the caller gives no component,
 * DataBindingUtil's default is filled in. Subclasses supply setViewModel.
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
import androidx.recyclerview.widget.RecyclerView;

import io.agora.meeting.ui.module.main.notify.MainNotifyVM;

public abstract class MainNotifyLayoutBinding extends ViewDataBinding {

    /**
     * The subclass constructor fills this from the mapped views. Because it is final, it cannot be
     * swapped after construction.
     */
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Holds whatever setViewModel last stored. getViewModel returns it, and it is null until a
     * model is set.
     */
    @Bindable
    public MainNotifyVM mViewModel;

    public MainNotifyLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }
    public abstract void setViewModel(@Nullable MainNotifyVM ViewModel);

    @Nullable
    public MainNotifyVM getViewModel() {
        return mViewModel;
    }

    /**
     * Supplies the default component and delegates to the four-argument form, which passes root
     * and attachToRoot through unchanged.
     */
    @NonNull
    public static MainNotifyLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and attachToRoot false, so the caller must add the returned root
     * view to a hierarchy itself.
     */
    @NonNull
    public static MainNotifyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static MainNotifyLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (MainNotifyLayoutBinding)ViewDataBinding.inflateInternal(inflater, io.agora.meeting.ui.R.layout.main_notify_layout, null, false, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static MainNotifyLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (MainNotifyLayoutBinding)ViewDataBinding.inflateInternal(inflater, io.agora.meeting.ui.R.layout.main_notify_layout, root, attachToRoot, bindingComponent);
    }
    /**
     * Attaches to a view already inflated from main_notify_layout, using the default component.
     * The result is cast to this type.
     */
    public static MainNotifyLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static MainNotifyLayoutBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (MainNotifyLayoutBinding)bind(bindingComponent, view, io.agora.meeting.ui.R.layout.main_notify_layout);
    }
}

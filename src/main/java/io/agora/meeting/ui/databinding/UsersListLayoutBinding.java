/*
 * Abstract data-binding holder for the users list screen, exposing a RecyclerView list inside a
 * SwipeRefreshLayout and a bindable UsersVM view model. Subclasses implement setViewModel. The
 * static inflate and bind methods resolve users_list_layout through ViewDataBinding and cast the
 * result to this type. The non-deprecated overloads supply DataBindingUtil's default component and
 * delegate to the deprecated ones, which take the component explicitly.
 */
package io.agora.meeting.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class UsersListLayoutBinding extends ViewDataBinding {

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView list;
    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;
    /**
     * View model last passed to setViewModel; it is null until set and returned as is by
     * getViewModel.
     */
    @Bindable
    public io.agora.meeting.ui.module.users.UsersVM mViewModel;

    /**
     * The two views arrive already resolved from the subclass's binding slots; this constructor
     * only stores them.
     */
    public UsersListLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView list, androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.list = list;
        this.refreshLayout = refreshLayout;
    }
    /**
     * UsersListLayoutBindingImpl only stores the reference here, with no dirty bit and no rebind.
     */
    public abstract void setViewModel(@Nullable io.agora.meeting.ui.module.users.UsersVM ViewModel);

    @Nullable
    public io.agora.meeting.ui.module.users.UsersVM getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static UsersListLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static UsersListLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates users_list_layout with the given parent and attach flag; the component may be
        // null.
        return (UsersListLayoutBinding) ViewDataBinding.inflateInternal(inflater, io.agora.meeting.ui.R.layout.users_list_layout, root, attachToRoot, component);
    }
    @NonNull
    public static UsersListLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static UsersListLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Uses no parent and does not attach, so the caller must add the root view itself.
        return (UsersListLayoutBinding) ViewDataBinding.inflateInternal(inflater, io.agora.meeting.ui.R.layout.users_list_layout, null, false, component);
    }
    public static UsersListLayoutBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static UsersListLayoutBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Wraps an already inflated users_list_layout view instead of inflating a new tree.
        return (UsersListLayoutBinding)bind(component, view, io.agora.meeting.ui.R.layout.users_list_layout);
    }
}

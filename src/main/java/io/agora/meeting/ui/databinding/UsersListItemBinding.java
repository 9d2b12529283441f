/*
 * Abstract data-binding holder for one row of the users list. It exposes the row container, the
 * avatar, host, mic, share and video icons and the name text, plus a bindable item of type
 * UserDetailInfo. Subclasses implement setItem and decide how the item drives the views. The
 * static inflate and bind methods resolve the users_list_item layout through ViewDataBinding,
 * using DataBindingUtil's default component unless one is given, and cast the result to this type.
 */
package io.agora.meeting.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class UsersListItemBinding extends ViewDataBinding {

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout container;
    @NonNull
    public final android.widget.ImageView ivAvatar;
    @NonNull
    public final android.widget.ImageView ivHost;
    @NonNull
    public final android.widget.ImageView ivMic;
    @NonNull
    public final android.widget.ImageView ivShare;
    @NonNull
    public final android.widget.ImageView ivVideo;
    @NonNull
    public final android.widget.TextView tvName;
    /**
     * Current row data. It may be null, is read through getItem, and is written by the subclass's
     * setItem.
     */
    @Bindable
    public io.agora.meeting.context.bean.UserDetailInfo mItem;

    /**
     * _localFieldCount is passed to ViewDataBinding as the number of observable fields the
     * subclass tracks; the views arrive already resolved.
     */
    public UsersListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout container, android.widget.ImageView ivAvatar, android.widget.ImageView ivHost, android.widget.ImageView ivMic, android.widget.ImageView ivShare, android.widget.ImageView ivVideo, android.widget.TextView tvName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.ivAvatar = ivAvatar;
        this.ivHost = ivHost;
        this.ivMic = ivMic;
        this.ivShare = ivShare;
        this.ivVideo = ivVideo;
        this.tvName = tvName;
    }
    /**
     * The implementation in UsersListItemBindingImpl stores the item, sets its dirty bit and
     * requests a rebind.
     */
    public abstract void setItem(@Nullable io.agora.meeting.context.bean.UserDetailInfo Item);

    @Nullable
    public io.agora.meeting.context.bean.UserDetailInfo getItem() {
        return mItem;
    }

    @NonNull
    public static UsersListItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static UsersListItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast relies on inflateInternal returning the binding registered for users_list_item;
        // the component may be null.
        return (UsersListItemBinding) ViewDataBinding.inflateInternal(inflater, io.agora.meeting.ui.R.layout.users_list_item, root, attachToRoot, component);
    }
    @NonNull
    public static UsersListItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static UsersListItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return (UsersListItemBinding) ViewDataBinding.inflateInternal(inflater, io.agora.meeting.ui.R.layout.users_list_item, null, false, component);
    }
    public static UsersListItemBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static UsersListItemBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Wraps an already inflated users_list_item view instead of inflating a new one.
        return (UsersListItemBinding)bind(component, view, io.agora.meeting.ui.R.layout.users_list_item);
    }
}

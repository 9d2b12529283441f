/*
 * Fills a users-list row from a UserDetailInfo. setItem stores the item and sets dirty bit 0x1.
 * Later, executeBindings snapshots and clears the dirty bits, reads the name, audio, video, role
 * and sharing state, and applies them through BindingAdapters. Bit 0x2 is the full-invalidate bit
 * set at construction, while 0x4 and 0x8 exist only inside executeBindings to record which branch
 * of the share-visibility choice applies. Access to mDirtyFlags is synchronized on this, so a
 * setter on one thread and binding on another do not lose bits.
 */
package io.agora.meeting.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import io.agora.meeting.context.bean.UserRole;
import io.agora.meeting.ui.BR;
import io.agora.meeting.ui.R;
import io.agora.meeting.ui.adapter.BindingAdapters;

public class UsersListItemBindingImpl extends UsersListItemBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only iv_avatar is mapped by id, at index 6; the other views are found through their
        // binding tags at indices 0 to 5.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_avatar, 6);
    }
    public long mDirtyFlags = -1L;

    public UsersListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots, matching the casts below: index 0 is the container, 1 the name, 2 host, 3
        // share, 4 video, 5 mic and 6 avatar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public UsersListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the binding tags that mapBindings used to locate these views; ivAvatar, found by
        // id, is not touched.
        this.container.setTag(null);
        this.ivHost.setTag(null);
        this.ivMic.setTag(null);
        this.ivShare.setTag(null);
        this.ivVideo.setTag(null);
        this.tvName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone marks the whole binding for refresh; through the 0x3 mask,
                // executeBindings treats it the same as a new item.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((io.agora.meeting.context.bean.UserDetailInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable io.agora.meeting.context.bean.UserDetailInfo Item) {
        this.mItem = Item;
        synchronized(this) {
            // 0x1 records that the item changed. It is ORed in so that a pending 0x2 invalidate is
            // kept.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of the item property before scheduling the rebind, so the views
        // update on the next binding pass rather than inside this call.
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the flags in one step means a setItem that arrives during
            // binding sets fresh bits and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        io.agora.meeting.context.bean.UserDetailInfo item = mItem;
        java.lang.String itemUserName = null;
        boolean itemHasVideo = false;
        boolean itemHasAudio = false;
        UserRole itemUserRole = null;
        boolean itemIsScreenSharing = false;
        boolean itemUserRoleNotHost = false;
        boolean itemNotScreenSharing = false;
        boolean shareGone = false;

        // 0x3 covers both a new item and a full invalidate, and either one recomputes every value.
        // A null item leaves the defaults: null name, no audio or video, a null role (which counts
        // as not host) and no screen share.
        if ((dirtyFlags & 0x3L) != 0) {
                if (item != null) {
                    itemHasVideo = item.getHasVideo();
                    itemUserName = item.getUserName();
                    itemHasAudio = item.getHasAudio();
                    itemUserRole = item.getUserRole();
                    itemIsScreenSharing = item.isScreenSharing();
                }
                itemUserRoleNotHost = itemUserRole != UserRole.host;
                itemNotScreenSharing = !itemIsScreenSharing;
            if((dirtyFlags & 0x3L) != 0) {
                // Chooses which share condition applies: 0x8 when the user is not screen sharing,
                // so board sharing must then be checked, and 0x4 when the user is screen sharing.
                if(itemNotScreenSharing) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        }
        // the share icon is gone unless the user shares the screen or the board
        if ((dirtyFlags & 0x8L) != 0) {
            shareGone = !((item != null) ? item.isBoardSharing() : false);
        }
        // A screen-sharing user keeps the icon visible. Example: screen share false and board
        // share false set 0x8 and give shareGone true, so the icon is hidden; screen share true
        // sets 0x4 and gives shareGone false.
        if ((dirtyFlags & 0x3L) == 0 || !itemNotScreenSharing) {
            shareGone = false;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Any role other than host hides the host icon; the mic and video icons use the
            // activated state rather than visibility.
            BindingAdapters.bindIsGone(this.ivHost, itemUserRoleNotHost);
            BindingAdapters.bindActivated(this.ivMic, itemHasAudio);
            BindingAdapters.bindIsGone(this.ivShare, shareGone);
            BindingAdapters.bindActivated(this.ivVideo, itemHasVideo);
            TextViewBindingAdapter.setText(this.tvName, itemUserName);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // ivShare is put into the activated state only on a full invalidate; an item change
            // alone does not touch it.
            BindingAdapters.bindActivated(this.ivShare, true);
        }
    }
}

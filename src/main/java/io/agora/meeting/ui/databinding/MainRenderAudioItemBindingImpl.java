/*
 * Binds a RenderInfo to one audio tile. setInfo stores the info, sets dirty bit 0x1 and requests a
 * rebind. executeBindings later snapshots and clears the flags, reads hasAudio and the user name
 * through null-guarded getters, and pushes them to the mic icon and the name text. Bit 0x2, set by
 * invalidateAll, sends execution down the same path, so the views get values even before any info
 * arrives.
 */
package io.agora.meeting.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.agora.meeting.ui.BR;

public class MainRenderAudioItemBindingImpl extends MainRenderAudioItemBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only the avatar is found by id, in slot 3. The mic and name views fill slots 1 and 2 by
        // other means, and the constructor clears their tags after mapping.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(io.agora.meeting.ui.R.id.iv_avatar, 3);
    }
    public long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public MainRenderAudioItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public MainRenderAudioItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.ivMic.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means rebind everything. Together with bit 0x1 from setInfo, both bits
                // fall inside the 0x3 mask that executeBindings checks.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.info == variableId) {
            setInfo((io.agora.meeting.context.bean.RenderInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setInfo(@Nullable io.agora.meeting.context.bean.RenderInfo Info) {
        this.mInfo = Info;
        synchronized(this) {
            // The bit is set under the same lock in which executeBindings reads and clears the
            // flags. A setInfo that lands after that clearing leaves a fresh bit for the rebind it
            // requests.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of BR.info on this binding, then schedules the view update instead of
        // running it inline.
        notifyPropertyChanged(BR.info);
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
            // The flags are copied and zeroed together, so changes that arrive during the view
            // writes set fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
            // These defaults are used when info or its user info is null: the name text gets null
            // and the mic gets false.
            java.lang.String stringUserInfoGetUserName = null;
            boolean infoGetHasAudio = false;
        // Example: right after construction the flags are 0x2, and 0x2 & 0x3 is 2, so this block
        // runs with mInfo null and the views get false and null. After setInfo, a fresh pass sees
        // 0x1 and runs the block again with the real values.
        if ((dirtyFlags & 0x3L) != 0) {
        // read info
        io.agora.meeting.context.bean.RenderInfo info = mInfo;
        // read info.getUserInfo()
        io.agora.meeting.context.bean.UserInfo infoGetUserInfo = null;
        if (info != null) {
            // read info.getHasAudio()
            infoGetHasAudio = info.getHasAudio();
            // read info.getUserInfo()
            infoGetUserInfo = info.getUserInfo();
        }
        // read info.getUserInfo().getUserName()
        if (infoGetUserInfo != null) {
            // read info.getUserInfo().getUserName()
            stringUserInfoGetUserName = infoGetUserInfo.getUserName();
        }
        }
        // Uses the same mask as the read block, so values are written only on a pass where they
        // were also recomputed.
        if ((dirtyFlags & 0x3L) != 0) {
            io.agora.meeting.ui.adapter.BindingAdapters.bindActivated(this.ivMic, infoGetHasAudio);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, stringUserInfoGetUserName);
        }
    }
}

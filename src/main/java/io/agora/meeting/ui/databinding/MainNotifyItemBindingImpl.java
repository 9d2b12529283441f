/*
 * Binds a notification row layout. mapBindings finds a LinearLayout root, a TextView and a
 * CountDownTextView by id, and the constructor hands the two child views to MainNotifyItemBinding.
 * A NotifyMessage can be passed in through setVariable or setNotify, but it is only stored.
 * executeBindings writes nothing to the views and just clears the dirty flags, so nothing in this
 * class puts the message onto the row.
 */
package io.agora.meeting.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.agora.meeting.context.bean.NotifyMessage;
import io.agora.meeting.ui.BR;

public class MainNotifyItemBindingImpl extends MainNotifyItemBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Index 0 of the array that mapBindings builds holds the root, so these two ids fill slots
        // 1 and 2 of the three-slot array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(io.agora.meeting.ui.R.id.tv_content, 1);
        sViewsWithIds.put(io.agora.meeting.ui.R.id.cdtv, 2);
    }
    /**
     * The all-ones start value lasts only until the constructor calls invalidateAll, which sets it
     * to 0x2. hasPendingBindings then reports true until executeBindings zeroes it.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public MainNotifyItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public MainNotifyItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (io.agora.meeting.ui.widget.CountDownTextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only BR.notify is accepted. Any other id returns false and leaves the stored message
        // unchanged.
        if (BR.notify == variableId) {
            setNotify((NotifyMessage) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setNotify(@Nullable NotifyMessage Notify) {
        this.mNotify = Notify;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}

/*
 * Concrete binding for message_notify_item. Its constructor has mapBindings walk the inflated tree
 * into a five-slot array, then passes the typed slots to the parent constructor and schedules a
 * first rebind. Slot 0 is the root, and slots 1 to 4 are the views listed in sViewsWithIds. Dirty
 * state lives in mDirtyFlags, which is read and written while synchronized on the binding:
 * invalidateAll sets it, hasPendingBindings tests it and executeBindings clears it. setVariable
 * passes the BR.notify id to setNotify and returns false for any other id.
 */
package io.agora.meeting.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.agora.meeting.ui.BR;
import io.agora.meeting.ui.R;

public class MessageNotifyItemBindingImpl extends MessageNotifyItemBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id maps to its slot in the bindings array, and the constructor reads the same
        // indices. For example, R.id.cdtv is slot 4 and becomes the cdtv field.
        sViewsWithIds.put(R.id.tv_time, 1);
        sViewsWithIds.put(R.id.ll_layout, 2);
        sViewsWithIds.put(R.id.tv_content, 3);
        sViewsWithIds.put(R.id.cdtv, 4);
    }
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public MessageNotifyItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 is the array size: the root plus the four views that have ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public MessageNotifyItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of zero means no observable properties are tracked, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (io.agora.meeting.ui.widget.CountDownTextView) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        // Slot 0 is the root LinearLayout. Its tag is cleared, and setRootTag then stores this
        // binding on the root view.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value makes hasPendingBindings report true until executeBindings
                // runs.
                mDirtyFlags = 0x2L;
        }
        // requestRebind schedules executeBindings for later instead of running it here.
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
        // Only BR.notify is accepted. A value of the wrong type for that id fails at the cast with
        // ClassCastException.
        if (BR.notify == variableId) {
            setNotify((io.agora.meeting.context.bean.NotifyMessage) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setNotify(@Nullable io.agora.meeting.context.bean.NotifyMessage Notify) {
        // Only stores the value. No dirty flag is set and no rebind is requested.
        this.mNotify = Notify;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resetting the flags is all this binding pass does; no view is written.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set, so the binding counts as pending until the constructor's
     * invalidateAll lowers the value to 0x2L.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
}

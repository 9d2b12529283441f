/*
 * Concrete binding for message_notify_layout, where the RecyclerView is itself the root view. With
 * no includes and no id table, mapBindings fills a one-slot array with just the root, and the
 * constructor passes it up as list. mDirtyFlags is read and written under a lock on this binding:
 * invalidateAll marks it and requests a rebind, hasPendingBindings tests it and executeBindings
 * clears it. setVariable accepts only BR.viewModel.
 */
package io.agora.meeting.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.agora.meeting.ui.BR;

public class MessageNotifyLayoutBindingImpl extends MessageNotifyLayoutBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No table is needed because no view besides the root is looked up; the root always fills
        // slot 0.
        sViewsWithIds = null;
    }

    public MessageNotifyLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    public MessageNotifyLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[0] is the root, so list and the root view are the same RecyclerView.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[0]
            );
        // The root's tag is cleared, and setRootTag then stores this binding on that same view.
        this.list.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value counts as pending for hasPendingBindings.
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
        // Returns false for any id other than BR.viewModel. The cast throws ClassCastException if
        // the object is not a NotifyVM.
        if (BR.viewModel == variableId) {
            setViewModel((io.agora.meeting.ui.module.notify.NotifyVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable io.agora.meeting.ui.module.notify.NotifyVM ViewModel) {
        // Stores the view model only; it neither marks anything dirty nor requests a rebind.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the entire binding pass; list is never written here.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts fully set, so the binding is pending from construction until invalidateAll replaces
     * the value with 0x2L.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
}

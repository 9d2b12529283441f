/*
 * Concrete binding for root_layout_empty, a layout whose only mapped view is its root, kept in
 * mboundView0. mapBindings fills a one-slot array because there are no includes and no id table.
 * mDirtyFlags is guarded by synchronizing on this binding: invalidateAll marks it and requests a
 * rebind, hasPendingBindings reports any non-zero value, and executeBindings resets it.
 * setVariable accepts only BR.viewModel.
 */
package io.agora.meeting.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.agora.meeting.ui.BR;

public class RootLayoutEmptyBindingImpl extends RootLayoutEmptyBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No views besides the root are mapped, so the table is null.
        sViewsWithIds = null;
    }
    /**
     * The root, typed as a plain View because nothing more specific is needed from it.
     */
    @NonNull
    public final android.view.View mboundView0;

    public RootLayoutEmptyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the array size, holding only the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    public RootLayoutEmptyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        // The root's tag is cleared here, and setRootTag then stores this binding on the root
        // view.
        this.mboundView0 = (android.view.View) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value means hasPendingBindings returns true until the next
                // executeBindings.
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
        // Returns false for any other id. The cast throws ClassCastException if the object is not
        // a RootVM.
        if (BR.viewModel == variableId) {
            setViewModel((io.agora.meeting.ui.module.root.RootVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable io.agora.meeting.ui.module.root.RootVM ViewModel) {
        // Stores the view model only; nothing is marked dirty and no rebind is requested.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resets the flags without writing to mboundView0.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with all bits set, so the binding is pending until invalidateAll in the constructor
     * sets it to 0x2L.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
}

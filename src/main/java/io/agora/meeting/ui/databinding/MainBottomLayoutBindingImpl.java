/*
 * Supplies the concrete data binding for main_bottom_layout. The constructor maps the root as the
 * single bound view, tags it for the library and marks everything dirty. mDirtyFlags records
 * pending work: invalidateAll sets it and requests a rebind, and executeBindings clears it. No
 * view properties are written, and setViewModel only stores the field without marking anything
 * dirty.
 */
package io.agora.meeting.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import io.agora.meeting.ui.BR;
import io.agora.meeting.ui.module.main.bottom.MainBottomVM;

public class MainBottomLayoutBindingImpl extends MainBottomLayoutBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Both tables are null because the layout has no included layouts and no extra views with
        // ids beyond the mapped root.
        sIncludes = null;
        sViewsWithIds = null;
    }

    public MainBottomLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of one slot for this layout. Slot 0 holds the root, which the
        // next constructor casts to BottomNavigationView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    public MainBottomLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes zero local fields, so no observables are registered and onFieldChange never
        // reports a change.
        super(bindingComponent, root, 0
            , (BottomNavigationView) bindings[0]
            );
        // Clears the tag that let mapBindings locate this view, then records this binding on the
        // root so the library can find the binding from the view.
        this.navView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting a nonzero value makes hasPendingBindings return true until
                // executeBindings next runs and resets it to zero.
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
        // Only the viewModel variable id is accepted. Any other id returns false, telling the
        // caller this layout does not use that variable.
        if (BR.viewModel == variableId) {
            setViewModel((MainBottomVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable MainBottomVM ViewModel) {
        // Stores the model only. It neither sets a dirty flag nor requests a rebind, so no pending
        // binding is scheduled by this call.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags under the same lock as invalidateAll keeps the pending state
            // consistent. No views are updated after the clear.
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts with every bit set. The constructor's invalidateAll then replaces it with 0x2 before
     * any binding pass runs.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Binds a layout whose only mapped view is its root FrameLayout, exposed as container, and accepts
 * a MixLayoutVM as its viewModel variable. The constructor maps that one view, clears its tag and
 * schedules a first pass through invalidateAll; no view attribute reads the view model, so
 * executeBindings only resets the dirty flags.
 */
package io.agora.meeting.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.agora.meeting.ui.BR;
import io.agora.meeting.ui.module.main.render.mix.MixLayoutVM;

public class MainRenderMixContainerBindingImpl extends MainRenderMixContainerBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    /**
     * Starts with every bit set so hasPendingBindings reports true until the first
     * executeBindings; invalidateAll then narrows it to bit 0x2.
     */
    public long mDirtyFlags = -1L;

    public MainRenderMixContainerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 1 sizes the bindings array to hold just the root view at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    public MainRenderMixContainerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[0]
            );
        this.container.setTag(null);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            // A value that is not a MixLayoutVM throws ClassCastException on this cast.
            setViewModel((MixLayoutVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable MixLayoutVM ViewModel) {
        // Only stores the reference; no dirty bit is set and no rebind is requested.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Cleared under the same lock as invalidateAll so hasPendingBindings sees a consistent
            // value.
            mDirtyFlags = 0;
        }
    }
}

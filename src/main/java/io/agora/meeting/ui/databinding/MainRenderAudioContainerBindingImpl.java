/*
 * Concrete binding for the audio container. mapBindings locates the FrameLayout root plus the
 * ViewPager2, TabLayout and page indicator text by id, placing them in a four-slot array. The
 * constructor hands those views to the parent in the order the parent expects. An AudioLayoutVM
 * can be stored through setViewModel, but executeBindings writes nothing to the views and only
 * resets the dirty flags.
 */
package io.agora.meeting.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.agora.meeting.ui.BR;

public class MainRenderAudioContainerBindingImpl extends MainRenderAudioContainerBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // These ids map to slots 1 to 3, with slot 0 holding the root. The constructor reads them
        // back in reverse order, bindings[3], then [2], then [1], because the parent takes the
        // TextView first and the ViewPager2 last.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(io.agora.meeting.ui.R.id.viewpager2, 1);
        sViewsWithIds.put(io.agora.meeting.ui.R.id.page_tab_layout, 2);
        sViewsWithIds.put(io.agora.meeting.ui.R.id.page_indicator_text, 3);
    }
    public long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    public final android.widget.FrameLayout mboundView0;

    public MainRenderAudioContainerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public MainRenderAudioContainerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (com.google.android.material.tabs.TabLayout) bindings[2]
            , (androidx.viewpager2.widget.ViewPager2) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets mDirtyFlags to 0x2 and asks for a rebind, so hasPendingBindings reports true until
        // executeBindings runs.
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
        // BR.viewModel is the only id handled. The cast throws ClassCastException if an object
        // other than AudioLayoutVM is passed with that id.
        if (BR.viewModel == variableId) {
            setViewModel((io.agora.meeting.ui.module.main.render.audio.AudioLayoutVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable io.agora.meeting.ui.module.main.render.audio.AudioLayoutVM ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered here, so no field change ever leads to a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}

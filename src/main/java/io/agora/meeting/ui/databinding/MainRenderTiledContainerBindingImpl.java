/*
 * Concrete binding for the tiled container layout. A static table maps view ids to array slots,
 * and the constructor fills the fields from those slots and schedules a first pass.
 * executeBindings only clears the dirty flag, because no view in this layout reads the model.
 * setViewModel stores the model for getViewModel without scheduling a rebind, and setVariable
 * accepts only BR.viewModel.
 */
package io.agora.meeting.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.agora.meeting.ui.BR;
import io.agora.meeting.ui.R;
import io.agora.meeting.ui.module.main.render.tiled.TiledLayoutVM;

public class MainRenderTiledContainerBindingImpl extends MainRenderTiledContainerBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // Slot numbers must match the array indices read in the second constructor: 1 is the
    // RecyclerView, 2 the TabLayout and 3 the indicator text. Slot 0 is the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.recycler_view, 1);
    sViewsWithIds.put(R.id.page_tab_layout, 2);
    sViewsWithIds.put(R.id.page_indicator_text, 3);
  }

  @NonNull
  public final android.widget.FrameLayout mboundView0;

  /**
   * Starts with every bit set, so hasPendingBindings reports true until the first executeBindings
   * clears it.
   */
  public long mDirtyFlags = -1L;

  public MainRenderTiledContainerBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings walks the root into an array of 4 slots: the root plus the three id entries
    // above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  public MainRenderTiledContainerBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[3]
        , (com.google.android.material.tabs.TabLayout) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        );
    // The root field must be assigned before setRootTag and invalidateAll run at the end of the
    // constructor.
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the full-refresh bit. No per-variable bit exists, because the model feeds no view
        // expression.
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
      setViewModel((TiledLayoutVM) variable);
    }
    else {
      // An unknown id returns false and leaves the stored model unchanged.
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setViewModel(@Nullable TiledLayoutVM ViewModel) {
    // Sets no dirty bit and requests no rebind, since executeBindings has nothing to refresh from
    // the model.
    this.mViewModel = ViewModel;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Clearing the flags is the whole pass. Afterwards hasPendingBindings returns false until
      // invalidateAll runs again.
      mDirtyFlags = 0;
    }
  }
}

/*
 * Implements the board layout binding with no observed fields and no bound expressions. The
 * constructor maps the single tagged view into slot 0, clears its tag and marks everything dirty.
 * executeBindings then only clears the dirty flags, and setting the view model just stores the
 * reference without marking anything dirty or requesting a rebind.
 */
package io.agora.meeting.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.agora.meeting.ui.BR;
import io.agora.meeting.ui.module.board.BoardVM;
import io.agora.meeting.ui.widget.WhiteBoardWrapView;

public class BoardLayoutBindingImpl extends BoardLayoutBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = null;

  /**
   * Starts with every bit set. invalidateAll in the constructor replaces it with 0x2, and
   * hasPendingBindings reports true until executeBindings sets it to zero.
   */
  public long mDirtyFlags = -1L;

  public BoardLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Requests one binding slot, because this layout has no includes and no extra id-mapped views.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  public BoardLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (io.agora.meeting.ui.widget.WhiteBoardWrapView) bindings[0]
        );
    boardView.setTag(null);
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

  /**
   * Returns false for any variable id other than viewModel, so the caller can tell that the value
   * was not accepted.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      setViewModel((BoardVM) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable BoardVM ViewModel) {
    this.mViewModel = ViewModel;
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

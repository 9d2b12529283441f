/*
 * Implements the action sheet binding, whose only bound expression sets the cancel button's click
 * listener. The constructor maps six views into a bindings array, assigns them to the typed
 * fields, clears the binding tags and invalidates everything. setClickListener stores the
 * listener, sets dirty bit 0x1, notifies observers and requests a rebind. executeBindings later
 * copies and clears the flags under the lock and applies the listener when bit 0x1 or the
 * invalidate bit 0x2 is set.
 */
package io.agora.meeting.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.agora.meeting.ui.BR;
import io.agora.meeting.ui.R;

public class LayoutActionSheetBindingImpl extends LayoutActionSheetBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Maps layout ids to slots in the bindings array. Slot 0, the root, and slot 1, the cancel
    // button, are not listed here; slots 2 to 5 hold the title row, avatar, name and list.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.layout_title, 2);
    sViewsWithIds.put(R.id.iv_avatar, 3);
    sViewsWithIds.put(R.id.tv_name, 4);
    sViewsWithIds.put(R.id.list, 5);
  }

  @NonNull
  public final LinearLayout mboundView0;

  public long mDirtyFlags = -1L;

  public LayoutActionSheetBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Six slots cover indexes 0 through 5, which the constructor below reads.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  public LayoutActionSheetBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[1]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.LinearLayout) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[5]
        , (android.widget.TextView) bindings[4]
        );
    btnCancel.setTag(null);
    mboundView0 = (LinearLayout) bindings[0];
    mboundView0.setTag(null);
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
    if (BR.clickListener == variableId) {
      setClickListener((View.OnClickListener) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setClickListener(@Nullable View.OnClickListener ClickListener) {
    this.mClickListener = ClickListener;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.clickListener);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    // Flags are read and zeroed under the lock, so a listener set during this pass sets a fresh
    // bit and gets its own rebind.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    View.OnClickListener clickListener = mClickListener;
    // Mask 0x3 covers the listener bit and the invalidate bit. For example, after invalidateAll
    // the flags are 0x2, and 0x2 & 0x3 is nonzero, so the current listener, which may be null, is
    // applied.
    if ((dirtyFlags & 0x3L) != 0) {
      this.btnCancel.setOnClickListener(clickListener);
    }
  }
}

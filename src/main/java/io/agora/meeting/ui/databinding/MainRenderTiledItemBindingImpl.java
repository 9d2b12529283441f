/*
 * Turns a RenderInfo into view state for one tile. setInfo stores the info, sets dirty bit 0x1 and
 * requests a rebind. executeBindings then snapshots and clears the flags, reads the type, hasAudio
 * and the user's name and role, and pushes them into the name text and the host and mic icons.
 * invalidateAll sets bit 0x2, which takes the same path, so a new info and a full refresh both
 * rewrite every bound view. A null info or null user info falls through to default values instead
 * of throwing.
 */
package io.agora.meeting.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import io.agora.meeting.context.bean.RenderInfo;
import io.agora.meeting.context.bean.RenderInfoType;
import io.agora.meeting.context.bean.UserInfo;
import io.agora.meeting.context.bean.UserRole;
import io.agora.meeting.ui.BR;
import io.agora.meeting.ui.R;
import io.agora.meeting.ui.adapter.BindingAdapters;

public class MainRenderTiledItemBindingImpl extends MainRenderTiledItemBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // Only views without bound expressions are listed here, in slots 4 to 8. The host icon, mic
    // icon and name text fill slots 1 to 3 without an entry in this table.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_avatar, 4);
    sViewsWithIds.put(R.id.fl_video, 5);
    sViewsWithIds.put(R.id.cb_top, 6);
    sViewsWithIds.put(R.id.cb_more, 7);
    sViewsWithIds.put(R.id.stats_container, 8);
  }

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  /**
   * All bits stay set until the constructor's invalidateAll narrows the value to 0x2.
   */
  public long mDirtyFlags = -1L;

  public MainRenderTiledItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Nine slots: the root at 0, the bound views at 1 to 3 and the id-only views at 4 to 8.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  public MainRenderTiledItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Indices must match the slot table: 7 and 6 are the checkboxes, 5 the video, 4 the avatar, 1
    // the host icon, 2 the mic icon, 8 the stats container and 3 the name.
    super(bindingComponent, root, 0
        , (android.widget.CheckBox) bindings[7]
        , (android.widget.CheckBox) bindings[6]
        , (android.widget.FrameLayout) bindings[5]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.FrameLayout) bindings[8]
        , (android.widget.TextView) bindings[3]
        );
    // Clears the tags on the bound views once they are held in fields.
    this.ivHost.setTag(null);
    this.ivMic.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.tvName.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 marks a full refresh and differs from setInfo's 0x1. Both fall inside the 0x3 mask
        // in executeBindings, so they trigger the same work.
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
    if (BR.info == variableId) {
      setInfo((RenderInfo) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setInfo(@Nullable RenderInfo Info) {
    this.mInfo = Info;
    synchronized(this) {
      // OR-ing keeps a pending 0x2 from invalidateAll instead of overwriting it.
      mDirtyFlags |= 0x1L;
    }
    // Notifies listeners on this binding that info changed, before the rebind is scheduled.
    notifyPropertyChanged(BR.info);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Copying and then zeroing under the lock means a setInfo that arrives during the pass sets a
    // fresh bit and schedules its own rebind.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
        String infoUserInfoUserName = null;
        RenderInfoType infoType = null;
        Object infoUserInfoUserRole = null;
        boolean infoHasAudio = false;
        // Reading the field once makes the whole pass use a single info reference.
        RenderInfo info = mInfo;
        UserInfo infoUserInfo = null;
        boolean infoTypeNotMedia = false;
        boolean infoUserInfoUserRoleNotHost = false;

        // The 0x3 mask covers both the info bit and the full-refresh bit. For example, after
        // setInfo the flags are 0x1, and 0x1 & 0x3 is 1, so the values are read.
        if ((dirtyFlags & 0x3L) != 0) {
                if (info != null) {
                    // read info.type
                    infoType = info.getType();
                    // read info.hasAudio
                    infoHasAudio = info.getHasAudio();
                    // read info.userInfo
                    infoUserInfo = info.getUserInfo();
                }

                // read info.type != RenderInfoType.Media
                infoTypeNotMedia = infoType != RenderInfoType.Media;

            // With a null info, infoType stays null and infoTypeNotMedia is true. This block is
            // skipped, so role and name stay null, the role check below yields true and the name
            // text is set to null.
            if (infoUserInfo != null) {
                // read info.userInfo.userRole
                infoUserInfoUserRole = infoUserInfo.getUserRole();
                // read info.userInfo.userName
                infoUserInfoUserName = infoUserInfo.getUserName();
            }

                // read info.userInfo.userRole != UserRole.host
                infoUserInfoUserRoleNotHost = infoUserInfoUserRole != UserRole.host;
        }
        // Uses the same mask as above, so the views are written exactly when the values were read.
        // A pass with no dirty bits changes nothing.
        if ((dirtyFlags & 0x3L) != 0) {
            // Both icons take their activated state from hasAudio. Visibility is decided
            // separately: the host icon by role, the mic icon by type.
            BindingAdapters.bindActivated(this.ivHost, infoHasAudio);
            // bindIsGone gets true for any role other than host, including a null role. For
            // example, a host on a Media tile yields false here and false for the mic.
            BindingAdapters.bindIsGone(this.ivHost, infoUserInfoUserRoleNotHost);
            BindingAdapters.bindActivated(this.ivMic, infoHasAudio);
            BindingAdapters.bindIsGone(this.ivMic, infoTypeNotMedia);
            // The name passes through as null when user info is missing.
            TextViewBindingAdapter.setText(this.tvName, infoUserInfoUserName);
        }
  }
}

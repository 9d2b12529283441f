/*
 * Applies one RenderInfo to a lecturer list item. setRenderInfo sets bit 0x1 and requests a
 * rebind. executeBindings then takes and clears the pending bits under the lock, reads the audio
 * flag and user info, and sets the host icon, mic icon and name through the binding adapters. Bit
 * 0x2 is the full invalidation used on construction.
 */
package io.agora.meeting.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.agora.meeting.context.bean.RenderInfo;
import io.agora.meeting.context.bean.UserRole;
import io.agora.meeting.ui.BR;
import io.agora.meeting.ui.R;
import io.agora.meeting.ui.adapter.BindingAdapters;

public class MainRenderLecturerItemBindingImpl extends MainRenderLecturerItemBinding  {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.iv_avatar, 4);
    sViewsWithIds.put(R.id.fl_video, 5);
  }
  // views
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public MainRenderLecturerItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Six slots: the root, three bound views and the two id-only views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  public MainRenderLecturerItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[5]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.TextView) bindings[3]
        );
    this.ivHost.setTag(null);
    this.ivMic.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.tvName.setTag(null);
    setRootTag(root);
    // Sets bit 0x2, which lies within the 0x3 mask, so the first pass binds all views before any
    // RenderInfo arrives.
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
    if (BR.renderInfo == variableId) {
      setRenderInfo((io.agora.meeting.context.bean.RenderInfo) variable);
    }
    else {
      // Any other variable id is refused with false.
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setRenderInfo(@Nullable RenderInfo RenderInfo) {
    this.mRenderInfo = RenderInfo;
    // Shares the lock with executeBindings, so a value set while a pass runs is bound on the
    // following pass.
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.renderInfo);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Working from a snapshot keeps bits set by later setters for the next pass.
      mDirtyFlags = 0;
    }
    java.lang.String renderInfoUserInfoUserName = null;
    boolean renderInfoUserInfoUserRoleHostNot = false;
    io.agora.meeting.context.bean.UserRole renderInfoUserInfoUserRole = null;
    boolean renderInfoHasAudio = false;
    io.agora.meeting.context.bean.RenderInfo renderInfo = mRenderInfo;
    io.agora.meeting.context.bean.UserInfo renderInfoUserInfo = null;

    // For a null RenderInfo or null user info the name becomes null, the audio flag false, and the
    // role test true, because a null role never equals UserRole.host.
    if ((dirtyFlags & 0x3L) != 0) {



        if (renderInfo != null) {
          // read renderInfo.hasAudio
          renderInfoHasAudio = renderInfo.getHasAudio();
          // read renderInfo.userInfo
          renderInfoUserInfo = renderInfo.getUserInfo();
        }


        if (renderInfoUserInfo != null) {
          // read renderInfo.userInfo.userRole
          renderInfoUserInfoUserRole = renderInfoUserInfo.getUserRole();
          // read renderInfo.userInfo.userName
          renderInfoUserInfoUserName = renderInfoUserInfo.getUserName();
        }


        // read renderInfo.userInfo.userRole != UserRole.host
        renderInfoUserInfoUserRoleHostNot = (renderInfoUserInfoUserRole) != (UserRole.host);
    }

    if ((dirtyFlags & 0x3L) != 0) {

        BindingAdapters.bindActivated(this.ivHost, renderInfoHasAudio);
        BindingAdapters.bindIsGone(this.ivHost, renderInfoUserInfoUserRoleHostNot);
        BindingAdapters.bindActivated(this.ivMic, renderInfoHasAudio);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, renderInfoUserInfoUserName);
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
}

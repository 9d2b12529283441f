/*
 * Updates the lecturer container views from the speaker RenderInfo. setSpeaker records a dirty bit
 * and requests a rebind. executeBindings then takes and clears the pending bits under the lock,
 * reads the speaker's type, media state and user info once, and pushes the results into the views
 * through the binding adapters. Bit 0x1 means the speaker changed and 0x4 a full invalidation; 0x8
 * and 0x10 exist only in the local copy during a pass.
 */
package io.agora.meeting.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.agora.meeting.context.bean.RenderInfo;
import io.agora.meeting.context.bean.RenderInfoType;
import io.agora.meeting.context.bean.UserRole;
import io.agora.meeting.ui.BR;
import io.agora.meeting.ui.R;
import io.agora.meeting.ui.adapter.BindingAdapters;
import io.agora.meeting.ui.module.main.render.lecturer.LecturerLayoutVM;

public class MainRenderLecturerContainerBindingImpl extends MainRenderLecturerContainerBinding  {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Views with an id but no binding expression get fixed slots 9 to 12, after the root at 0 and
   * the bound views at 1 to 8.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.fl_video, 9);
    sViewsWithIds.put(R.id.iv_tiled_switch, 10);
    sViewsWithIds.put(R.id.list, 11);
    sViewsWithIds.put(R.id.stats_container, 12);
  }
  // views
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public MainRenderLecturerContainerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the inflated tree and fills a 13-entry array, one slot per root, bound
    // view and id listed in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  public MainRenderLecturerContainerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[9]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.ImageView) bindings[10]
        , (io.agora.meeting.ui.widget.TouchRecyclerView) bindings[11]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.FrameLayout) bindings[12]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[3]
        );
    // Each bound view was found through a tag in the layout; clearing it once the slot is filled
    // leaves the tag free.
    this.ivAvatar.setTag(null);
    this.ivHost.setTag(null);
    this.ivMic.setTag(null);
    this.ivShare.setTag(null);
    this.llLecturerInfo.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.tvEnterWhiteboard.setTag(null);
    this.tvName.setTag(null);
    this.tvStopScreen.setTag(null);
    // Attaches this binding to the root so the library can return it later for that view.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 falls inside the 0x5 mask checked in executeBindings, so the first pass binds every
        // view even before a speaker is set.
        mDirtyFlags = 0x4L;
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
    // Returns false for an id this layout does not declare, so generic callers know the value was
    // not taken.
    boolean variableSet = true;
    if (BR.speaker == variableId) {
      setSpeaker((io.agora.meeting.context.bean.RenderInfo) variable);
    }
    else if (BR.viewModel == variableId) {
      setViewModel((io.agora.meeting.ui.module.main.render.lecturer.LecturerLayoutVM) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setSpeaker(@Nullable RenderInfo Speaker) {
    this.mSpeaker = Speaker;
    // Set under the lock executeBindings uses to take and reset the flags, so a change made during
    // a pass is kept for the next pass.
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.speaker);
    super.requestRebind();
  }
  @Override
  public void setViewModel(@Nullable LecturerLayoutVM ViewModel) {
    this.mViewModel = ViewModel;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field count is 0, so no observable field is ever registered and none can mark the
    // binding dirty.
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Taking a snapshot and zeroing the shared flags lets the pass work on stable bits while
      // setters keep adding new ones.
      mDirtyFlags = 0;
    }
    java.lang.String speakerUserInfoUserName = null;
    io.agora.meeting.context.bean.RenderInfo speaker = mSpeaker;
    boolean speakerIsMedia = false;
    boolean speakerUserInfoUserRoleHostNot = false;
    boolean speakerIsBoardNot = false;
    io.agora.meeting.context.bean.RenderInfoType speakerType = null;
    io.agora.meeting.context.bean.UserRole speakerUserInfoUserRole = null;
    boolean speakerIsMeNot = false;
    boolean speakerIsScreenSharingNot = false;
    boolean speakerNull = false;
    boolean speakerHasAudio = false;
    boolean speakerHasVideo = false;
    boolean speakerIsMe = false;
    boolean tvStopScreenGone = false;
    io.agora.meeting.context.bean.UserInfo speakerUserInfo = null;

    if ((dirtyFlags & 0x5L) != 0) {



        // With a null speaker every read is skipped: speakerNull, speakerIsBoardNot,
        // speakerIsScreenSharingNot and the host comparison come out true, while the video, audio
        // and media flags stay false.
        if (speaker != null) {
          // read speaker.hasVideo
          speakerHasVideo = speaker.getHasVideo();
          // read speaker.type
          speakerType = speaker.getType();
          // read speaker.hasAudio
          speakerHasAudio = speaker.getHasAudio();
          // read speaker.userInfo
          speakerUserInfo = speaker.getUserInfo();
        }


        // read speaker == null
        speakerNull = (speaker) == (null);
        // read speaker.type != RenderInfoType.Board
        speakerIsBoardNot = (speakerType) != (RenderInfoType.Board);
        // read speaker.type == RenderInfoType.Media
        speakerIsMedia = (speakerType) == (RenderInfoType.Media);
        // read speaker.type != RenderInfoType.ScreenSharing
        speakerIsScreenSharingNot = (speakerType) != (RenderInfoType.ScreenSharing);
        if((dirtyFlags & 0x5L) != 0) {
          // 0x10: not screen sharing, 0x8: screen sharing (speaker.isMe is needed)
          if(speakerIsScreenSharingNot) {
                  dirtyFlags |= 0x10L;
          }
          else {
                  dirtyFlags |= 0x8L;
          }
        }


        if (speakerUserInfo != null) {
          // read speaker.userInfo.userRole
          speakerUserInfoUserRole = speakerUserInfo.getUserRole();
          // read speaker.userInfo.userName
          speakerUserInfoUserName = speakerUserInfo.getUserName();
        }


        // read speaker.userInfo.userRole != UserRole.host
        speakerUserInfoUserRoleHostNot = (speakerUserInfoUserRole) != (UserRole.host);
    }
    // Only a ScreenSharing speaker reaches this; for other types speakerIsMeNot keeps false and is
    // never used.
    if ((dirtyFlags & 0x8L) != 0) {

        if (speaker != null) {
          // read speaker.isMe
          speakerIsMe = speaker.isMe();
        }


        // read !(speaker.isMe)
        speakerIsMeNot = !speakerIsMe;
    }

    // Example: a ScreenSharing speaker with isMe true gives speakerIsMeNot false, so the value
    // handed to the stop button is false; a Media speaker gives true.
    if ((dirtyFlags & 0x5L) != 0) {
        // the stop button only shows while the local user shares their own screen
        tvStopScreenGone = speakerIsScreenSharingNot ? true : speakerIsMeNot;
    }

    if ((dirtyFlags & 0x5L) != 0) {

        // The mic icon takes the audio flag as its activated state rather than as visibility, and
        // tvName receives null when the speaker or its user info is null.
        BindingAdapters.bindIsGone(this.ivAvatar, speakerHasVideo);
        BindingAdapters.bindIsGone(this.ivHost, speakerUserInfoUserRoleHostNot);
        BindingAdapters.bindActivated(this.ivMic, speakerHasAudio);
        BindingAdapters.bindIsGone(this.ivShare, speakerIsMedia);
        BindingAdapters.bindIsGone(this.llLecturerInfo, speakerNull);
        BindingAdapters.bindIsGone(this.tvEnterWhiteboard, speakerIsBoardNot);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, speakerUserInfoUserName);
        BindingAdapters.bindIsGone(this.tvStopScreen, tvStopScreenGone);
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
}

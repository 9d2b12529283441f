/*
 * Holds typed references to the login screen's views so callers avoid repeated lookups. Both
 * inflate overloads create the activity_login layout and pass its root to bind, which resolves
 * each child view by id and builds the instance. The fields are final and set once in the
 * constructor, so a binding reflects the view tree it was built from.
 */
package io.agora.meeting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import io.agora.meeting.R;
import io.agora.meeting.ui.widget.AutoEditText;
import io.agora.meeting.ui.widget.LoadingButton;

/**
 * The type Activity login binding.
 */
public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind casts the given view to LinearLayout, so a root of another
   * type fails with ClassCastException.
   */
  @NonNull public final LinearLayout rootView;

  @NonNull public final AutoEditText aetName;

  @NonNull public final AutoEditText aetRoomName;

  @NonNull public final AutoEditText aetRoomPwd;

  @NonNull public final LoadingButton btnEnter;

  @NonNull public final LinearLayout layoutLimitTip;

  @NonNull public final Switch swCamera;

  @NonNull public final Switch swMic;

  @NonNull public final Toolbar toolbar;

  @NonNull public final TextView tvCamera;

  @NonNull public final TextView tvLimitTip;

  @NonNull public final TextView tvMic;

  @NonNull public final TextView tvTips;

  public ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull AutoEditText aetName,
      @NonNull AutoEditText aetRoomName, @NonNull AutoEditText aetRoomPwd,
      @NonNull LoadingButton btnEnter, @NonNull LinearLayout layoutLimitTip,
      @NonNull Switch swCamera, @NonNull Switch swMic, @NonNull Toolbar toolbar,
      @NonNull TextView tvCamera, @NonNull TextView tvLimitTip, @NonNull TextView tvMic,
      @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.aetName = aetName;
    this.aetRoomName = aetRoomName;
    this.aetRoomPwd = aetRoomPwd;
    this.btnEnter = btnEnter;
    this.layoutLimitTip = layoutLimitTip;
    this.swCamera = swCamera;
    this.swMic = swMic;
    this.toolbar = toolbar;
    this.tvCamera = tvCamera;
    this.tvLimitTip = tvLimitTip;
    this.tvMic = tvMic;
    this.tvTips = tvTips;
  }

  /**
   * Returns the root typed as LinearLayout, narrowing the ViewBinding return type.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate activity login binding.
   *
   * @param inflater the inflater
   * @return the activity login binding
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout is inflated without parent layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate activity login binding.
   *
   * @param inflater the inflater
   * @param parent the parent
   * @param attachToParent the attach to parent
   * @return the activity login binding
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than the parent,
    // which bind needs; the parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      // Attaching is done by hand after inflation, and passing attachToParent true with a null
      // parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind activity login binding.
   *
   * @param rootView the root view
   * @return the activity login binding
   */
  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, so when a lookup returns null the break leaves
    // it naming that view for the exception message.
    String missingId;
    // Lookups run in a fixed order and stop at the first missing view: if sw_mic is absent,
    // missingId is left at swMic and later views are never searched.
    missingId: {
      missingId = "aetName";
      AutoEditText aetName = rootView.findViewById(R.id.aet_name);
      if (aetName == null) {
        break missingId;
      }

      missingId = "aetRoomName";
      AutoEditText aetRoomName = rootView.findViewById(R.id.aet_room_name);
      if (aetRoomName == null) {
        break missingId;
      }

      missingId = "aetRoomPwd";
      AutoEditText aetRoomPwd = rootView.findViewById(R.id.aet_room_pwd);
      if (aetRoomPwd == null) {
        break missingId;
      }

      missingId = "btnEnter";
      LoadingButton btnEnter = rootView.findViewById(R.id.btn_enter);
      if (btnEnter == null) {
        break missingId;
      }

      missingId = "layoutLimitTip";
      LinearLayout layoutLimitTip = rootView.findViewById(R.id.layout_limit_tip);
      if (layoutLimitTip == null) {
        break missingId;
      }

      missingId = "swCamera";
      Switch swCamera = rootView.findViewById(R.id.sw_camera);
      if (swCamera == null) {
        break missingId;
      }

      missingId = "swMic";
      Switch swMic = rootView.findViewById(R.id.sw_mic);
      if (swMic == null) {
        break missingId;
      }

      missingId = "toolbar";
      Toolbar toolbar = rootView.findViewById(R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      missingId = "tvCamera";
      TextView tvCamera = rootView.findViewById(R.id.tv_camera);
      if (tvCamera == null) {
        break missingId;
      }

      missingId = "tvLimitTip";
      TextView tvLimitTip = rootView.findViewById(R.id.tv_limit_tip);
      if (tvLimitTip == null) {
        break missingId;
      }

      missingId = "tvMic";
      TextView tvMic = rootView.findViewById(R.id.tv_mic);
      if (tvMic == null) {
        break missingId;
      }

      missingId = "tvTips";
      TextView tvTips = rootView.findViewById(R.id.tv_tips);
      if (tvTips == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded, so every view passed to the constructor is
      // non-null.
      return new ActivityLoginBinding((LinearLayout) rootView, aetName, aetRoomName, aetRoomPwd,
          btnEnter, layoutLimitTip, swCamera, swMic, toolbar, tvCamera, tvLimitTip, tvMic, tvTips);
    }
    // Reached only by a break; the message names the field, not the resource id, for example
    // Missing required view with ID: swMic.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Declares the typed binding for the action sheet layout: a cancel button, a title row with avatar
 * and name, a list, and a bindable click listener. All views are final fields handed in by the
 * concrete subclass constructor. Inflate overloads without a component use DataBindingUtil's
 * default component and end in ViewDataBinding.inflateInternal with the action sheet layout id.
 * bind goes through the library's static bind the same way and casts the result.
 */
package io.agora.meeting.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.agora.meeting.ui.R;

public abstract class LayoutActionSheetBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCancel;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final LinearLayout layoutTitle;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView tvName;

  /**
   * Holds the listener that the subclass sets on the cancel button during binding. It stays null
   * until setClickListener runs.
   */
  @Bindable
  public View.OnClickListener mClickListener;

  /**
   * Receives the views in this order from the subclass, which takes them out of the mapped
   * bindings array by slot.
   */
  public LayoutActionSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnCancel, ImageView ivAvatar, LinearLayout layoutTitle, RecyclerView list,
      TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.ivAvatar = ivAvatar;
    this.layoutTitle = layoutTitle;
    this.list = list;
    this.tvName = tvName;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  @NonNull
  public static LayoutActionSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutActionSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutActionSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_action_sheet, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutActionSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false inflate the sheet detached, so the caller must add the root view
    // itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_action_sheet, null, false, component);
  }

  public static LayoutActionSheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutActionSheetBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from the action sheet layout.
    return (LayoutActionSheetBinding)bind(component, view, R.layout.layout_action_sheet);
  }
}

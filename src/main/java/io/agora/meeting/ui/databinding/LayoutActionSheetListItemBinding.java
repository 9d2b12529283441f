/*
 * Declares the typed binding for one action sheet list row, with two bindable values, a click
 * listener and a title, and no view fields. The setters are abstract and left to the subclass; the
 * getters return the stored fields, which are null until set. The inflate and bind overloads
 * follow the same pattern as the other bindings, keyed by the list item layout id and defaulting
 * to DataBindingUtil's default component.
 */
package io.agora.meeting.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.agora.meeting.ui.R;

public abstract class LayoutActionSheetListItemBinding extends ViewDataBinding {
  @Bindable
  public View.OnClickListener mClickListener;

  @Bindable
  public String mTitle;

  /**
   * Only the component, the root and the observed-field count are forwarded, because this binding
   * holds no id-bound views.
   */
  public LayoutActionSheetListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static LayoutActionSheetListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutActionSheetListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutActionSheetListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_action_sheet_list_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutActionSheetListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false inflate the row detached and without parent layout params.
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_action_sheet_list_item, null, false, component);
  }

  public static LayoutActionSheetListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutActionSheetListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from the list item layout.
    return (LayoutActionSheetListItemBinding)bind(component, view, R.layout.layout_action_sheet_list_item);
  }
}

/*
 * Declares the data-binding holder for the message_notify_item layout: four child views (a
 * countdown text view, a linear layout and two text views) plus one bindable NotifyMessage
 * variable. The class is abstract. setNotify is supplied by a subclass, and the static inflate and
 * bind helpers go through ViewDataBinding, which picks the concrete class from the layout id.
 * Overloads without a component argument use DataBindingUtil's default component and forward to
 * the deprecated overloads that take the component explicitly.
 */
package io.agora.meeting.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.agora.meeting.context.bean.NotifyMessage;
import io.agora.meeting.ui.R;
import io.agora.meeting.ui.widget.CountDownTextView;

public abstract class MessageNotifyItemBinding extends ViewDataBinding {
  @NonNull
  public final CountDownTextView cdtv;

  @NonNull
  public final LinearLayout llLayout;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTime;

  /**
   * Holds whatever setNotify last stored, and getNotify returns it; the value stays null until a
   * notify message is set.
   */
  @Bindable
  public NotifyMessage mNotify;

  /**
   * _localFieldCount is handed to ViewDataBinding to size its tracking of observable fields. The
   * four views arrive already resolved and cast by the subclass constructor.
   */
  public MessageNotifyItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CountDownTextView cdtv, LinearLayout llLayout, TextView tvContent, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cdtv = cdtv;
    this.llLayout = llLayout;
    this.tvContent = tvContent;
    this.tvTime = tvTime;
  }

  public abstract void setNotify(@Nullable NotifyMessage notify);

  @Nullable
  public NotifyMessage getNotify() {
    return mNotify;
  }

  @NonNull
  public static MessageNotifyItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Takes the path with no parent: the overload that accepts only a component inflates with a
    // null root and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MessageNotifyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MessageNotifyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding mapped to that layout id. root
    // and attachToRoot keep their usual LayoutInflater meaning.
    return ViewDataBinding.<MessageNotifyItemBinding>inflateInternal(inflater, R.layout.message_notify_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MessageNotifyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MessageNotifyItemBinding>inflateInternal(inflater, R.layout.message_notify_item, null, false, component);
  }

  public static MessageNotifyItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MessageNotifyItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The static ViewDataBinding.bind finds the binding for an existing view using the layout id.
    // The cast requires that id to map to a MessageNotifyItemBinding subclass.
    return (MessageNotifyItemBinding)bind(component, view, R.layout.message_notify_item);
  }
}

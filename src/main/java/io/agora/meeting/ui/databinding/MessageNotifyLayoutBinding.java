/*
 * Abstract data-binding holder for message_notify_layout, exposing its RecyclerView as list and
 * one bindable NotifyVM variable. The static inflate and bind helpers delegate to ViewDataBinding,
 * which uses the layout id to choose the concrete subclass. Variants without a component argument
 * pass DataBindingUtil's default component. A subclass supplies setViewModel, and getViewModel
 * returns whatever that setter last stored.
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
import androidx.recyclerview.widget.RecyclerView;

import io.agora.meeting.ui.R;
import io.agora.meeting.ui.module.notify.NotifyVM;

public abstract class MessageNotifyLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView list;

  /**
   * Null until setViewModel is called.
   */
  @Bindable
  public NotifyVM mViewModel;

  /**
   * The RecyclerView is resolved by the subclass before this constructor runs. _localFieldCount
   * sizes the observable-field tracking kept by ViewDataBinding.
   */
  public MessageNotifyLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView list) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
  }

  public abstract void setViewModel(@Nullable NotifyVM viewModel);

  @Nullable
  public NotifyVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static MessageNotifyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null root and no attaching, by way of the overload that takes only a
    // component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MessageNotifyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MessageNotifyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and returns the binding that the data-binding mapper associates with
    // R.layout.message_notify_layout.
    return ViewDataBinding.<MessageNotifyLayoutBinding>inflateInternal(inflater, R.layout.message_notify_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MessageNotifyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MessageNotifyLayoutBinding>inflateInternal(inflater, R.layout.message_notify_layout, null, false, component);
  }

  public static MessageNotifyLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MessageNotifyLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for an existing view by layout id. The cast requires that id
    // to map to this class.
    return (MessageNotifyLayoutBinding)bind(component, view, R.layout.message_notify_layout);
  }
}

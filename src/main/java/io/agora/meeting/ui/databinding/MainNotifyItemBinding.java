/*
 * Declares the data-binding class for main_notify_item: a CountDownTextView and a content TextView
 * plus a bindable NotifyMessage variable. The inflate overloads all reach the data-binding
 * library's inflateInternal with this layout id, and the bind overloads map an existing view
 * through the library. setNotify is abstract, so a concrete generated subclass determines how a
 * message reaches the views.
 */
package io.agora.meeting.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.agora.meeting.context.bean.NotifyMessage;
import io.agora.meeting.ui.R;
import io.agora.meeting.ui.widget.CountDownTextView;

public abstract class MainNotifyItemBinding extends ViewDataBinding {
  @NonNull
  public final CountDownTextView cdtv;

  @NonNull
  public final TextView tvContent;

  /**
   * Backing field for the notify variable, set by the subclass's setNotify and read back by
   * getNotify.
   */
  @Bindable
  public NotifyMessage mNotify;

  /**
   * _localFieldCount tells the library how many observable fields the binding tracks. cdtv and
   * tvContent are the views the subclass takes from the inflated layout.
   */
  public MainNotifyItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CountDownTextView cdtv, TextView tvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cdtv = cdtv;
    this.tvContent = tvContent;
  }

  public abstract void setNotify(@Nullable NotifyMessage notify);

  @Nullable
  public NotifyMessage getNotify() {
    return mNotify;
  }

  @NonNull
  public static MainNotifyItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload, which inflates without a parent and without attaching,
    // using the default binding component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MainNotifyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the parent and attach choice but fills in the application's default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainNotifyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The data-binding library inflates main_notify_item into the given parent if requested and
    // returns the binding typed as this class.
    return ViewDataBinding.<MainNotifyItemBinding>inflateInternal(inflater, R.layout.main_notify_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MainNotifyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument overload with a null parent and attachToRoot false, so the
    // root gets no parent layout parameters.
    return ViewDataBinding.<MainNotifyItemBinding>inflateInternal(inflater, R.layout.main_notify_item, null, false, component);
  }

  public static MainNotifyItemBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default binding component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainNotifyItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The library's bind returns a general ViewDataBinding for the layout id, which is cast to
    // this type. The view must come from main_notify_item.
    return (MainNotifyItemBinding)bind(component, view, R.layout.main_notify_item);
  }
}

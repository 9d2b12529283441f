/*
 * Holds the chat panel's views and the ChatVM variable: the send button, the message input, the
 * message list and an outside-touch view. Static factories inflate message_chat_layout or attach
 * to an existing view of it, all through inflateInternal or bind with that layout id. They use the
 * default binding component when none is given, and the subclass supplies setViewModel.
 */
package io.agora.meeting.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.agora.meeting.ui.R;
import io.agora.meeting.ui.module.chat.ChatVM;

public abstract class MessageChatLayoutBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSend;

  @NonNull
  public final EditText etMsg;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final View touchOutside;

  /**
   * Set by setViewModel, but executeBindings in the subclass writes nothing from it. The list,
   * input and send button therefore receive nothing from it through this binding.
   */
  @Bindable
  public ChatVM mViewModel;

  /**
   * The four views are stored as given and never reassigned; the subclass passes zero local
   * fields.
   */
  public MessageChatLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnSend, EditText etMsg, RecyclerView list, View touchOutside) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSend = btnSend;
    this.etMsg = etMsg;
    this.list = list;
    this.touchOutside = touchOutside;
  }

  /**
   * The implementation only stores the model.
   */
  public abstract void setViewModel(@Nullable ChatVM viewModel);

  @Nullable
  public ChatVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static MessageChatLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the panel root comes back detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MessageChatLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MessageChatLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // attachToParent true adds the panel root to parent immediately.
    return ViewDataBinding.<MessageChatLayoutBinding>inflateInternal(inflater, R.layout.message_chat_layout, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static MessageChatLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MessageChatLayoutBinding>inflateInternal(inflater, R.layout.message_chat_layout, null, false, component);
  }

  public static MessageChatLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MessageChatLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from message_chat_layout.
    return (MessageChatLayoutBinding)bind(component, view, R.layout.message_chat_layout);
  }
}

/*
 * Holds references to the views of one chat message row, together with the ChatMessage bound to
 * them. The views are the failure and sending icons, the content bubble, and the content, name and
 * time texts. Static factories inflate message_chat_item or attach to an existing view of it, all
 * through inflateInternal or bind with that layout id. They use the default binding component when
 * none is passed, and the subclass implements setMessage and performs the actual binding.
 */
package io.agora.meeting.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.agora.meeting.context.bean.ChatMessage;
import io.agora.meeting.ui.R;

public abstract class MessageChatItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivFailed;

  @NonNull
  public final AppCompatImageView ivSending;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  /**
   * The message shown by this row, null until setMessage is called. With null, the subclass falls
   * back to the look of a message from someone else with no send state.
   */
  @Bindable
  public ChatMessage mMessage;

  /**
   * The subclass passes zero local fields because it observes nothing inside the message. The
   * views are stored exactly as passed.
   */
  public MessageChatItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivFailed, AppCompatImageView ivSending, LinearLayout layoutContent,
      TextView tvContent, TextView tvName, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivFailed = ivFailed;
    this.ivSending = ivSending;
    this.layoutContent = layoutContent;
    this.tvContent = tvContent;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  /**
   * The implementation sets the message's dirty bit and requests a rebind, so every row view is
   * refreshed from the new message.
   */
  public abstract void setMessage(@Nullable ChatMessage message);

  @Nullable
  public ChatMessage getMessage() {
    return mMessage;
  }

  @NonNull
  public static MessageChatItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the row root comes back detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MessageChatItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MessageChatItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // attachToParent true adds the row to parent at once.
    return ViewDataBinding.<MessageChatItemBinding>inflateInternal(inflater, R.layout.message_chat_item, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static MessageChatItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MessageChatItemBinding>inflateInternal(inflater, R.layout.message_chat_item, null, false, component);
  }

  public static MessageChatItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MessageChatItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from message_chat_item.
    return (MessageChatItemBinding)bind(component, view, R.layout.message_chat_item);
  }
}

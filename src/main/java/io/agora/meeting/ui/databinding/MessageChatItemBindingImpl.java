/*
 * Renders one chat message in a single pass over the ChatMessage. That pass sets the content,
 * sender name, bubble side and background, text and link colours, and the sending and failed
 * indicators. There are only two dirty bits, 0x1 when setMessage replaces the message and 0x2 for
 * a full invalidation, and either one recomputes every view. No field of the message is observed,
 * so a change inside an existing ChatMessage shows only after setMessage is called again or the
 * binding is invalidated.
 */
package io.agora.meeting.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.agora.meeting.ui.BR;
import io.agora.meeting.ui.R;

public class MessageChatItemBindingImpl extends MessageChatItemBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // tvTime is found by id in slot 6 rather than by a binding tag. It gets no bound value,
        // and the constructor leaves its tag alone.
        sViewsWithIds.put(R.id.tv_time, 6);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    public MessageChatItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: 0 is the root RelativeLayout, 1 to 5 are the tagged views, and 6 is the
        // time text located by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public MessageChatItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: this row registers no LiveData or observable.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            );
        this.ivFailed.setTag(null);
        this.ivSending.setTag(null);
        this.layoutContent.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvContent.setTag(null);
        this.tvName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 lies within the 0x3 mask, so a full invalidation rebuilds every view, just
                // as a new message does.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts only the message variable; other ids return false and leave the state unchanged.
        if (BR.message == variableId) {
            setMessage((io.agora.meeting.context.bean.ChatMessage) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMessage(@Nullable io.agora.meeting.context.bean.ChatMessage Message) {
        this.mMessage = Message;
        synchronized(this) {
            // Even passing the same message again sets 0x1, so all views are rewritten.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.message);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Empty because no slots are registered, so every call reports no change.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are taken and cleared under the lock, so bits set during this pass
            // schedule another one.
            mDirtyFlags = 0;
        }
        boolean isNotFailed = false;
        android.graphics.drawable.Drawable messageIsFromMyselfBgDrawableMessageIsFromMyselfBgChatMeDrawableMessageIsFromMyselfBgChatOther = null;
        int tvContentAndroidTextSelectableIsFromMyselfTvContentAndroidColorWhiteTvContentAndroidColorGlobal_text_color_black = 0;
        // Read once so all derived values come from the same message.
        io.agora.meeting.context.bean.ChatMessage message = mMessage;
        java.lang.String messageContent = null;
        boolean isNotSending = false;
        java.lang.String messageFromUserUserName = null;
        boolean messageIsFromMyself = false;
        int tvContentAndroidTextSelectableIsFromMyselfTvContentAndroidColorWhiteTvContentAndroidColorAccent = 0;
        io.agora.meeting.context.bean.UserInfo messageFromUser = null;
        io.agora.meeting.context.bean.MessageSendState messageSendState = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null message every derived value keeps its default: content and name
                // null, sendState null and isFromMyself false.
                if (message != null) {
                    // read message.content
                    messageContent = message.getContent();
                    // read message.fromUser
                    messageFromUser = message.getFromUser();
                    // read message.sendState
                    messageSendState = message.getSendState();
                    // read message.isFromMyself
                    messageIsFromMyself = message.isFromMyself();
                }


                if((dirtyFlags & 0x3L) != 0) {
                    if(messageIsFromMyself) {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                    }
                }


                // read message.sendState != io.agora.meeting.context.bean.MessageSendState.Sending
                isNotSending = (messageSendState) != (io.agora.meeting.context.bean.MessageSendState.Sending);
                // read message.sendState != io.agora.meeting.context.bean.MessageSendState.Fail
                isNotFailed = (messageSendState) != (io.agora.meeting.context.bean.MessageSendState.Fail);
                // read message.isFromMyself ? @android:color/white : @color/global_text_color_black
                tvContentAndroidTextSelectableIsFromMyselfTvContentAndroidColorWhiteTvContentAndroidColorGlobal_text_color_black = ((messageIsFromMyself) ? (getColorFromResource(tvContent, android.R.color.white)) : (getColorFromResource(tvContent, R.color.global_text_color_black)));
                // read message.isFromMyself ? @drawable/bg_chat_me : @drawable/bg_chat_other
                messageIsFromMyselfBgDrawableMessageIsFromMyselfBgChatMeDrawableMessageIsFromMyselfBgChatOther = ((messageIsFromMyself) ? (getDrawableFromResource(layoutContent, R.drawable.bg_chat_me)) : (getDrawableFromResource(layoutContent, R.drawable.bg_chat_other)));
                // read message.isFromMyself ? @android:color/white : @color/global_accent
                tvContentAndroidTextSelectableIsFromMyselfTvContentAndroidColorWhiteTvContentAndroidColorAccent = ((messageIsFromMyself) ? (getColorFromResource(tvContent, android.R.color.white)) : (getColorFromResource(tvContent, R.color.global_accent)));
                // read message.fromUser.userName
                if (messageFromUser != null) {
                    // A message with no sender leaves the name null.
                    messageFromUserUserName = messageFromUser.getUserName();
                }
        }
        // Example: a message from myself in state Sending gives isNotSending false and isNotFailed
        // true, white text and link colour, the bg_chat_me background, and alignment to the parent
        // end. A null message gives isNotSending and isNotFailed both true, because null differs
        // from both states, plus bg_chat_other, black text and accent links.
        if ((dirtyFlags & 0x3L) != 0) {
            io.agora.meeting.ui.adapter.BindingAdapters.bindIsGone(this.ivFailed, isNotFailed);
            io.agora.meeting.ui.adapter.BindingAdapters.bindIsGone(this.ivSending, isNotSending);
            // The same isFromMyself flag drives the alignment, the background, both colours and
            // the name's bindIsGone, so these always agree for one message.
            io.agora.meeting.ui.adapter.BindingAdapters.bindAlignParentEnd(this.layoutContent, messageIsFromMyself);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.layoutContent, messageIsFromMyselfBgDrawableMessageIsFromMyselfBgChatMeDrawableMessageIsFromMyselfBgChatOther);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvContent, messageContent);
            // Both colour ints were resolved from resources against tvContent's context earlier in
            // this method. A row reused for a different sender therefore gets both colours
            // replaced on every bind.
            this.tvContent.setTextColor(tvContentAndroidTextSelectableIsFromMyselfTvContentAndroidColorWhiteTvContentAndroidColorGlobal_text_color_black);
            this.tvContent.setLinkTextColor(tvContentAndroidTextSelectableIsFromMyselfTvContentAndroidColorWhiteTvContentAndroidColorAccent);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, messageFromUserUserName);
            io.agora.meeting.ui.adapter.BindingAdapters.bindIsGone(this.tvName, messageIsFromMyself);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): message
        flag 1 (0x2L): null
        flags 2-7 (0x4L-0x80L): branches of message.isFromMyself
    flag mapping end*/
}

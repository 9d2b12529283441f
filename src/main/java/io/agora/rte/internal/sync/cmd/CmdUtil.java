/*
 * Turns command JSON text into AgoraRte messages through the shared INSTANCE. Each method parses
 * the text into a CmdResponseBody whose payload type is fixed by a TypeToken, then rebuilds the
 * payload.
 */
package io.agora.rte.internal.sync.cmd;

import io.agora.rte.AgoraRteActionMessage;
import io.agora.rte.AgoraRteActionType;
import io.agora.rte.AgoraRteChatFromUser;
import io.agora.rte.AgoraRteChatMsg;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import kotlin.jvm.internal.Intrinsics;

public final class CmdUtil {
    public static final CmdUtil INSTANCE = new CmdUtil();

    public final AgoraRteActionMessage buildActionMessage(String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        // The anonymous TypeToken subclass keeps the generic type at runtime, so Gson builds data
        // as CmdActionMsgRes; malformed text makes fromJson throw.
        CmdActionMsgRes data = (CmdActionMsgRes) ((CmdResponseBody) new Gson().fromJson(text, new TypeToken<CmdResponseBody<CmdActionMsgRes>>() {
        }.getType())).getData();
        return new AgoraRteActionMessage(data.getProcessUuid(), AgoraRteActionType.Companion.toType(data.getAction()), data.getFromUser().toAgoraRteUserInfo(), data.getTimeout(), data.getPayload());
    }

    public final AgoraRteChatMsg buildMessage(String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        AgoraRteChatMsg chatMsg = (AgoraRteChatMsg) ((CmdResponseBody) new Gson().fromJson(text, new TypeToken<CmdResponseBody<AgoraRteChatMsg>>() {
        }.getType())).getData();
        // The sender is copied into a new AgoraRteChatFromUser that holds only its uuid, name and
        // role.
        return new AgoraRteChatMsg(new AgoraRteChatFromUser(chatMsg.getFromUser().getUserUuid(), chatMsg.getFromUser().getUserName(), chatMsg.getFromUser().getRole()), chatMsg.getMessage(), chatMsg.getMessageId(), chatMsg.getSendTime());
    }
}

/*
 * Callback interface for decoded scene commands: chat, custom and scene messages, scene and user
 * property changes, stream add, remove and update, user state changes, and batched join and leave.
 * Its parameters are AgoraRte model types, not the Cmd response classes.
 */
package io.agora.rte.internal.sync.cmd;

import io.agora.rte.AgoraRteChatMsg;
import io.agora.rte.AgoraRteMessage;
import io.agora.rte.AgoraRteStreamEvent;
import io.agora.rte.AgoraRteUserEvent;
import io.agora.rte.AgoraRteUserInfo;
import io.agora.rte.InternalAgoraRteUserInfo;

import java.util.List;
import java.util.Map;

public interface CmdHandlerListener {

    void onChannelCustomMessageReceived(String message, AgoraRteUserInfo fromUser);

    void onSceneChatMessageReceived(AgoraRteChatMsg chatMsg);

    void onSceneMessageReceived(AgoraRteMessage message);

    void onScenePropertiesChanged(Map<String, Object> properties, Map<String, Object> cause, String extra, AgoraRteUserInfo operator);

    void onSceneStreamAdded(AgoraRteStreamEvent streamEvent);

    void onSceneStreamRemoved(AgoraRteStreamEvent streamEvent);

    void onSceneStreamUpdated(AgoraRteStreamEvent streamEvent);

    /**
     * One call carries the affected users, their user events, and the stream events added and
     * removed with them.
     */
    void onSceneUserJoinLeave(List<InternalAgoraRteUserInfo> users, List<AgoraRteUserEvent> userEvents, List<AgoraRteStreamEvent> addedStreams, List<AgoraRteStreamEvent> removedStreams);

    void onSceneUserPropertyUpdated(AgoraRteUserInfo user, Map<String, Object> properties, Map<String, Object> cause, String extra, AgoraRteUserInfo operator);

    void onSceneUserStateChanged(AgoraRteUserEvent userEvent);

}

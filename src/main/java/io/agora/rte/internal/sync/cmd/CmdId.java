/*
 * Ids are grouped by range: room events 1 to 6, user events 20 to 23, stream events 40 and 41, and
 * peer custom messages 1001. value is the number that arrives on the wire, and getValue() returns
 * the same.
 */
package io.agora.rte.internal.sync.cmd;

import io.agora.rte.annotation.Keep;

/**
 * The ids of the commands the backend pushes on a scene's channel (and to peers). The backend
 * stand-in in stubs/ sends these same values.
 */
@Keep
public enum CmdId {
    RoomStateChange(1),
    RoomMuteStateChange(2),
    RoomPropertyChanged(3),
    RoomPropertyChangeBatch(4),
    ChannelMsgReceived(5),
    ChannelCustomMsgReceived(6),
    UserJoinOrLeave(20),
    UserStateChange(21),
    UserPropertyChanged(22),
    UserPropertiesChangedBatch(23),
    StreamStateChange(40),
    StreamStateChangeBatch(41),
    PeerCustomMsgReceived(1001);
    public final int value;

    CmdId(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }
}

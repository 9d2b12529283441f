/*
 * Records a mute change in a scene: one RoleMuteConfig each for chat, video and audio, plus the
 * user who made the change.
 */
package io.agora.rte.internal.sync.cmd;

import io.agora.rte.annotation.Keep;
import io.agora.rte.internal.server.RoleMuteConfig;

import kotlin.jvm.internal.Intrinsics;

/**
 * Only operator is null-checked. muteChat, muteVideo and muteAudio are stored exactly as
 * received.
 */
@Keep
public final class CMDSceneMuteState {


    public final RoleMuteConfig muteChat;

    /**
     * mute video permission
     */
    public final RoleMuteConfig getMuteVideo() {
        return this.muteVideo;
    }

    public final RoleMuteConfig muteVideo;

    /**
     * mute audio permission
     */
    public final RoleMuteConfig getMuteAudio() {
        return this.muteAudio;
    }

    public final RoleMuteConfig muteAudio;

    public final RoleMuteConfig getMuteChat() {
        return this.muteChat;
    }

    /**
     * Only this field is guaranteed non-null after construction, so getOperator() needs no null
     * check, while each of the three mute configs does.
     */
    public final CmdUserRes operator;

    public final CmdUserRes getOperator() {
        return this.operator;
    }

    public CMDSceneMuteState(RoleMuteConfig muteChat, RoleMuteConfig muteVideo, RoleMuteConfig muteAudio, CmdUserRes operator) {
        Intrinsics.checkNotNullParameter(operator, "operator");
        this.muteChat = muteChat;
        this.muteVideo = muteVideo;
        this.muteAudio = muteAudio;
        this.operator = operator;
    }
}

/*
 * Builds the meeting's controllers from one shared set of inputs: the meeting config, the launch
 * config, the join response and seven providers, all checked non-null once at construction. Each
 * create method checks its callback and then makes a new controller on every call, passing it only
 * the fields it takes. The provider objects are passed as they are, so all controllers from one
 * factory share the same thread, HTTP, RTE and other providers.
 */
package io.agora.meeting.core;

import io.agora.meeting.context.bean.LaunchConfig;
import io.agora.meeting.context.bean.MeetingConfig;
import io.agora.meeting.core.controller.BoardController;
import io.agora.meeting.core.controller.MediaController;
import io.agora.meeting.core.controller.MessagesController;
import io.agora.meeting.core.controller.RenderController;
import io.agora.meeting.core.controller.RoomController;
import io.agora.meeting.core.controller.ScreenController;
import io.agora.meeting.core.controller.UsersController;
import io.agora.meeting.core.http.body.resp.JoinResp;
import io.agora.meeting.core.provider.BoardProvider;
import io.agora.meeting.core.provider.HttpProvider;
import io.agora.meeting.core.provider.ReportProvider;
import io.agora.meeting.core.provider.RteProvider;
import io.agora.meeting.core.provider.ScreenProvider;
import io.agora.meeting.core.provider.SysPermProvider;
import io.agora.meeting.core.provider.ThreadProvider;

import kotlin.jvm.internal.Intrinsics;

public final class ControllerFactory {
    public final MeetingConfig config;
    public final LaunchConfig launchConfig;
    /**
     * Passed only to the room and users controllers.
     */
    public final JoinResp joinResp;

    public final ThreadProvider threadProvider;
    public final HttpProvider httpProvider;
    public final RteProvider rteProvider;
    /**
     * Passed only to the media and messages controllers.
     */
    public final SysPermProvider sysPermProvider;
    /**
     * Passed only to the board controller.
     */
    public final BoardProvider boardProvider;
    /**
     * Passed only to the screen controller.
     */
    public final ScreenProvider screenProvider;
    /**
     * Passed only to the room controller.
     */
    public final ReportProvider reportProvider;


    public ControllerFactory(MeetingConfig config,
                             LaunchConfig launchConfig,
                             JoinResp joinResp,
                             ThreadProvider threadProvider,
                             HttpProvider httpProvider,
                             RteProvider rteProvider,
                             SysPermProvider sysPermProvider,
                             BoardProvider boardProvider,
                             ScreenProvider screenProvider,
                             ReportProvider reportProvider) {
        // Each check throws at once with the parameter's name, so a null input fails here rather
        // than later inside a controller.
        Intrinsics.checkNotNullParameter(config, "config");
        Intrinsics.checkNotNullParameter(launchConfig, "launchConfig");
        Intrinsics.checkNotNullParameter(joinResp, "joinResp");
        Intrinsics.checkNotNullParameter(threadProvider, "threadProvider");
        Intrinsics.checkNotNullParameter(httpProvider, "httpProvider");
        Intrinsics.checkNotNullParameter(rteProvider, "rteProvider");
        Intrinsics.checkNotNullParameter(sysPermProvider, "sysPermProvider");
        Intrinsics.checkNotNullParameter(boardProvider, "boardProvider");
        Intrinsics.checkNotNullParameter(screenProvider, "screenProvider");
        Intrinsics.checkNotNullParameter(reportProvider, "reportProvider");
        this.config = config;
        this.launchConfig = launchConfig;
        this.joinResp = joinResp;
        this.threadProvider = threadProvider;
        this.httpProvider = httpProvider;
        this.rteProvider = rteProvider;
        this.sysPermProvider = sysPermProvider;
        this.boardProvider = boardProvider;
        this.screenProvider = screenProvider;
        this.reportProvider = reportProvider;
    }

    /**
     * Media controllers get the full context except the join response, board, screen and report
     * providers.
     */
    public final MediaController createMediaController(MediaController.MediaCallback callback){
        Intrinsics.checkNotNullParameter(callback, "callback");
        return new MediaController(config, launchConfig, threadProvider, httpProvider, rteProvider, sysPermProvider, callback);
    }

    /**
     * Takes the same arguments as the media controller, in the same order, with only the callback
     * type changed.
     */
    public final MessagesController createMessageController(MessagesController.MessagesCallback callback){
        Intrinsics.checkNotNullParameter(callback, "callback");
        return new MessagesController(config, launchConfig, threadProvider, httpProvider, rteProvider, sysPermProvider, callback);
    }

    /**
     * Board controllers get no launch config and no thread or system-permission provider.
     */
    public final BoardController createBoardController(BoardController.BoardCallback callBack){
        Intrinsics.checkNotNullParameter(callBack, "callBack");
        return new BoardController(config, httpProvider, rteProvider, boardProvider, callBack);
    }

    /**
     * The smallest set: only the thread and RTE providers plus the callback.
     */
    public final RenderController createRenderController(RenderController.RenderCallback callBack){
        Intrinsics.checkNotNullParameter(callBack, "callBack");
        return new RenderController(threadProvider, rteProvider, callBack);
    }

    /**
     * The only controller given the report provider; it also gets the join response. Note that the
     * thread provider comes after the report provider in this constructor's argument order.
     */
    public final RoomController createRoomController(RoomController.RoomCallback callback){
        Intrinsics.checkNotNullParameter(callback, "callback");
        return new RoomController(config, launchConfig, joinResp, httpProvider, rteProvider, reportProvider, threadProvider, callback);
    }

    public final ScreenController createScreenController(ScreenController.ScreenCallback callBack){
        Intrinsics.checkNotNullParameter(callBack, "callBack");
        // Uses the same argument shape as the board controller, with the screen provider in place
        // of the board provider.
        return new ScreenController(config, httpProvider, rteProvider, screenProvider, callBack);
    }

    public final UsersController createUsersController(UsersController.UsersCallback callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        // Along with the room controller, the only one given the join response.
        return new UsersController(config, launchConfig, joinResp, threadProvider, httpProvider, rteProvider, callback);
    }

}

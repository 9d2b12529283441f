/*
 * Mirrors the room properties as plain public fields, one nested class per level, and derives from
 * them who is sharing the screen or the whiteboard. The getters check each level of the chain for
 * null, so a missing level reads as nobody sharing.
 */
package io.agora.meeting.core.bean;

import java.util.List;

/**
 * The meeting's room properties as the backend keeps them in the scene's properties.
 */
public final class RoomProperties {
    /** The meeting's state: 1 while it goes on, 2 once its host closed it. */
    public static final int STATE_CLOSED = 2;

    public int state;
    public UserPermission userPermission;
    public Processes processes;
    public Share share;
    public Board board;

    public static final class UserPermission {
        public boolean micAccess;
        public boolean cameraAccess;
    }

    public static final class Processes {
        public Process micAccess;
        public Process cameraAccess;
    }

    /** An approval process: how many seconds a request waits for the host. */
    public static final class Process {
        public int timeout;
    }

    public static final class Share {
        public Screen screen;
    }

    public static final class Screen {
        public OwnerInfo ownerInfo;
        public StreamInfo streamInfo;
    }

    public static final class Board {
        public OwnerInfo ownerInfo;
        public WhiteBoardInfo info;
        /** Users allowed to draw besides the owner. */
        public List<String> interactors;
    }

    public static final class OwnerInfo {
        public String userId;
    }

    public static final class StreamInfo {
        public String streamId;
    }

    public static final class WhiteBoardInfo {
        public String appIdentifier;
        public String boardId;
        public String boardToken;
    }

    /**
     * Returns null when board, its ownerInfo or the userId is missing; a board with info but no
     * ownerInfo reads as not shared.
     */
    public String getBoardOwnerId() {
        return board != null && board.ownerInfo != null ? board.ownerInfo.userId : null;
    }

    public String getScreenOwnerId() {
        return share != null && share.screen != null && share.screen.ownerInfo != null ? share.screen.ownerInfo.userId : null;
    }

    /**
     * Sharing is decided by the owner id alone; the board info and the interactors play no part.
     */
    public boolean isBoardSharing() {
        return getBoardOwnerId() != null;
    }

    public boolean isScreenSharing() {
        return getScreenOwnerId() != null;
    }
}

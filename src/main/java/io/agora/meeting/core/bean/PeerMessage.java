/*
 * Generic over data's type, so each cmd can carry its own payload class.
 */
package io.agora.meeting.core.bean;

/**
 * A meeting command sent to one user: cmd tells what data holds.
 */
public final class PeerMessage<T> {
    public int cmd;
    public T data;
}

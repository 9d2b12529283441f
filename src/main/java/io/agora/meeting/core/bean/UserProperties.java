/*
 * Holds only the dirty marker; other user properties are not mapped into this class.
 */
package io.agora.meeting.core.bean;

/**
 * The meeting's part of a user's properties; dirty.state 1 means the user was removed.
 */
public final class UserProperties {
    public Dirty dirty;

    public static final class Dirty {
        public int state;
    }
}

/*
 * startTime is a long, and userRole arrives as a plain string.
 */
package io.agora.meeting.core.http.body.resp;

/**
 * The meeting join's answer: when the room started, and the role given to the user.
 */
public class JoinResp {
    public long startTime;
    public String userRole;
}

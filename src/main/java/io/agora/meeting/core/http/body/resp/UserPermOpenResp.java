package io.agora.meeting.core.http.body.resp;

/**
 * The answer to a request to open a device; the outcome comes back through the scene's commands.
 */
public class UserPermOpenResp {
}

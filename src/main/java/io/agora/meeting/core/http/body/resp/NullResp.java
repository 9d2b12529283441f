package io.agora.meeting.core.http.body.resp;

/**
 * The answer of a request whose result comes back through the scene's commands.
 */
public class NullResp {
}

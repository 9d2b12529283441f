package io.agora.rtm;

/**
 * Progress of a media upload or download; the client has no media transfer that reports it.
 */
public class RtmMediaOperationProgress {
}

package io.agora.rtm.jni;

/**
 * Named only in IRtmServiceEventHandler's signatures; the service never reports it.
 */
public class PEER_SUBSCRIPTION_STATUS_ERR {
}

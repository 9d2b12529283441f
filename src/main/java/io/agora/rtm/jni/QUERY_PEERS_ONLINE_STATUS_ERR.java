package io.agora.rtm.jni;

/**
 * Named only in IRtmServiceEventHandler's signatures; the service never reports it.
 */
public class QUERY_PEERS_ONLINE_STATUS_ERR {
}

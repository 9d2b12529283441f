package io.agora.rtm.jni;

/**
 * Named only in IRtmServiceEventHandler's signatures; the service never reports it.
 */
public class IRtmAttribute {
}

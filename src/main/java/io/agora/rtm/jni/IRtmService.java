/*
 * Drives one client's native messaging service. createRtmService obtains the service, initialize
 * binds an app id and an event handler, and login and logout manage the session. The create
 * methods produce channels, messages and a call manager tied to this service. Every native call
 * passes swigCPtr together with this wrapper, and each method that returns an object wraps the
 * native address it gets back.
 */
package io.agora.rtm.jni;

/**
 * Wraps the native messaging service of one client by its address in swigCPtr.
 */
public class IRtmService {
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public IRtmService(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(IRtmService obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Returns null when native creation yields address 0. The wrapper is built with ownership false,
   * and release() is this class's path for ending the service.
   */
  public static IRtmService createRtmService() {
    long cPtr = AgoraRtmServiceJNI.createRtmService();
    return (cPtr == 0) ? null : new IRtmService(cPtr, false);
  }

  /**
   * Copies the public context into a native one for the call.
   */
  public static int setRtmServiceContext(io.agora.rtm.RtmServiceContext context) {
    // Only areaCode is read from the public context, and a null context throws
    // NullPointerException at that read.
    RtmServiceContext contextNative = new RtmServiceContext();
    contextNative.setAreaCode(context.areaCode);
    return AgoraRtmServiceJNI.setRtmServiceContext(RtmServiceContext.getCPtr(contextNative), contextNative);
  }

  public int initialize(String appId, IRtmServiceEventHandler eventHandler) {
    return AgoraRtmServiceJNI.IRtmService_initialize(swigCPtr, this, appId, IRtmServiceEventHandler.getCPtr(eventHandler), eventHandler);
  }

  public void release() {
    AgoraRtmServiceJNI.IRtmService_release(swigCPtr, this);
  }

  public int login(String token, String userId) {
    return AgoraRtmServiceJNI.IRtmService_login(swigCPtr, this, token, userId);
  }

  public int logout() {
    return AgoraRtmServiceJNI.IRtmService_logout(swigCPtr, this);
  }

  public int sendMessageToPeer(String peerId, IMessage message, ISendMessageOptions options) {
    return AgoraRtmServiceJNI.IRtmService_sendMessageToPeer(swigCPtr, this, peerId, IMessage.getCPtr(message), message, ISendMessageOptions.getCPtr(options), options);
  }

  public IChannel createChannel(String channelId, IChannelEventHandler eventHandler) {
    // A null eventHandler goes through IChannelEventHandler.getCPtr as address 0. A native result
    // of 0 gives null instead of a channel.
    long cPtr = AgoraRtmServiceJNI.IRtmService_createChannel(swigCPtr, this, channelId, IChannelEventHandler.getCPtr(eventHandler), eventHandler);
    return (cPtr == 0) ? null : new IChannel(cPtr, false);
  }

  public IMessage createMessage(String text) {
    // The three createMessage overloads call separately named native functions (_SWIG_0, _SWIG_1,
    // _SWIG_2), one per parameter list. All of them return null for address 0 and otherwise a
    // non-owning IMessage.
    long cPtr = AgoraRtmServiceJNI.IRtmService_createMessage__SWIG_0(swigCPtr, this, text);
    return (cPtr == 0) ? null : new IMessage(cPtr, false);
  }

  public IMessage createMessage(byte[] rawData, int length) {
    // rawData and length are passed unchanged; the next overload differs only by its added
    // description string.
    long cPtr = AgoraRtmServiceJNI.IRtmService_createMessage__SWIG_1(swigCPtr, this, rawData, length);
    return (cPtr == 0) ? null : new IMessage(cPtr, false);
  }

  public IMessage createMessage(byte[] rawData, int length, String description) {
    long cPtr = AgoraRtmServiceJNI.IRtmService_createMessage__SWIG_2(swigCPtr, this, rawData, length, description);
    return (cPtr == 0) ? null : new IMessage(cPtr, false);
  }

  public IFileMessage createFileMessageByMediaId(String mediaId) {
    long cPtr = AgoraRtmServiceJNI.IRtmService_createFileMessageByMediaId(swigCPtr, this, mediaId);
    return (cPtr == 0) ? null : new IFileMessage(cPtr, false);
  }

  public IImageMessage createImageMessageByMediaId(String mediaId) {
    // Wraps the result as IImageMessage, so the width and height accessors are available; address
    // 0 gives null.
    long cPtr = AgoraRtmServiceJNI.IRtmService_createImageMessageByMediaId(swigCPtr, this, mediaId);
    return (cPtr == 0) ? null : new IImageMessage(cPtr, false);
  }

  public IRtmCallManager getRtmCallManager(IRtmCallEventHandler eventHandler) {
    // Passes the call handler's address, which is 0 for null, and wraps the result without
    // ownership. IRtmCallManager.release() is the path for releasing the result.
    long cPtr = AgoraRtmServiceJNI.IRtmService_getRtmCallManager(swigCPtr, this, IRtmCallEventHandler.getCPtr(eventHandler), eventHandler);
    return (cPtr == 0) ? null : new IRtmCallManager(cPtr, false);
  }

  public int setLogFile(String logFile) {
    return AgoraRtmServiceJNI.IRtmService_setLogFile(swigCPtr, this, logFile);
  }

  public int setParameters(String parameters) {
    return AgoraRtmServiceJNI.IRtmService_setParameters(swigCPtr, this, parameters);
  }

  public String getSessionId() {
    return AgoraRtmServiceJNI.IRtmService_getSessionId(swigCPtr, this);
  }
}

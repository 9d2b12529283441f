package io.agora.rtm;

public class RtmServiceContext {
    public int areaCode = 0xFFFFFFFF;
}

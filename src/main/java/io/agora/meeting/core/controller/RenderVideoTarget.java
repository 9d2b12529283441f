package io.agora.meeting.core.controller;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import io.agora.meeting.context.VideoTarget;

import j.k_2;
import j.p.b.a;
import j.p.b.l_2;

/**
 * Adds one abstract hook that subclasses implement to attach a stream to a view.
 */
public abstract class RenderVideoTarget extends VideoTarget {
    public abstract void setRenderView(String streamId, Handler handler, boolean setupLocalVideo, l_2<? super Context, ? extends View> onCreateView, l_2<? super View, k_2> onBindView, a<k_2> onFirstFrameCallback);
}

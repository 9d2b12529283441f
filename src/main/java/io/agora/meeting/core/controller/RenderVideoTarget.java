/*
 * Extends VideoTarget with one abstract method that attaches a stream id to a view, taking a
 * Handler, a local-video flag, view create and bind callbacks, and a first-frame callback.
 */
package io.agora.meeting.core.controller;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import io.agora.meeting.context.VideoTarget;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public abstract class RenderVideoTarget extends VideoTarget {
    public abstract void setRenderView(String streamId, Handler handler, boolean setupLocalVideo, Function1<? super Context, ? extends View> onCreateView, Function1<? super View, Unit> onBindView, Function0<Unit> onFirstFrameCallback);
}

/*
 * Stores the stream id at once on the caller's thread, then does all view work in one posted task,
 * so creation, swap and binding happen in that order on the handler's thread.
 */
package io.agora.meeting.core.controller;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Renders a stream into a container view: the render view is created and bound on the handler's
 * thread and replaces whatever the container held.
 */
public final class VideoContainerVideoTarget extends RenderVideoTarget {
    public final ViewGroup container;
    public final ViewGroup.LayoutParams layoutParams;
    /**
     * The last stream id passed to setRenderView, set before the posted task runs.
     */
    public String streamId;

    public VideoContainerVideoTarget(ViewGroup container, ViewGroup.LayoutParams layoutParams) {
        this.container = container;
        this.layoutParams = layoutParams;
    }

    @Override
    public void setRenderView(String streamId, Handler handler, boolean setupLocalVideo,
                              Function1<? super Context, ? extends View> onCreateView,
                              Function1<? super View, Unit> onBindView, Function0<Unit> onFirstFrameCallback) {
        this.streamId = streamId;
        handler.post(() -> {
            View view = onCreateView.invoke(container.getContext());
            // Emptied first so that the container holds only the new view.
            container.removeAllViews();
            container.addView(view, layoutParams);
            onBindView.invoke(view);
            // Only a local stream fires onFirstFrameCallback here, right after binding; for a
            // remote stream this method never calls it.
            if (setupLocalVideo) {
                onFirstFrameCallback.invoke();
            }
        });
    }
}

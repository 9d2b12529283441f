package io.agora.meeting.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The board page's frame around the whiteboard.
 */
public class WhiteBoardWrapView extends FrameLayout {
    public WhiteBoardWrapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

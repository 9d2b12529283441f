/* Stand-in for the whiteboard SDK, which is not served here (a renderer and its server): state kept in memory only. */
package com.herewhite.sdk;

import android.content.Context;
import android.widget.FrameLayout;

/** A plain view where the real SDK renders the board. */
public class WhiteboardView extends FrameLayout {
    public WhiteboardView(Context context) {
        super(context);
    }
}

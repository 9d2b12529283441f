/*
 * A RecyclerView with only the XML inflation constructor and no behaviour of its own.
 */
package io.agora.meeting.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The lecturer layout's strip of tiles.
 */
public class TouchRecyclerView extends RecyclerView {
    public TouchRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

/*
 * Surrounds a board view with a tool bar: a radio group of appliances, a colour button that opens
 * a palette dialog, and a clean button, each forwarding to one optional listener. The board's view
 * comes from outside and is moved into the container, so the same view can pass from one frame to
 * another. Choosing a colour in the dialog tints the button and also tells the listener, while
 * calling setStrokeColor directly only tints. The caller decides whether the tool bar is visible.
 */
package io.agora.meeting.ui.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;

import io.agora.meeting.context.bean.BoardAppliance;
import io.agora.meeting.ui.R;
import io.agora.meeting.ui.databinding.WidgetWhiteboardBinding;

/**
 * The board page's frame around the whiteboard: the board's view, and the drawing tools, colour
 * and clean beside it, shown only while I may write.
 */
public class WhiteBoardWrapView extends FrameLayout {
    private final WidgetWhiteboardBinding binding;
    /**
     * This stays null until setOnToolListener is called; every callback checks it, so tool events
     * before then are dropped.
     */
    private OnToolListener onToolListener;

    /** What the tools ask of the board. */
    public interface OnToolListener {
        void onApplianceSelected(BoardAppliance appliance);

        void onStrokeColorSelected(int color);

        void onClean();
    }

    public WhiteBoardWrapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = WidgetWhiteboardBinding.inflate(LayoutInflater.from(context), this, true);
        binding.rgTools.setOnCheckedChangeListener((group, checkedId) -> {
            // NO_ID arrives when the group's check is cleared, and it is not passed on as a
            // selection.
            if (onToolListener != null && checkedId != View.NO_ID) {
                onToolListener.onApplianceSelected(applianceOf(checkedId));
            }
        });
        binding.btnColor.setOnClickListener(v -> showColors());
        binding.btnClean.setOnClickListener(v -> {
            if (onToolListener != null) {
                onToolListener.onClean();
            }
        });
    }

    private static BoardAppliance applianceOf(int id) {
        if (id == R.id.rb_pencil) {
            return BoardAppliance.pencil;
        } else if (id == R.id.rb_text) {
            return BoardAppliance.text;
        } else if (id == R.id.rb_eraser) {
            return BoardAppliance.eraser;
        } else if (id == R.id.rb_rectangle) {
            return BoardAppliance.rectangle;
        } else if (id == R.id.rb_ellipse) {
            return BoardAppliance.ellipse;
        }
        // Any other id maps to selector.
        return BoardAppliance.selector;
    }

    private void showColors() {
        TypedArray values = getResources().obtainTypedArray(R.array.whiteboard_color_values);
        // The dialog's row index picks from this array, so whiteboard_color_values must list its
        // colours in the same order and number as the names in whiteboard_colors.
        int[] colors = new int[values.length()];
        for (int i = 0; i < colors.length; i++) {
            // An entry with no value gives 0.
            colors[i] = values.getColor(i, 0);
        }
        values.recycle();
        new AlertDialog.Builder(getContext())
                .setTitle(R.string.whiteboard_color)
                .setItems(R.array.whiteboard_colors, (dialog, which) -> {
                    int color = colors[which];
                    setStrokeColor(color);
                    if (onToolListener != null) {
                        onToolListener.onStrokeColorSelected(color);
                    }
                })
                .show();
    }

    public void setOnToolListener(OnToolListener listener) {
        onToolListener = listener;
    }

    /** Puts the board's view into the frame, taking it from a frame that held it before. */
    public void setBoardView(View boardView) {
        // A view already in this container returns early, so it is never added twice.
        if (boardView.getParent() == binding.whiteboardContainer) {
            return;
        }
        // A view can have only one parent, and addView throws for a view that is still attached,
        // so it is detached from its old frame first.
        if (boardView.getParent() != null) {
            ((ViewGroup) boardView.getParent()).removeView(boardView);
        }
        binding.whiteboardContainer.addView(boardView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Shows the current stroke colour on the colour button. */
    public void setStrokeColor(int color) {
        binding.btnColor.setImageTintList(ColorStateList.valueOf(color));
    }

    public void setToolsVisible(boolean visible) {
        binding.toolsLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}

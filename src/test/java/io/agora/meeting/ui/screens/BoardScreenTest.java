package io.agora.meeting.ui.screens;

import static io.agora.meeting.ui.screens.Meeting.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import io.agora.meeting.context.BoardContext;
import io.agora.meeting.ui.R;
import io.agora.meeting.ui.framework.RootActivity;

@RunWith(RobolectricTestRunner.class)
public class BoardScreenTest {
    private final Meeting meeting = new Meeting();

    @After
    public void leave() {
        meeting.release();
    }

    private View enterTheBoard() {
        View[] enter = new View[1];
        await(() -> (enter[0] = meeting.root.findViewById(R.id.tv_enter_whiteboard)) != null && enter[0].isShown());
        enter[0].performClick();
        View[] tools = new View[1];
        await(() -> (tools[0] = meeting.root.findViewById(R.id.rg_tools)) != null);
        return meeting.root.findViewById(R.id.tools_layout);
    }

    /** Taps the menu item [id] of the board's toolbar. */
    private void tap(int id) {
        ShadowLooper.idleMainLooper();
        Toolbar toolbar = meeting.root.findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(id, 0);
    }

    @Test
    public void theHostDrawsInColourAndClosingTheBoardReturns() {
        meeting.enter("Ann", false);
        BoardContext board = RootActivity.getContextPool().getBoardContext();
        board.openBoardSharing(null, null);
        View tools = enterTheBoard();
        assertEquals(View.VISIBLE, tools.getVisibility());
        tools.findViewById(R.id.rb_pencil).performClick();
        tools.findViewById(R.id.btn_color).performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog colours = (AlertDialog) ShadowDialog.getLatestDialog();
        colours.getListView().performItemClick(null, 1, 1);
        assertArrayEquals(new int[]{230, 40, 40}, board.getStrokeColor());
        tap(R.id.menu_close_board);
        await(() -> meeting.root.findViewById(R.id.rg_tools) == null && meeting.root.findViewById(R.id.render_layout_container) != null);
    }
}

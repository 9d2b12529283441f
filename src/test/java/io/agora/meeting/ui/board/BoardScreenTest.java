/*
 * Exercises the whiteboard page of the meeting screen. Either the screen's own user opens the
 * board, or another user joins, shares the board, and only then brings the screen's user in as
 * audience. The page is reached by moving the screen's NavController to the board destination, and
 * the checks read the toolbar menu items, the tool views and the board state held inside
 * ContextPoolImpl. Closing the board, whether from the page or by the host, must bring navigation
 * back to the main fragment without ending the meeting.
 */
package io.agora.meeting.ui.board;

import static io.agora.meeting.ui.screens.Meeting.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.Menu;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import io.agora.meeting.context.BoardContext;
import io.agora.meeting.context.ContextPool;
import io.agora.meeting.context.bean.BoardPermission;
import io.agora.meeting.core.ContextPoolImpl;
import io.agora.meeting.ui.R;
import io.agora.meeting.ui.framework.MainFragmentDirections;
import io.agora.meeting.ui.framework.RootActivity;
import io.agora.meeting.ui.screens.Meeting;

/** The whiteboard screen, joined from the launcher on the stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class BoardScreenTest {
    /**
     * Built by each test, and released after it.
     */
    private Meeting meeting;
    /**
     * The user that shares the board before the screen's user joins; it is set only by
     * hostOpensTheBoard.
     */
    private ContextPool host;

    @After
    public void leave() {
        meeting.release();
    }

    /** The host joins first, outside the screen, and opens the board share. */
    private void hostOpensTheBoard() {
        // An empty Meeting lets the host join first; the screen's user enters later.
        meeting = new Meeting();
        host = meeting.join("Hal");
        host.getBoardContext().openBoardSharing(null, null);
        // The share is confirmed before anyone else joins, so a later user finds the board already
        // open.
        await(() -> host.getBoardContext().isBoardSharing());
    }

    private NavController navController() {
        // Navigation goes through the screen's nav host fragment, looked up by id in the root
        // activity.
        return ((NavHostFragment) meeting.root.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)).getNavController();
    }

    /** The meeting screen's way to the board page; returns the page's view once its menu is up. */
    private View openBoardPage() {
        // The board destination is reached by navigating directly rather than by a tap in the UI.
        navController().navigate(MainFragmentDirections.Companion.actionToBoardFragment());
        // The toolbar and its board menu are created after the navigation, so the wait lasts until
        // the close item can be found.
        await(() -> meeting.root.findViewById(R.id.toolbar) != null && menu().findItem(R.id.menu_close_board) != null);
        // One more idle lets pending layout work finish before the page's views are read.
        ShadowLooper.idleMainLooper();
        return meeting.root.findViewById(R.id.board_view);
    }

    private Menu menu() {
        return ((Toolbar) meeting.root.findViewById(R.id.toolbar)).getMenu();
    }

    private String appliance(ContextPool pool) {
        // Reads the current appliance name from the board room's member state; the cast ties it to
        // ContextPoolImpl, and it needs the room to be non-null.
        return ((ContextPoolImpl) pool).boardController.boardProvider.getRoomState().room.getMemberState().getCurrentApplianceName();
    }

    @Test
    public void hostPicksThePenAndAColourThenClosesTheBoard() {
        meeting = new Meeting("Ann", false);
        ContextPool pool = RootActivity.getContextPool();
        BoardContext board = pool.getBoardContext();
        board.openBoardSharing(null, null);
        // The room is also awaited, because appliance() dereferences it.
        await(() -> board.getBoardPermission() == BoardPermission.Admin
                && ((ContextPoolImpl) pool).boardController.boardProvider.getRoomState().room != null);
        View page = openBoardPage();
        assertTrue(menu().findItem(R.id.menu_close_board).isVisible());
        // An admin sees close but not apply.
        assertFalse(menu().findItem(R.id.menu_apply_board).isVisible());

        page.findViewById(R.id.rb_pencil).performClick();
        page.findViewById(R.id.btn_color).performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog colors = (AlertDialog) ShadowDialog.getLatestDialog();
        // Position 1 picks the second colour in the list.
        colors.getListView().performItemClick(null, 1, 1);
        assertEquals("pencil", appliance(pool));
        // The stroke colour is kept as three integer channels.
        assertArrayEquals(new int[]{0xD9, 0x3A, 0x3A}, board.getStrokeColor());

        menu().performIdentifierAction(R.id.menu_close_board, 0);
        await(() -> navController().getCurrentDestination().getId() == R.id.mainFragment);
        assertFalse(board.isBoardSharing());
        // Closing the board returns to the main fragment, while the meeting screen keeps running.
        assertFalse(meeting.root.isFinishing());
    }

    @Test
    public void audienceAppliesFromTheMenuDrawsAndLeavesWhenTheHostCloses() {
        hostOpensTheBoard();
        // Joining after the host's share makes this user audience.
        meeting.enter("Ann", false);
        BoardContext board = RootActivity.getContextPool().getBoardContext();
        await(() -> board.getBoardPermission() == BoardPermission.Audience);
        View page = openBoardPage();
        assertTrue(menu().findItem(R.id.menu_apply_board).isVisible());
        assertFalse(menu().findItem(R.id.menu_close_board).isVisible());
        // Audience gets no drawing tools.
        assertEquals(View.GONE, page.findViewById(R.id.tools_layout).getVisibility());

        menu().performIdentifierAction(R.id.menu_apply_board, 0);
        // Applying swaps the apply item for quit and shows the tools once permission arrives.
        await(() -> menu().findItem(R.id.menu_quit_board).isVisible());
        assertFalse(menu().findItem(R.id.menu_apply_board).isVisible());
        assertEquals(View.VISIBLE, page.findViewById(R.id.tools_layout).getVisibility());
        page.findViewById(R.id.rb_eraser).performClick();
        assertEquals("eraser", appliance(RootActivity.getContextPool()));

        host.getBoardContext().closeBoardSharing(null, null);
        // Closing by the host sends the audience page back to the main fragment.
        await(() -> navController().getCurrentDestination().getId() == R.id.mainFragment);
    }
}

package io.agora.meeting.ui.board;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.preference.PreferenceManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.function.BooleanSupplier;

import io.agora.backend.BackendServer;
import io.agora.meeting.LoginActivity;
import io.agora.meeting.MainApplication;
import io.agora.meeting.context.BoardContext;
import io.agora.meeting.context.ContextPool;
import io.agora.meeting.context.bean.BoardPermission;
import io.agora.meeting.context.bean.CameraDirection;
import io.agora.meeting.context.bean.LaunchConfig;
import io.agora.meeting.context.bean.MeetingConfig;
import io.agora.meeting.context.bean.RoomJoinState;
import io.agora.meeting.core.ContextLauncher;
import io.agora.meeting.core.ContextPoolImpl;
import io.agora.meeting.core.MeetingCore;
import io.agora.meeting.databinding.ActivityLoginBinding;
import io.agora.meeting.ui.R;
import io.agora.meeting.ui.framework.MainFragmentDirections;
import io.agora.meeting.ui.framework.RootActivity;
import kotlin.Unit;

/** Issue 19: the whiteboard screen, joined from the launcher on the stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class BoardScreenTest {
    private final String roomName = "board-" + System.nanoTime();
    private RootActivity root;
    private ContextPool host;

    @After
    public void leave() {
        if (RootActivity.getContextPool() != null) {
            RootActivity.getContextPool().release();
        }
        if (host != null) {
            host.release();
        }
    }

    private static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private void joinFromTheJoinScreen() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(MainApplication.KEY_BASE_URL, BackendServer.start())
                .putBoolean(LoginActivity.KEY_PRIVACY_AGREED, true)
                .commit();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ActivityLoginBinding binding = ActivityLoginBinding.bind(((ViewGroup) login.findViewById(android.R.id.content)).getChildAt(0));
        binding.aetRoomName.setText(roomName);
        binding.aetName.setText("Ann");
        binding.btnEnter.performClick();
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(login).getNextStartedActivity()) != null);
        root = Robolectric.buildActivity(RootActivity.class, started[0]).setup().get();
        waitFor(() -> ((TextView) root.findViewById(R.id.top_title)).length() > 0);
    }

    /** The host joins first, outside the screen, and opens the board share. */
    private void hostOpensTheBoard() {
        MeetingCore core = new MeetingCore(RuntimeEnvironment.getApplication(), new MeetingConfig(RuntimeEnvironment.getApplication().getString(R.string.app_id), false),
                Collections.singletonMap(ContextLauncher.PARAM_BASE_URL, BackendServer.start()));
        ContextPool[] pool = new ContextPool[1];
        core.launch(new LaunchConfig(roomName, roomName, "", "host-" + roomName, "Hal", "", 2700, 1000, false, false,
                CameraDirection.Front, 50, Collections.emptyMap()), p -> {
            pool[0] = p;
            return Unit.INSTANCE;
        }, error -> {
            throw new AssertionError(error);
        });
        waitFor(() -> pool[0] != null && pool[0].getRoomContext().getRoomJoinState() == RoomJoinState.JOIN_SUCCESS);
        host = pool[0];
        host.getBoardContext().openBoardSharing(null, null);
        waitFor(() -> host.getBoardContext().isBoardSharing());
    }

    private NavController navController() {
        return ((NavHostFragment) root.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)).getNavController();
    }

    /** The meeting screen's way to the board page; returns the page's view once its menu is up. */
    private View openBoardPage() {
        navController().navigate(MainFragmentDirections.Companion.actionToBoardFragment());
        waitFor(() -> root.findViewById(R.id.toolbar) != null && menu().findItem(R.id.menu_close_board) != null);
        ShadowLooper.idleMainLooper();
        return root.findViewById(R.id.board_view);
    }

    private Menu menu() {
        return ((Toolbar) root.findViewById(R.id.toolbar)).getMenu();
    }

    private String appliance(ContextPool pool) {
        return ((ContextPoolImpl) pool).boardController.boardProvider.getRoomState().room.getMemberState().getCurrentApplianceName();
    }

    @Test
    public void hostPicksThePenAndAColourThenClosesTheBoard() {
        joinFromTheJoinScreen();
        ContextPool pool = RootActivity.getContextPool();
        BoardContext board = pool.getBoardContext();
        board.openBoardSharing(null, null);
        waitFor(() -> board.getBoardPermission() == BoardPermission.Admin
                && ((ContextPoolImpl) pool).boardController.boardProvider.getRoomState().room != null);
        View page = openBoardPage();
        assertTrue(menu().findItem(R.id.menu_close_board).isVisible());
        assertFalse(menu().findItem(R.id.menu_apply_board).isVisible());

        page.findViewById(R.id.rb_pencil).performClick();
        page.findViewById(R.id.btn_color).performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog colors = (AlertDialog) ShadowDialog.getLatestDialog();
        colors.getListView().performItemClick(null, 1, 1);
        assertEquals("pencil", appliance(pool));
        assertArrayEquals(new int[]{0xD9, 0x3A, 0x3A}, board.getStrokeColor());

        menu().performIdentifierAction(R.id.menu_close_board, 0);
        waitFor(() -> navController().getCurrentDestination().getId() == R.id.mainFragment);
        assertFalse(board.isBoardSharing());
        assertFalse(root.isFinishing());
    }

    @Test
    public void audienceAppliesFromTheMenuDrawsAndLeavesWhenTheHostCloses() {
        hostOpensTheBoard();
        joinFromTheJoinScreen();
        BoardContext board = RootActivity.getContextPool().getBoardContext();
        waitFor(() -> board.getBoardPermission() == BoardPermission.Audience);
        View page = openBoardPage();
        assertTrue(menu().findItem(R.id.menu_apply_board).isVisible());
        assertFalse(menu().findItem(R.id.menu_close_board).isVisible());
        assertEquals(View.GONE, page.findViewById(R.id.tools_layout).getVisibility());

        menu().performIdentifierAction(R.id.menu_apply_board, 0);
        waitFor(() -> menu().findItem(R.id.menu_quit_board).isVisible());
        assertFalse(menu().findItem(R.id.menu_apply_board).isVisible());
        assertEquals(View.VISIBLE, page.findViewById(R.id.tools_layout).getVisibility());
        page.findViewById(R.id.rb_eraser).performClick();
        assertEquals("eraser", appliance(RootActivity.getContextPool()));

        host.getBoardContext().closeBoardSharing(null, null);
        waitFor(() -> navController().getCurrentDestination().getId() == R.id.mainFragment);
    }
}

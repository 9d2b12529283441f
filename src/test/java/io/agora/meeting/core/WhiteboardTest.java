/*
 * Launches users into a new room and checks whiteboard sharing through board contexts and the
 * board provider's room state. It covers the Admin, Audience and Interactor permissions, the
 * pre-check codes setAppliance returns when refused, the board room's writable flag, and settings
 * made before the board room exists. call turns a success and failure callback pair into a
 * blocking step that fails the test on any error.
 */
package io.agora.meeting.core;

import static io.agora.meeting.core.Attendee.await;
import static io.agora.meeting.core.PoolLauncher.launch;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.herewhite.sdk.Room;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

import io.agora.meeting.context.BoardContext;
import io.agora.meeting.context.ContextPool;
import io.agora.meeting.context.bean.BoardAppliance;
import io.agora.meeting.context.bean.BoardPermission;
import io.agora.meeting.core.exception.PreCheckException;
import io.agora.meeting.core.provider.BoardProvider;
import kotlin.Unit;

/** The whiteboard share through the board context of a ContextPool. */
@RunWith(RobolectricTestRunner.class)
public class WhiteboardTest {

    /**
     * Hands request a success function and a failure function, waits until one of them ran, and
     * asserts that no error was recorded; method references taking such a pair fit here.
     */
    private static void call(java.util.function.BiConsumer<kotlin.jvm.functions.Function0<Unit>,
            kotlin.jvm.functions.Function1<Throwable, Unit>> request) {
        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<Throwable> error = new AtomicReference<>();
        request.accept(() -> {
            done.countDown();
            return Unit.INSTANCE;
        }, e -> {
            error.set(e);
            done.countDown();
            return Unit.INSTANCE;
        });
        await(() -> done.getCount() == 0);
        assertNull(error.get());
    }

    @Test
    public void theHostSharesTheBoardAndTheOtherInteractsUntilItCloses() {
        String roomId = "r-" + UUID.randomUUID();
        BoardContext host = launch(roomId).getBoardContext();
        ContextPool otherPool = launch(roomId);
        BoardContext other = otherPool.getBoardContext();
        BoardProvider otherBoard = ((ContextPoolImpl) otherPool).boardController.boardProvider;

        call(host::openBoardSharing);
        await(() -> other.isBoardSharing() && other.getBoardPermission() == BoardPermission.Audience);
        assertFalse(other.isBoardSharingByMyself());
        await(() -> host.getBoardPermission() == BoardPermission.Admin);
        assertTrue(host.isBoardSharingByMyself());
        // setAppliance returns its refusal instead of throwing; as Audience, the code is 19.
        assertEquals(19, ((PreCheckException) other.setAppliance(BoardAppliance.pencil)).getCode());

        call(other::applyBoardInteract);
        await(() -> other.getBoardPermission() == BoardPermission.Interactor);
        // As Interactor, setAppliance returns null, and the board room becomes writable once it
        // has joined.
        assertNull(other.setAppliance(BoardAppliance.pencil));
        await(() -> otherBoard.getRoomState().room != null && otherBoard.getRoomState().room.getWritable());
        call(other::cancelBoardInteract);
        await(() -> other.getBoardPermission() == BoardPermission.Audience);
        // Cancelling returns the user to Audience, and the same board room is no longer writable.
        assertFalse(otherBoard.getRoomState().room.getWritable());

        call(host::closeBoardSharing);
        await(() -> !host.isBoardSharing() && !other.isBoardSharing());
        // After the share closes, setAppliance is refused with code 16.
        assertEquals(16, ((PreCheckException) other.setAppliance(BoardAppliance.pencil)).getCode());
    }

    @Test
    public void settingsMadeBeforeTheBoardRoomArrivesAreAppliedToIt() {
        ContextPool pool = launch("r-" + UUID.randomUUID());
        BoardContext board = pool.getBoardContext();
        // the Admin role comes before the board room joins: the settings wait for the room
        board.registerEventHandler(new BoardContext.BoardEventHandler() {
            public void onBoardStateChanged(boolean boardSharing) {
            }

            public void onBoardPermissionChanged(BoardPermission permission) {
                // Runs on the permission change, which comes before the board room joins; both
                // setters must still return null.
                assertNull(board.setAppliance(BoardAppliance.rectangle));
                assertNull(board.changeStrokeColor(10, 20, 30));
            }
        });
        call(board::openBoardSharing);
        BoardProvider provider = ((ContextPoolImpl) pool).boardController.boardProvider;
        await(() -> provider.getRoomState().room != null);
        Room room = provider.getRoomState().room;
        // The appliance and stroke colour set before the room existed show up in its member state,
        // and the room is writable for the Admin.
        assertEquals("rectangle", room.getMemberState().getCurrentApplianceName());
        assertArrayEquals(new int[]{10, 20, 30}, room.getMemberState().getStrokeColor());
        assertTrue(room.getWritable());
    }
}

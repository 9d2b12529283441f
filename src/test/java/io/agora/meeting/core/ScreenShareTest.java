/*
 * Launches several users into one new room with PoolLauncher and checks screen sharing through
 * their screen contexts. State events and a ScreenSharing render must reach both the sharer and
 * the viewers, and a second sharer is refused with a pre-check code. The share must still close
 * after the host turned off the sharer's mic and camera, and releasing a pool must detach the
 * screen controller's observer. Handlers are registered after launch, so the recorded lists hold
 * only states caused by the test itself.
 */
package io.agora.meeting.core;

import static io.agora.meeting.core.Attendee.await;
import static io.agora.meeting.core.PoolLauncher.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

import io.agora.meeting.context.ContextPool;
import io.agora.meeting.context.ScreenContext;
import io.agora.meeting.context.bean.RenderInfo;
import io.agora.meeting.context.bean.RenderInfoType;
import io.agora.meeting.context.bean.UserOperation;
import io.agora.meeting.core.controller.ScreenController;
import io.agora.meeting.core.exception.PreCheckException;
import kotlin.Unit;

/** The screen share through the screen context of a ContextPool. */
@RunWith(RobolectricTestRunner.class)
public class ScreenShareTest {

    /** The screen states a user's screen context reported. */
    private static List<Boolean> states(ContextPool pool) {
        // The handler appends states in callback order; the tests check with contains, not exact
        // order.
        List<Boolean> states = new ArrayList<>();
        pool.getScreenContext().registerEventHandler(states::add);
        return states;
    }

    /**
     * True as soon as any entry in the pool's render list has type ScreenSharing.
     */
    private static boolean rendersScreen(ContextPool pool) {
        for (RenderInfo info : pool.getRenderContext().getRenderInfoList()) {
            if (info.getType() == RenderInfoType.ScreenSharing) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void oneUserSharesTheScreenWhileTheOthersSeeItAndMayNotShare() {
        String roomId = "r-" + UUID.randomUUID();
        ContextPool sharer = launch(roomId);
        ContextPool other = launch(roomId);
        ContextPool third = launch(roomId);
        List<Boolean> sharerStates = states(sharer);
        List<Boolean> otherStates = states(other);
        ScreenContext screen = sharer.getScreenContext();

        screen.openScreenSharing(null, null);
        await(() -> sharerStates.contains(true) && otherStates.contains(true) && rendersScreen(sharer) && rendersScreen(other));
        assertTrue(screen.isScreenSharingByMyself());
        assertTrue(other.getScreenContext().isScreenSharing());
        assertFalse(other.getScreenContext().isScreenSharingByMyself());
        // The third user has no registered handler, so its state is polled directly.
        await(() -> third.getScreenContext().isScreenSharing());

        AtomicReference<Throwable> refused = new AtomicReference<>();
        // The refusal reaches the failure callback before openScreenSharing returns, because
        // refused is read below without waiting.
        third.getScreenContext().openScreenSharing(null, e -> {
            refused.set(e);
            return Unit.INSTANCE;
        });
        // Code 15 is expected while another user holds the share.
        assertEquals(15, ((PreCheckException) refused.get()).getCode());

        screen.closeScreenSharing(null, null);
        await(() -> sharerStates.contains(false) && otherStates.contains(false) && !rendersScreen(sharer) && !rendersScreen(other));
        assertFalse(screen.isScreenSharing());
        assertFalse(other.getScreenContext().isScreenSharing());
    }

    @Test
    public void theShareEndsForAllAfterTheHostClosedTheSharersDevices() {
        String roomId = "r-" + UUID.randomUUID();
        ContextPool host = launch(roomId);
        ContextPool sharer = launch(roomId);
        List<Boolean> hostStates = states(host);
        sharer.getScreenContext().openScreenSharing(null, null);
        await(() -> hostStates.contains(true));

        // the sharer's main stream is added, then updated, beside its screen stream
        String sharerId = sharer.getUsersContext().getLocalUserInfo().getUserId();
        // Counts the two closes; the camera close is issued from inside the mic close's success
        // callback, so the two run in order.
        CountDownLatch closed = new CountDownLatch(2);
        host.getUsersContext().dealUserOperation(sharerId, UserOperation.CloseMic, () -> {
            closed.countDown();
            host.getUsersContext().dealUserOperation(sharerId, UserOperation.CloseCamera, () -> {
                closed.countDown();
                return Unit.INSTANCE;
            }, null);
            return Unit.INSTANCE;
        }, null);
        await(() -> closed.getCount() == 0);

        // The sharer closes after its main stream changed; the host must still see false and lose
        // the ScreenSharing render.
        sharer.getScreenContext().closeScreenSharing(null, null);
        await(() -> hostStates.contains(false) && !rendersScreen(host));
    }

    @Test
    public void releasingThePoolReleasesItsScreenController() {
        ContextPoolImpl pool = (ContextPoolImpl) launch("r-" + UUID.randomUUID());
        ScreenController screen = pool.screenController;
        pool.release();
        // After release, the controller's stream change observer must no longer be among the
        // provider's observers.
        assertFalse(screen.rteProvider.getStreamChangeObservable().observers.contains(screen.streamChangeObserver));
    }
}

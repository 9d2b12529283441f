/*
 * Checks the render list, per-tile statistics and log upload through the contexts of users in new
 * rooms. Tiles are found by user id and RenderInfoType through Attendee.render. Statistics are
 * read back from the tile's RenderInfo, so enabling them on one user's render context changes only
 * that user's list. The upload test reads the backend's static LOGS map by reflection to see that
 * the returned key was stored.
 */
package io.agora.meeting.core;

import static io.agora.meeting.core.Attendee.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;

import io.agora.meeting.context.RenderContext;
import io.agora.meeting.context.bean.DeviceType;
import io.agora.meeting.context.bean.RenderInfo;
import io.agora.meeting.context.bean.RenderInfoType;
import io.agora.meeting.context.bean.RenderStatsInfo;
import io.agora.meeting.core.controller.MediaController;
import kotlin.Unit;

/** The render list, its statistics and the log upload through the context pool. */
@RunWith(RobolectricTestRunner.class)
public class RenderPlatformTest {
    private static String room() {
        return "r-" + UUID.randomUUID();
    }

    @Test
    public void theRenderListFollowsJoinsSharesAndLeaves() {
        String roomId = room();
        Attendee host = new Attendee(roomId);
        // The local user's own media tile is present right after joining and is marked isMe.
        assertTrue(host.render(host.userId, RenderInfoType.Media).isMe());
        Attendee other = new Attendee(roomId);
        await(() -> host.render(other.userId, RenderInfoType.Media) != null);
        assertFalse(host.render(other.userId, RenderInfoType.Media).isMe());

        other.pool.getBoardContext().openBoardSharing(null, null);
        await(() -> host.render(other.userId, RenderInfoType.Board) != null);

        other.pool.getRoomContext().leaveRoom();
        // Leaves and releases before waiting; the host must drop both the media tile and the board
        // tile of the departed user.
        other.pool.release();
        await(() -> host.render(other.userId, RenderInfoType.Media) == null
                && host.render(other.userId, RenderInfoType.Board) == null);
    }

    /**
     * Returns null both when the tile is missing and when its statistics are off, so callers can
     * poll for either case.
     */
    private static RenderStatsInfo stats(Attendee viewer, String userId) {
        RenderInfo render = viewer.render(userId, RenderInfoType.Media);
        return render == null ? null : render.getStatsInfo();
    }

    @Test
    public void statsFillATileWhileEnabled() {
        String roomId = room();
        Attendee host = new Attendee(roomId);
        Attendee other = new Attendee(roomId);
        host.open(DeviceType.Camera);
        // The camera encode config width is the expected value: the sender's tile reports it as
        // encoded width and the viewer's tile as received width.
        int width = MediaController.Companion.getCamEncodeConfig().getWidth();

        RenderContext mine = host.pool.getRenderContext();
        mine.enableRenderStats(host.render(host.userId, RenderInfoType.Media).getId(), true);
        await(() -> stats(host, host.userId) != null && stats(host, host.userId).getEncodedFrameWidth() == width);

        RenderContext renders = other.pool.getRenderContext();
        await(() -> other.render(host.userId, RenderInfoType.Media) != null);
        int id = other.render(host.userId, RenderInfoType.Media).getId();
        // Statistics start off for a remote tile until enableRenderStats turns them on.
        assertNull(stats(other, host.userId));
        renders.enableRenderStats(id, true);
        await(() -> stats(other, host.userId) != null && stats(other, host.userId).getReceivedWidth() == width);
        assertTrue(renders.isRenderStatsEnable(id));

        renders.enableRenderStats(id, false);
        await(() -> stats(other, host.userId) == null);
        // Once the statistics are gone, waits three seconds of wall-clock time so that a late
        // statistics update would show up, then checks the tile still has none.
        long later = System.currentTimeMillis() + 3000;
        await(() -> System.currentTimeMillis() > later);
        assertNull(stats(other, host.userId));
        assertFalse(renders.isRenderStatsEnable(id));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void uploadLogReturnsTheKeyTheUploadIsStoredUnder() throws Exception {
        Attendee host = new Attendee(room());
        AtomicReference<Object> result = new AtomicReference<>();
        host.pool.getPlatformContext().uploadLog(id -> {
            result.set(id);
            return Unit.INSTANCE;
        }, e -> {
            result.set(e);
            return Unit.INSTANCE;
        });
        await(() -> result.get() != null);
        // LOGS is static, hence get(null). On failure, result holds the throwable, containsKey
        // fails, and the assertion message shows the throwable.
        Field logs = Class.forName("io.agora.backend.SceneRoutes").getDeclaredField("LOGS");
        logs.setAccessible(true);
        assertTrue(String.valueOf(result.get()), ((Map<String, byte[]>) logs.get(null)).containsKey(result.get()));
    }
}

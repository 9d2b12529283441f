package io.agora.meeting.ui.screens;

import static io.agora.meeting.ui.screens.Meeting.await;
import static io.agora.meeting.ui.screens.Meeting.shown;
import static io.agora.meeting.ui.screens.Meeting.texts;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.agora.meeting.context.ContextPool;
import io.agora.meeting.core.MeetingCore;
import io.agora.meeting.ui.R;

@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest {
    private Meeting meeting;

    @After
    public void leave() {
        meeting.release();
    }

    @Test
    public void theHostForbidsTheMicAndTheOtherUserLosesIt() {
        meeting = new Meeting("Ann", false);
        ContextPool bob = meeting.join("Bob");
        meeting.root.findViewById(R.id.menu_more).performClick();
        View screen = meeting.root.getWindow().getDecorView();
        await(() -> shown(screen, R.id.switchWidget).size() == 3);
        assertTrue(texts(screen, android.R.id.summary).contains(MeetingCore.VERSION_NAME));
        View micAccess = shown(screen, R.id.switchWidget).get(0);
        assertTrue(bob.getRoomContext().hasMicAccess());
        ((View) micAccess.getParent()).performClick();
        await(() -> !bob.getRoomContext().hasMicAccess());
    }
}

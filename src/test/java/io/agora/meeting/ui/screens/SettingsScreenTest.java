/*
 * Checks the settings screen that opens from the More menu: the mic-permission switch reaching a
 * joined user, renaming through a dialog, and uploading the log archive. Views are found through
 * the window's decor view, and dialogs and toasts are read through Robolectric's shadows. The
 * upload test reads the uploaded bytes back by reflection from the static LOGS map of
 * io.agora.backend.SceneRoutes, using the key that the success toast ends with, and unzip turns
 * them into text entries. rename clicks a name's row, fills the AutoEditText in the newest dialog
 * and presses OK.
 */
package io.agora.meeting.ui.screens;

import static io.agora.meeting.ui.screens.Meeting.await;
import static io.agora.meeting.ui.screens.Meeting.shown;
import static io.agora.meeting.ui.screens.Meeting.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import io.agora.backend.SceneRoom;
import io.agora.meeting.context.ContextPool;
import io.agora.meeting.context.bean.DeviceType;
import io.agora.meeting.context.bean.LocalDeviceState;
import io.agora.meeting.core.MeetingCore;
import io.agora.meeting.ui.R;
import io.agora.meeting.ui.framework.RootActivity;
import io.agora.meeting.ui.widget.AutoEditText;
import io.agora.rte.internal.sync.cmd.CmdId;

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
        meeting.more(R.string.setting_title);
        View screen = meeting.root.getWindow().getDecorView();
        // Three switches are expected. The first is the mic permission, as the check on Bob below
        // shows.
        await(() -> shown(screen, R.id.switchWidget).size() == 3);
        // One of the summaries shows the app's version name.
        assertTrue(texts(screen, android.R.id.summary).contains(MeetingCore.VERSION_NAME));
        View micAccess = shown(screen, R.id.switchWidget).get(0);
        assertTrue(bob.getRoomContext().hasMicAccess());
        ((View) micAccess.getParent()).performClick();
        await(() -> !bob.getRoomContext().hasMicAccess());
    }

    @Test
    public void myNameChangesThroughItsDialogAndAnEmptyOneIsRefused() {
        meeting = new Meeting("Ann", false);
        ContextPool bob = meeting.join("Bob");
        meeting.more(R.string.setting_title);
        View screen = meeting.root.getWindow().getDecorView();
        await(() -> texts(screen, android.R.id.summary).contains("Ann"));
        // The first summary is taken as the local name row, the one the renames below act on.
        TextView myName = (TextView) shown(screen, android.R.id.summary).get(0);

        // A name made only of spaces counts as empty, and the toast checked next refuses it.
        rename(myName, "  ");
        String refused = screen.getContext().getString(R.string.login_user_name_empty);
        await(() -> refused.equals(ShadowToast.getTextOfLatestToast()));

        rename(myName, "Anna");
        // Bob seeing "Anna" shows the change went through the room and was not only relabelled on
        // Ann's screen.
        await(() -> bob.getUsersContext().getUserInfoList().stream().anyMatch(user -> user.getUserName().equals("Anna")));
        await(() -> myName.getText().toString().equals("Anna"));
        // Only the second name reached the room: the empty one was never sent before it.
        assertEquals(1, SceneRoom.find(meeting.room).commands(0, null).stream()
                .filter(command -> command.get("cmd").equals(CmdId.UserStateChange.getValue())).count());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void theUploadedLogHoldsTheJoinAndTheMuteOfTheMeeting() throws Exception {
        meeting = new Meeting("Ann", false);
        BottomNavigationView navView = meeting.root.findViewById(R.id.nav_view);
        // The mic is clicked twice, first to Open and then to Close, and each state is waited for.
        // This makes the SDK log record both mute calls in that order.
        for (LocalDeviceState state : new LocalDeviceState[]{LocalDeviceState.Open, LocalDeviceState.Close}) {
            navView.findViewById(R.id.menu_mic).performClick();
            await(() -> RootActivity.getContextPool().getMediaContext().getLocalDeviceState(DeviceType.Mic) == state);
        }
        meeting.more(R.string.setting_title);
        View screen = meeting.root.getWindow().getDecorView();
        Context context = screen.getContext();
        await(() -> texts(screen, android.R.id.title).contains(context.getString(R.string.setting_upload_log)));
        // The upload row is found by its title text, and the click goes to the row, the title's
        // parent. This does not depend on the row's position.
        shown(screen, android.R.id.title).stream()
                .filter(title -> ((TextView) title).getText().toString().equals(context.getString(R.string.setting_upload_log)))
                .forEach(title -> ((View) title.getParent()).performClick());
        // Formatting the message with an empty argument gives its fixed prefix. Whatever follows
        // the prefix in the toast is the key of the uploaded archive.
        String uploaded = context.getString(R.string.setting_log_uploaded, "");
        await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith(uploaded));

        // LOGS is a private static field, so it is made accessible and read with a null instance.
        Field logs = Class.forName("io.agora.backend.SceneRoutes").getDeclaredField("LOGS");
        logs.setAccessible(true);
        // The toast's suffix after the prefix selects this upload's bytes from LOGS, and unzip
        // turns them into name-to-text entries.
        Map<String, String> zip = unzip(((Map<String, byte[]>) logs.get(null)).get(ShadowToast.getTextOfLatestToast().substring(uploaded.length())));
        // The key set is the assertion message, so a failure shows which entries the archive did
        // hold.
        assertTrue(zip.keySet().toString(), zip.get("agorasdk.log").contains("joinChannel"));
        // The mic opened, then closed again.
        assertTrue(zip.get("agorasdk.log").matches("(?s).*muteLocalAudioStream false.*muteLocalAudioStream true.*"));
        assertTrue(zip.get("agorartm.log").contains("join " + meeting.room));
        assertTrue(zip.get("meeting.log").contains(meeting.room));
    }

    /** The entries of [zip], by name. */
    private static Map<String, String> unzip(byte[] zip) throws IOException {
        Map<String, String> entries = new HashMap<>();
        // Each entry is read to its end and decoded as UTF-8. If a name repeats, the later entry
        // replaces the earlier one in the map.
        try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip))) {
            for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                entries.put(entry.getName(), new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
        }
        return entries;
    }

    /** Types [name] into the dialog that my name's row opens and presses OK. */
    private static void rename(TextView myName, String name) {
        ((View) myName.getParent()).performClick();
        // The newest dialog is the one that the row click just opened. The cast requires it to be
        // an appcompat AlertDialog.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((AutoEditText) dialog.findViewById(R.id.autoedit)).setText(name);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }
}

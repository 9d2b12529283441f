/*
 * Drives io.agora.rtm clients end to end under Robolectric. Each test makes one Events object per
 * user, logs it in and joins a channel, then checks channel and peer messages, invitations and
 * error codes. Every listener callback and every ResultCallback outcome becomes a text line in
 * that user's queue. The tests assert by waiting for exact lines, and since await drops every line
 * before the one it wants, the awaits on one queue must follow the order in which the client
 * reports those events.
 */
package io.agora.rtm;

import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RtmClientTest {

    /** Writes every event of one client as a line into its queue. */
    static class Events implements RtmClientListener, RtmChannelListener, RtmCallEventListener {
        final BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        /**
         * lines is declared first, so the queue already exists when field initialisation hands
         * this object to createInstance as its listener.
         */
        final RtmClient client = RtmClient.createInstance(RuntimeEnvironment.getApplication(), "app", this);
        /**
         * Each invitation overwrites this field, so tests accept or refuse only the latest one.
         */
        RemoteInvitation remote;

        /**
         * Success adds "name ok" and failure adds the name and the error code, so a login failing
         * with code 8 gives "login 8".
         */
        ResultCallback<Void> result(String name) {
            return new ResultCallback<Void>() {
                public void onSuccess(Void v) { lines.add(name + " ok"); }
                public void onFailure(ErrorInfo e) { lines.add(name + " " + e.getErrorCode()); }
            };
        }

        /**
         * Lines before the match are consumed and lost, so a later await for one of them times
         * out. The 5-second limit restarts after each unwanted line, so a busy queue can wait
         * longer in total.
         */
        void await(String line) throws InterruptedException {
            String next;
            do {
                next = lines.poll(5, TimeUnit.SECONDS);
                if (next == null) throw new AssertionError("no event: " + line);
            } while (!next.equals(line));
        }

        /**
         * Blocks until each step is confirmed. "state 3 2" must come before "login ok"; otherwise
         * the first await consumes the login line and the second one times out.
         */
        RtmChannel login(String userId, String channelId) throws InterruptedException {
            client.login("token", userId, result("login"));
            await("state 3 2");
            await("login ok");
            RtmChannel channel = client.createChannel(channelId, this);
            channel.join(result("join"));
            await("join ok");
            return channel;
        }

        public void onConnectionStateChanged(int state, int reason) { lines.add("state " + state + " " + reason); }
        public void onMessageReceived(RtmMessage m, String peerId) { lines.add("peer " + peerId + " " + m.getText() + " " + m.isOfflineMessage()); }
        public void onImageMessageReceivedFromPeer(RtmImageMessage m, String peerId) { }
        public void onFileMessageReceivedFromPeer(RtmFileMessage m, String peerId) { }
        public void onMediaUploadingProgress(RtmMediaOperationProgress p, long id) { }
        public void onMediaDownloadingProgress(RtmMediaOperationProgress p, long id) { }
        public void onTokenExpired() { }
        public void onPeersOnlineStatusChanged(Map<String, Integer> status) { }
        public void onMessageReceived(RtmMessage m, RtmChannelMember from) { lines.add("channel " + from.getUserId() + " " + m.getText()); }
        public void onImageMessageReceived(RtmImageMessage m, RtmChannelMember from) { lines.add("image " + from.getUserId() + " " + m.getMediaId() + " " + m.getWidth()); }
        public void onFileMessageReceived(RtmFileMessage m, RtmChannelMember from) { }
        public void onMemberJoined(RtmChannelMember member) { lines.add("joined " + member.getUserId()); }
        public void onMemberLeft(RtmChannelMember member) { lines.add("left " + member.getUserId()); }
        public void onMemberCountUpdated(int count) { lines.add("count " + count); }
        public void onAttributesUpdated(List<RtmChannelAttribute> attributes) { }
        public void onLocalInvitationReceivedByPeer(LocalInvitation i) { lines.add("received by " + i.getCalleeId()); }
        public void onLocalInvitationAccepted(LocalInvitation i, String response) { lines.add("accepted by " + i.getCalleeId()); }
        public void onLocalInvitationRefused(LocalInvitation i, String response) { lines.add("refused by " + i.getCalleeId()); }
        public void onLocalInvitationCanceled(LocalInvitation i) { }
        public void onLocalInvitationFailure(LocalInvitation i, int errorCode) { lines.add("invitation failure " + errorCode); }
        /**
         * The field is set before the line is added, so once a test's await for "invited by"
         * returns, remote holds that invitation.
         */
        public void onRemoteInvitationReceived(RemoteInvitation i) { remote = i; lines.add("invited by " + i.getCallerId()); }
        public void onRemoteInvitationAccepted(RemoteInvitation i) { }
        public void onRemoteInvitationRefused(RemoteInvitation i) { }
        public void onRemoteInvitationCanceled(RemoteInvitation i) { }
        public void onRemoteInvitationFailure(RemoteInvitation i, int errorCode) { }
    }

    @Test
    public void twoClientsExchangeChannelMessagesAndSeeEachOtherJoinAndLeave() throws Exception {
        // Alice joins first, so only she sees bob1 join and a count of 2. Bob's own count lines
        // stay unread.
        Events alice = new Events(), bob = new Events();
        alice.login("alice1", "room1");
        RtmChannel bobChannel = bob.login("bob1", "room1");
        alice.await("joined bob1");
        alice.await("count 2");

        bobChannel.sendMessage(bob.client.createMessage("hello"), bob.result("send"));
        bob.await("send ok");
        alice.await("channel bob1 hello");

        // A failure adds no line, so it shows only as a timeout on "members 2".
        bobChannel.getMembers(new ResultCallback<List<RtmChannelMember>>() {
            public void onSuccess(List<RtmChannelMember> members) { bob.lines.add("members " + members.size()); }
            public void onFailure(ErrorInfo e) { }
        });
        bob.await("members 2");

        bobChannel.leave(bob.result("leave"));
        bob.await("leave ok");
        alice.await("left bob1");
        alice.client.release();
        bob.client.release();
    }

    @Test
    public void imageMessageReachesTheChannelByMediaId() throws Exception {
        Events alice = new Events(), bob = new Events();
        alice.login("alice2", "room2");
        RtmChannel bobChannel = bob.login("bob2", "room2");
        // Built from the internal implementation class with only media id and width set; Alice's
        // line carries both back.
        io.agora.rtm.internal.RtmImageMessageImpl image = new io.agora.rtm.internal.RtmImageMessageImpl();
        image.setMediaId("media-1");
        image.setWidth(640);
        bobChannel.sendMessage(image, bob.result("send"));
        alice.await("image bob2 media-1 640");
        alice.client.release();
        bob.client.release();
    }

    @Test
    public void peerMessageToAnOfflineUserArrivesAtItsLogin() throws Exception {
        Events alice = new Events(), carol = new Events();
        alice.login("alice3", "room3");
        SendMessageOptions options = new SendMessageOptions();
        options.enableOfflineMessaging = true;
        // Carol has a client but is not logged in. With offline messaging on, the send fails with
        // code 4; without it, with code 3.
        alice.client.sendMessageToPeer("carol3", alice.client.createMessage("later"), options, alice.result("peer"));
        alice.await("peer 4");
        alice.client.sendMessageToPeer("carol3", alice.client.createMessage("lost"), new SendMessageOptions(), alice.result("peer"));
        alice.await("peer 3");

        // Carol logs in without joining a channel, and await skips her state line. The message
        // sent with offline messaging arrives at login flagged as offline. The test does not show
        // that "lost" never arrives, because await would skip it.
        carol.client.login("token", "carol3", carol.result("login"));
        carol.await("login ok");
        carol.await("peer alice3 later true");
        // Carol is online now, so the same options succeed and the message arrives with the
        // offline flag false.
        alice.client.sendMessageToPeer("carol3", alice.client.createMessage("now"), options, alice.result("peer"));
        alice.await("peer ok");
        carol.await("peer alice3 now false");
        alice.client.release();
        carol.client.release();
    }

    @Test
    public void invitationsAreAcceptedAndRefused() throws Exception {
        Events alice = new Events(), bob = new Events();
        alice.login("alice4", "room4");
        bob.login("bob4", "room4");
        RtmCallManager aliceCalls = alice.client.getRtmCallManager();
        RtmCallManager bobCalls = bob.client.getRtmCallManager();
        aliceCalls.setEventListener(alice);
        bobCalls.setEventListener(bob);

        // The "invite ok" lines are never awaited; later awaits skip them.
        aliceCalls.sendLocalInvitation(aliceCalls.createLocalInvitation("bob4"), alice.result("invite"));
        alice.await("received by bob4");
        bob.await("invited by alice4");
        bobCalls.acceptRemoteInvitation(bob.remote, bob.result("accept"));
        alice.await("accepted by bob4");

        // Alice's "received by bob4" is not awaited this time; the await for "refused by bob4"
        // consumes it on the way.
        aliceCalls.sendLocalInvitation(aliceCalls.createLocalInvitation("bob4"), alice.result("invite"));
        bob.await("invited by alice4");
        bobCalls.refuseRemoteInvitation(bob.remote, bob.result("refuse"));
        alice.await("refused by bob4");

        // An invitation to a user who never logged in fails with code 1.
        aliceCalls.sendLocalInvitation(aliceCalls.createLocalInvitation("nobody4"), alice.result("invite"));
        alice.await("invitation failure 1");
        alice.client.release();
        bob.client.release();
    }

    @Test
    public void joinBeforeLoginFailsAndASecondLoginReportsAlreadyLoggedIn() throws Exception {
        Events alice = new Events();
        RtmChannel channel = alice.client.createChannel("room5", alice);
        channel.join(alice.result("join"));
        alice.await("join 102");

        alice.client.login("token", "alice5", alice.result("login"));
        alice.await("login ok");
        // A second login on a client that is already logged in fails with code 8.
        alice.client.login("token", "alice5", alice.result("login"));
        alice.await("login 8");
        alice.client.release();
    }
}

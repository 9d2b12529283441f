/*
 * Runs several engines in one JVM against a local backend started by BackendServer. Each engine
 * joins a scene and records its callbacks as text lines through Events, and the tests wait for
 * lines showing that one user's change reached another. join creates an engine, a scene and a
 * joined local user, blocking on each callback through result, and waitUntil polls for up to ten
 * seconds. The sequence tests drop and restore a user's messaging connection through
 * AgoraRtmServiceJNI, or feed a channel message straight into the scene, to reach the fetching of
 * missed commands. replying points ServerClient at a local HttpServer for one block and then
 * restores the URLs, so the failure tests see the status codes and bodies they choose.
 */
package io.agora.rte

import com.google.gson.Gson
import io.agora.backend.BackendServer
import io.agora.backend.SceneRoom
import com.sun.net.httpserver.HttpServer
import io.agora.rte.internal.impl.AgoraRteSceneImpl
import io.agora.rte.internal.server.AgoraRteSceneEntryRes
import io.agora.rte.internal.server.JoinSceneRequest
import io.agora.rte.internal.server.LoginRes
import io.agora.rte.internal.server.OssReq
import io.agora.rte.internal.server.OssResp
import io.agora.rte.internal.server.SequenceListRes
import io.agora.rte.internal.server.SequenceRequest
import io.agora.rte.internal.server.SequenceSnapshotRes
import io.agora.rte.internal.server.ServerClient
import io.agora.rte.internal.server.SnapshotRequest
import io.agora.rtm.RtmMessage
import io.agora.rtm.jni.AgoraRtmServiceJNI
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.net.InetSocketAddress
import java.util.Collections
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * Two users of one scene, each with an engine of its own, on the messaging, RTC and backend
 * stand-ins. Callbacks come on other threads: each wait has a timeout.
 */
@RunWith(RobolectricTestRunner::class)
class AgoraRteSceneTest {
    /**
     * JUnit makes a new instance for each test, so the backend is started for each test. replying
     * restores this URL afterwards.
     */
    private val baseUrl = BackendServer.start()

    /** Writes each event of a user as a line, to wait for. */
    class Events : AgoraRteSceneEventListener, AgoraRteEngineEventListener {
        // Callbacks add lines from other threads while await reads them, which is why the list is
        // synchronized.
        val lines: MutableList<String> = Collections.synchronizedList(mutableListOf())

        fun await(line: String) {
            // The timeout message shows the awaited line and every line recorded so far.
            waitUntil("$line in $lines") { lines.contains(line) }
        }

        // Writes each event as streamId:video=hasVideo, separated by commas. For example, camera
        // stream 201 with video gives 201:video=true, the form the tests await.
        private fun streams(list: List<AgoraRteStreamEvent>) =
            list.joinToString(",") { "${it.streamInfo.streamId}:video=${it.streamInfo.hasVideo}" }

        override fun onRemoteUsersInitialized(users: List<AgoraRteUserInfo>, scene: AgoraRteScene) {
            // The list's toString gives lines such as "users [see-a]".
            lines += "users " + users.map { it.userId }
        }

        override fun onRemoteUsersJoined(users: List<AgoraRteUserInfo>, scene: AgoraRteScene) {
            lines += "joined " + users.map { it.userId }
        }

        override fun onRemoteUserLeft(events: List<AgoraRteUserEvent>, scene: AgoraRteScene) {
            lines += "left " + events.map { it.userInfo.userId }
        }

        override fun onRemoteStreamsInitialized(streams: List<AgoraRteStreamInfo>, scene: AgoraRteScene) {
            lines += "streams " + streams.map { "${it.streamId}:video=${it.hasVideo}" }
        }

        override fun onRemoteStreamsAdded(events: List<AgoraRteStreamEvent>, scene: AgoraRteScene) {
            lines += "added " + streams(events)
        }

        override fun onRemoteStreamUpdated(events: List<AgoraRteStreamEvent>, scene: AgoraRteScene) {
            lines += "updated " + streams(events)
        }

        override fun onRemoteStreamsRemoved(events: List<AgoraRteStreamEvent>, scene: AgoraRteScene) {
            lines += "removed " + streams(events)
        }

        override fun onRemoteVideoStateChanged(stream: AgoraRteStreamInfo, state: AgoraRteRemoteVideoState,
                                               reason: AgoraRteRemoteVideoReason, elapsed: Int) {
            lines += "video ${stream.streamId} $state $reason"
        }

        override fun onRemoteUserPropertyUpdated(user: AgoraRteUserInfo, scene: AgoraRteScene, cause: String?,
                                                 updateProperties: Map<String, Any>, deleteProperties: Map<String, Any>) {
            // Setting hand to up gives "properties properties-a +{hand=up} -[]". Only the keys of
            // the deleted properties are written.
            lines += "properties ${user.userId} +$updateProperties -${deleteProperties.keys}"
        }

        override fun onSceneChatMessageReceived(message: AgoraRteChatMsg, scene: AgoraRteScene) {
            lines += "chat ${message.fromUser.userUuid} ${message.message}"
        }

        override fun onConnectionStateChanged(state: AgoraRteSceneConnectionState,
                                              reason: AgoraRteSceneConnectionChangeReason?, scene: AgoraRteScene) {
            lines += "connection $state"
        }

        override fun onPeerMessageReceived(message: AgoraRteMessage) {
            lines += "peer ${message.fromUser.userId} ${message.message}"
        }
    }

    class Member(val engine: AgoraRteEngine, val scene: AgoraRteScene, val user: AgoraRteLocalUser, val events: Events)

    private fun join(sceneId: String, userId: String, streamId: String): Member {
        val events = Events()
        val engine = result<AgoraRteEngine> {
            AgoraRteEngine.create(RuntimeEnvironment.getApplication(), AgoraRteEngineConfig("app", userId, baseUrl), it)
        }
        /**
         * Both listeners are set before the scene is created and joined, so the callbacks caused
         * by the join are recorded.
         */
        engine.setEngineEventListener(events)
        val scene = engine.createAgoraRteScene(AgoraRteSceneConfig(sceneId))
        scene.setSceneEventListener(events)
        /**
         * Every member joins as "host", with a display name built from its id and the given stream
         * id.
         */
        val user = result<AgoraRteLocalUser> { scene.join(AgoraRteSceneJoinOptions("name of $userId", "host", streamId), it) }
        return Member(engine, scene, user, events)
    }

    /** Users name-a and name-b in scene-name; b's messaging connection drops and stays down. */
    private fun joinAndDisconnectTheSecond(name: String, streamA: String, streamB: String): Pair<Member, Member> {
        val a = join("scene-$name", "$name-a", streamA)
        val b = join("scene-$name", "$name-b", streamB)
        // Drops b's messaging connection by its user id. Waiting for RECONNECTING makes sure b saw
        // the drop before the test changes the room.
        AgoraRtmServiceJNI.dropConnection("$name-b")
        b.events.await("connection RECONNECTING")
        return Pair(a, b)
    }

    private fun publishCamera(member: Member) {
        val track = member.engine.agoraRteMediaControl.videoMediaTrack
        // The stream id comes from the join options, and !! fails the call when the user has none.
        result<Void?> { member.user.publishLocalMediaTrack(member.user.streamId!!, track, it) }
    }

    @Test
    fun twoUsersSeeEachOtherAndTheirStreams() {
        val a = join("scene-see", "see-a", "101")
        publishCamera(a)
        val b = join("scene-see", "see-b", "102")
        // a joined and published before b, so b learns of a through its initial users and streams,
        // not through joined or added events.
        b.events.await("users [see-a]")
        b.events.await("streams [101:video=true]")
        a.events.await("joined [see-b]")
        assertEquals(setOf("see-a", "see-b"), a.scene.getAllUsers().map { it.userId }.toSet())
        assertEquals("see-a", b.scene.getUserStreams("see-a").single().owner.userId)
    }

    @Test
    fun publishMuteAndUnpublishReachTheOtherUser() {
        val a = join("scene-media", "media-a", "201")
        val b = join("scene-media", "media-b", "202")
        publishCamera(a)
        b.events.await("added 201:video=true")
        // Muting video keeps the stream but sets hasVideo to false. b sees this as an update
        // together with a remote video state change.
        a.user.muteLocalMediaStream("201", AgoraRteMediaStreamType.video)
        b.events.await("updated 201:video=false")
        b.events.await("video 201 STOPPED REMOTE_MUTED")
        result<Void?> { a.user.unPublishLocalMediaTrack("201", a.engine.agoraRteMediaControl.videoMediaTrack, it) }
        b.events.await("removed 201:video=false")
        assertEquals(emptyList<AgoraRteStreamInfo>(), b.scene.getUserStreams("media-a"))
    }

    @Test
    fun userPropertiesSetAndDeletedReachTheOtherUser() {
        val a = join("scene-properties", "properties-a", "301")
        val b = join("scene-properties", "properties-b", "302")
        a.user.setUserProperties("properties-a", mapOf("hand" to "up"), false, "{}")
        b.events.await("properties properties-a +{hand=up} -[]")
        assertEquals("up", b.scene.getUserProperties("properties-a")["hand"])
        // The same map with the flag set to true deletes the key. b sees an empty update with hand
        // among the deleted keys.
        a.user.setUserProperties("properties-a", mapOf("hand" to "up"), true, "{}")
        b.events.await("properties properties-a +{} -[hand]")
        assertEquals(emptyMap<String, Any>(), b.scene.getUserProperties("properties-a"))
    }

    @Test
    fun sceneChatAndPeerMessagesArrive() {
        val a = join("scene-messages", "messages-a", "401")
        val b = join("scene-messages", "messages-b", "402")
        result<Void?> { a.user.sendSceneMessage(AgoraRteMessage(a.user, "hello", 0), it) }
        b.events.await("chat messages-a hello")
        result<Void?> { a.user.sendPeerMessage(AgoraRteMessage(a.user, "hi", 0), "messages-b", it) }
        b.events.await("peer messages-a hi")
    }

    @Test
    fun aUserWhoLeavesIsGoneForTheOther() {
        val a = join("scene-leave", "leave-a", "451")
        val b = join("scene-leave", "leave-b", "452")
        a.events.await("joined [leave-b]")
        b.scene.leave()
        a.events.await("left [leave-b]")
        assertEquals(listOf("leave-a"), a.scene.getAllUsers().map { it.userId })
    }

    @Test
    fun aSceneGetsOnlyTheMessagesOfItsOwnChannel() {
        val a = join("scene-route-x", "route-a", "471")
        // a's engine also joins scene-route-y as route-a, so one engine holds two scenes. Only y's
        // own listener records y's events.
        val y = a.engine.createAgoraRteScene(AgoraRteSceneConfig("scene-route-y"))
        val yEvents = Events()
        y.setSceneEventListener(yEvents)
        result<AgoraRteLocalUser> { y.join(AgoraRteSceneJoinOptions("name of route-a", "host", "472"), it) }
        join("scene-route-x", "route-b", "473")
        a.events.await("joined [route-b]")
        join("scene-route-y", "route-c", "474")
        yEvents.await("joined [route-c]")
        // This runs after route-c's join has reached y, by which time route-b's join has already
        // reached x. If it had also been routed to y, it would be in y's lines.
        assertFalse(yEvents.lines.contains("joined [route-b]"))
    }

    @Test
    fun aGapInTheSequenceFetchesTheMissingCommands() {
        val (a, b) = joinAndDisconnectTheSecond("gap", "501", "502")
        // getOrCreate gives the backend room of scene-gap, whose last sequence number the test
        // reads.
        val room = SceneRoom.getOrCreate("scene-gap")
        val last = room.lastSequence()
        a.user.setUserProperties("gap-a", mapOf("first" to "1"), false, "{}")
        a.user.setUserProperties("gap-a", mapOf("second" to "2"), false, "{}")
        // Both property changes must be in the room as two commands before the later one is handed
        // to b.
        waitUntil("two commands") { room.lastSequence() == last + 2 }
        // Only the later command reaches b: the scene fetches the one before it.
        val text = Gson().toJson(room.commands(last + 2, 1).single())
        (b.scene as AgoraRteSceneImpl).onChannelMessageReceived(textMessage(text), null)
        // Both changes arrive, and in order, although only the second was delivered.
        b.events.await("properties gap-a +{first=1} -[]")
        b.events.await("properties gap-a +{second=2} -[]")
    }

    @Test
    fun commandsMissedWhileDisconnectedAreFetchedOnReconnect() {
        val (a, b) = joinAndDisconnectTheSecond("reconnect", "601", "602")
        val room = SceneRoom.getOrCreate("scene-reconnect")
        val last = room.lastSequence()
        a.user.setUserProperties("reconnect-a", mapOf("hand" to "up"), false, "{}")
        // The change lands in the room while b is still disconnected, so b can learn of it only
        // after reconnecting.
        waitUntil("the command") { room.lastSequence() == last + 1 }
        AgoraRtmServiceJNI.restoreConnection("reconnect-b")
        b.events.await("properties reconnect-a +{hand=up} -[]")
        b.events.await("connection CONNECTED")
    }

    @Test
    fun aSequenceFetchThatSucceedsAfterRetriesLeavesTheFullRetryBudgetForTheNext() {
        val a = join("scene-retry", "retry-a", "481")
        // Each reconnect fetches the missed sequences: refused twice then answered, then refused
        // three times (the whole budget) then answered.
        val answers = ConcurrentLinkedQueue(listOf(false, false, true, false, false, false, true))
        // Each request to the server takes the next answer from the queue. Once the queue is
        // empty, poll gives null, which counts as a refusal.
        replying({
            if (answers.poll() == true) 200 to """{"code":0,"data":{"total":0,"nextId":0,"list":[]}}"""
            else 500 to """{"code":500,"msg":"busy"}"""
        }) {
            // Two drop-and-restore rounds run, and the second round can reach CONNECTED only with
            // a full retry budget. Clearing the lines makes each round wait for new lines, not
            // ones left from the round before.
            repeat(2) {
                a.events.lines.clear()
                AgoraRtmServiceJNI.dropConnection("retry-a")
                a.events.await("connection RECONNECTING")
                AgoraRtmServiceJNI.restoreConnection("retry-a")
                a.events.await("connection CONNECTED")
            }
        }
    }

    @Test
    fun aRefusedOrUnreadableReplyFailsEachRequest() {
        // A 200 status whose JSON carries code 403 must still fail each call with 403.
        var answer = 200 to """{"code":403,"msg":"refused"}"""
        replying({ answer }) {
            // Calls all eleven ServerClient requests with placeholder arguments and collects each
            // failure code, 0 for a call that succeeds.
            fun codes() = listOf(
                failureCode<Void> { ServerClient.addUserProperties("app", "s", "u", mutableMapOf("k" to "v"), mutableMapOf(), it) },
                failureCode<Void> { ServerClient.createOrUpdateStream("t", "app", "s", "u", "1", null, null, null, 1, null, it) },
                failureCode<Void> { ServerClient.deleteStream("t", "app", "s", "u", "1", it) },
                failureCode<Void> { ServerClient.deleteUserProperties("app", "s", "u", listOf("k"), mutableMapOf(), it) },
                failureCode<Void> { ServerClient.updateUserMuteState("app", "s", "u", "n", 0, "host", it) },
                failureCode<SequenceListRes<Any>> { ServerClient.fetchSequence(SequenceRequest("t", "app", "s", 1, null), it) },
                failureCode<SequenceSnapshotRes> { ServerClient.fetchSnapshot(SnapshotRequest("t", "app", "s"), it) },
                failureCode<AgoraRteSceneEntryRes> { ServerClient.join(JoinSceneRequest("app", "s", "u", "n", "host", "1"), it) },
                failureCode<OssResp> { ServerClient.logGetOssParams("app", OssReq("zip"), it) },
                failureCode<LoginRes> { ServerClient.login("app", "u", it) },
                failureCode<Void> { ServerClient.sendChannelChatMessage("t", "app", "s", "hi", it) })
            assertEquals(List(11) { 403 }, codes())
            // A gateway's error page instead of the server's JSON
            answer = 502 to "<html>Bad Gateway</html>"
            // For a body that is not JSON, the code is the HTTP status itself, 502 here.
            assertEquals(List(11) { 502 }, codes())
        }
    }

    /** Points the scene's REST and log calls at a server on 127.0.0.1 that gives answer's status and body to each request, for block. */
    private fun replying(answer: () -> Pair<Int, String>, block: () -> Unit) {
        // Port 0 lets the system choose a free port, which is read back from server.address.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            exchange.requestBody.readBytes()
            // answer is called once per request, so a test can change its reply between calls.
            val (status, body) = answer()
            val bytes = body.toByteArray()
            exchange.sendResponseHeaders(status, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
        // The log URL is saved so that finally can put it back. The service URL goes back to the
        // backend's.
        val logServiceBaseUrl = ServerClient.logServiceBaseUrl
        try {
            ServerClient.setServiceBaseUrl("http://127.0.0.1:${server.address.port}/")
            ServerClient.logServiceBaseUrl = "http://127.0.0.1:${server.address.port}/"
            block()
        } finally {
            ServerClient.setServiceBaseUrl(baseUrl)
            ServerClient.logServiceBaseUrl = logServiceBaseUrl
            // stop(0) closes the server without waiting for exchanges that are still open.
            server.stop(0)
        }
    }

    companion object {
        fun waitUntil(what: String, condition: () -> Boolean) {
            // Checks every 10 ms for up to 10 seconds, then fails with the given description.
            val end = System.currentTimeMillis() + 10_000
            while (!condition()) {
                if (System.currentTimeMillis() > end) fail("timed out waiting for $what")
                Thread.sleep(10)
            }
        }

        fun <T> result(call: (AgoraRteCallback<T>) -> Unit): T {
            val (value, failure) = outcome(call)
            // Any failure ends the test. A success returns its value cast to T, and a null value
            // passes through as-is for the Void? calls.
            failure?.let { fail("failed: $it") }
            @Suppress("UNCHECKED_CAST")
            return value as T
        }

        /** The code that the call fails with, 0 if it succeeds. */
        fun <T> failureCode(call: (AgoraRteCallback<T>) -> Unit): Int = outcome(call).second?.code ?: 0

        private fun <T> outcome(call: (AgoraRteCallback<T>) -> Unit): Pair<T?, AgoraRteError?> {
            // The latch opens on whichever callback comes first, success or fail. The two vars
            // carry that callback's result back to this thread.
            val done = CountDownLatch(1)
            var value: T? = null
            var failure: AgoraRteError? = null
            call(object : AgoraRteCallback<T> {
                override fun success(param: T?) {
                    value = param
                    done.countDown()
                }

                override fun fail(error: AgoraRteError) {
                    failure = error
                    done.countDown()
                }
            })
            // If neither callback comes within 10 seconds, the test fails with "no result".
            if (!done.await(10, TimeUnit.SECONDS)) fail("no result")
            return Pair(value, failure)
        }

        /**
         * A message that carries only the given text, with no raw bytes and a fixed type. The gap
         * test uses it to hand a command to onChannelMessageReceived.
         */
        fun textMessage(text: String) = object : RtmMessage() {
            override fun getRawMessage() = ByteArray(0)
            override fun setRawMessage(message: ByteArray) {}
            override fun setRawMessage(message: ByteArray, text: String) {}
            override fun getText() = text
            override fun setText(text: String) {}
            override fun getMessageType() = 1
            override fun getServerReceivedTs() = 0L
            override fun isOfflineMessage() = false
        }
    }
}

/*
 * Keeps local lists of stream and user info in step with incoming changes, using helpers on the
 * single Companion instance. Apart from containsStream, each helper changes the list it is given
 * and returns part of that change, either what was added or what was removed. Matching goes
 * through equals via Intrinsics.areEqual, List.indexOf or List.contains, so it depends on how the
 * element types define equals. The two online-update helpers hold the target list's monitor for
 * the whole update. removeStreamInfo and mergeStreamInfoAndReturnNotInList lock it only while
 * searching.
 */
package io.agora.rte.internal.sync.cmd;

import io.agora.rte.AgoraRteStreamEvent;
import io.agora.rte.AgoraRteStreamInfo;
import io.agora.rte.AgoraRteUserInfo;
import io.agora.rte.InternalAgoraRteUserInfo;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class CmdDataMerger {
    public static final String TAG = "CMDDataMergeProcessor";

    /**
     * Single instance through which every helper is called.
     */
    public static final Companion Companion = new Companion(null);


    public static final class Companion {

        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Compares the event's stream info with each entry using Intrinsics.areEqual. An empty list always gives
         * false.
         */
        public final boolean containsStream(AgoraRteStreamEvent event, List<AgoraRteStreamInfo> list) {
            Intrinsics.checkNotNullParameter(event, "event");
            Intrinsics.checkNotNullParameter(list, "list");
            for (AgoraRteStreamInfo streamInfo : list) {
                if (Intrinsics.areEqual(event.getStreamInfo(), streamInfo)) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Appends to fullList each addedList entry that has no equal entry there, and returns
         * exactly those entries. Only fullList is searched, so a repeated entry in addedList is
         * appended once per occurrence.
         */
        public final List<AgoraRteStreamInfo> mergeStreamInfoAndReturnNotInList(List<AgoraRteStreamInfo> addedList, List<AgoraRteStreamInfo> fullList) {
            Intrinsics.checkNotNullParameter(addedList, "addedList");
            Intrinsics.checkNotNullParameter(fullList, "fullList");
            ArrayList<AgoraRteStreamInfo> result = new ArrayList<>();
            for (AgoraRteStreamInfo streamInfo : addedList) {
                boolean found = false;
                // fullList's monitor is held while it is scanned, so other code that synchronizes
                // on the same list cannot change it during the iteration.
                synchronized (fullList) {
                    Iterator<AgoraRteStreamInfo> iterator = fullList.iterator();
                    while (true) {
                        if (!iterator.hasNext()) {
                            break;
                        } else if (Intrinsics.areEqual(streamInfo, iterator.next())) {
                            found = true;
                            break;
                        }
                    }
                }
                if (!found) {
                    result.add(streamInfo);
                }
            }
            // Example: addedList [A, C] and fullList [A, B] give result [C] and leave fullList as
            // [A, B, C].
            fullList.addAll(result);
            return result;
        }

        /**
         * For each removeList entry, collects every fullList element equal to it, then deletes
         * those from fullList and returns them. The returned objects are fullList's own instances.
         * Example: fullList [A, B] and removeList [A, X] give result [A] and fullList [B]. If A
         * appears twice in removeList, the match is collected twice.
         */
        public final List<AgoraRteStreamInfo> removeStreamInfo(List<AgoraRteStreamInfo> removeList, List<AgoraRteStreamInfo> fullList) {
            Intrinsics.checkNotNullParameter(removeList, "removeList");
            Intrinsics.checkNotNullParameter(fullList, "fullList");
            ArrayList<AgoraRteStreamInfo> result = new ArrayList<>();
            for (AgoraRteStreamInfo streamInfo : removeList) {
                synchronized (fullList) {
                    for (AgoraRteStreamInfo existingInfo : fullList) {
                        if (Intrinsics.areEqual(existingInfo, streamInfo)) {
                            result.add(existingInfo);
                        }
                    }
                }
            }
            // removeAll drops every element equal to any collected entry, so all duplicates in
            // fullList go.
            fullList.removeAll(result);
            return result;
        }

        /**
         * Removes and returns every stream whose owner equals user. An empty list or no match
         * gives an empty result and leaves list unchanged.
         */
        public final List<AgoraRteStreamInfo> removeUserStreamFromList(AgoraRteUserInfo user, List<AgoraRteStreamInfo> list) {
            Intrinsics.checkNotNullParameter(user, "user");
            Intrinsics.checkNotNullParameter(list, "list");
            ArrayList<AgoraRteStreamInfo> result = new ArrayList<>();
            for (AgoraRteStreamInfo streamInfo : list) {
                if (Intrinsics.areEqual(streamInfo.getOwner(), user)) {
                    result.add(streamInfo);
                }
            }
            list.removeAll(result);
            return result;
        }


        /**
         * Makes streamInfoList match onlineStreamInfoList: known entries are updated in place, new
         * ones are appended, and entries absent from the online list are removed. Only appended
         * streams are returned, each wrapped in an event whose other two arguments are null;
         * updated and removed streams are not reported. Example: local [A, B] and online [A', C],
         * with A' equal to A, end as local [A updated from A', C] and one event, for C.
         */
        public final List<AgoraRteStreamEvent> updateStreamInfoWithUserOnline(List<AgoraRteStreamInfo> onlineStreamInfoList, List<AgoraRteStreamInfo> streamInfoList) {
            Intrinsics.checkNotNullParameter(onlineStreamInfoList, "onlineStreamInfoList");
            Intrinsics.checkNotNullParameter(streamInfoList, "streamInfoList");
            ArrayList<AgoraRteStreamEvent> result = new ArrayList<>();
            synchronized (streamInfoList) {
                for (AgoraRteStreamInfo streamInfo : onlineStreamInfoList) {
                    // indexOf finds the first equal entry, and that existing object is updated
                    // rather than replaced.
                    int indexOf = streamInfoList.indexOf(streamInfo);
                    if (indexOf >= 0) {
                        streamInfoList.get(indexOf).update(streamInfo);
                    } else {
                        streamInfoList.add(streamInfo);
                        result.add(new AgoraRteStreamEvent(streamInfo, null, null));
                    }
                }
                // Drop streams that are no longer online
                Iterator<AgoraRteStreamInfo> iterator = streamInfoList.iterator();
                while (iterator.hasNext()) {
                    // Removal goes through the iterator, because removing through the list inside
                    // this loop would throw ConcurrentModificationException for standard lists.
                    if (onlineStreamInfoList.contains(iterator.next())) {
                        continue;
                    } else {
                        iterator.remove();
                    }
                }
            }
            return result;
        }

        /**
         * Same reconciliation for users: known users are updated in place, unknown ones are
         * appended, and users missing from onlineUserList are removed. Only the appended users are
         * returned.
         */
        public final List<InternalAgoraRteUserInfo> updateWithOnlineUsers(List<InternalAgoraRteUserInfo> onlineUserList, List<InternalAgoraRteUserInfo> userInfoList) {
            Intrinsics.checkNotNullParameter(onlineUserList, "onlineUserList");
            Intrinsics.checkNotNullParameter(userInfoList, "userInfoList");
            ArrayList<InternalAgoraRteUserInfo> result = new ArrayList<>();
            synchronized (userInfoList) {
                for (InternalAgoraRteUserInfo userInfo : onlineUserList) {
                    if (userInfoList.contains(userInfo)) {
                        // contains and then indexOf scan the list twice; both use equals, so this
                        // updates the first equal entry.
                        userInfoList.get(userInfoList.indexOf(userInfo)).update(userInfo);
                    } else {
                        userInfoList.add(userInfo);
                        result.add(userInfo);
                    }
                }
                // Drop users that are no longer online
                Iterator<InternalAgoraRteUserInfo> iterator = userInfoList.iterator();
                while (iterator.hasNext()) {
                    if (onlineUserList.contains(iterator.next())) {
                        continue;
                    } else {
                        iterator.remove();
                    }
                }
            }
            return result;
        }

    }
}

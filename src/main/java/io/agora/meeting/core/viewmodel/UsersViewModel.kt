/*
 * Keeps the meeting's participant roster as a list of UserDetailInfo entries built from RTE user
 * and stream data, and hands a fresh snapshot to the listener after each change. Each event
 * handler (full list, join, leave, update, media, screen, board) edits a private mutable list
 * while holding that list's monitor. It then calls notifyUserDetailListChange, which copies every
 * entry, rebuilds the local user's entry and publishes the copy. Each entry's operation list comes
 * from genUserOptions, based on whether the room has a host, whether the local user is host,
 * whether the entry is the local user, and the entry's role and media.
 */
package io.agora.meeting.core.viewmodel

import androidx.annotation.WorkerThread
import io.agora.meeting.context.bean.RenderInfo
import io.agora.meeting.context.bean.UserDetailInfo
import io.agora.meeting.context.bean.UserOperation
import io.agora.meeting.context.bean.UserRole
import io.agora.meeting.core.bean.RoomProperties
import io.agora.meeting.core.provider.RteProvider
import io.agora.rte.AgoraRteStreamInfo
import io.agora.rte.AgoraRteUserInfo

class UsersViewModel constructor(
    var listener: UsersListener
) {
    interface UsersListener {
        fun onUserListChanged(list: List<UserDetailInfo>)
        fun onJudgeIsScreenSharing(): Boolean
    }

    /**
     * Working list changed by every handler; each read and write synchronizes on this list object
     * itself, so that lock must be kept for any new access.
     */
    private val _userDetailInfoList = mutableListOf<UserDetailInfo>()
    /**
     * Last published snapshot, a new list built on each notify; stays null until the first change
     * is published.
     */
    var userDetailInfoList: List<UserDetailInfo>? = null
        private set
    /**
     * Local user's entry, rebuilt on each notify with only the room-wide host operations; if no
     * entry is marked isMe, the previous value is kept.
     */
    var localUserInfo: UserDetailInfo? = null
        private set


    private fun createUserDetailInfo(
        rteProvider: RteProvider,
        userInfo: AgoraRteUserInfo,
        roomHasHost: Boolean
    ): UserDetailInfo {
        // Missing roomProperties counts as nothing being shared; a user is marked sharing only
        // when the room flag is on and the owner id equals this user's id.
        val isScreenSharing = rteProvider.roomProperties?.isScreenSharing ?: false
        val isBoardSharing = rteProvider.roomProperties?.isBoardSharing ?: false
        val screenUserId = rteProvider.roomProperties?.share?.screen?.ownerInfo?.userId
        val boardUserId = rteProvider.roomProperties?.boardOwnerId


        val isMy = rteProvider.localUserId == userInfo.userId
        val hasVideo = rteProvider.userHasVideo(userInfo.userId)
        val hasAudio = rteProvider.userHasAudio(userInfo.userId)
        val isUserLocalScreenSharing = isScreenSharing && (screenUserId == userInfo.userId)
        val isUserLocalBoardSharing = isBoardSharing && (boardUserId == userInfo.userId)
        // Enum valueOf throws IllegalArgumentException when the role string matches no UserRole
        // constant.
        val userRole = UserRole.valueOf(userInfo.role)

        return UserDetailInfo(
            userInfo.userId,
            userInfo.userName,
            userRole,
            hasVideo,
            hasAudio,
            isUserLocalScreenSharing,
            isUserLocalBoardSharing,
            isMy,
            genUserOptions(
                roomHasHost,
                rteProvider.localIsHost(),
                isMy,
                userRole == UserRole.host,
                hasAudio,
                hasVideo
            )
        )
    }

    /**
     * Operations are added in a fixed order: mic, camera, host change, kick. Example: a local host
     * viewing another non-host who has audio but no video gets CloseMic, SetAsHost, KickOut.
     */
    private fun genUserOptions(
        roomHasHost: Boolean,
        localIsHost: Boolean,
        isMy: Boolean,
        userIsHost: Boolean,
        hasAudio: Boolean,
        hasVideo: Boolean
    ): MutableList<UserOperation> {
        val userOptions = mutableListOf<UserOperation>()
        if (!isMy && localIsHost && hasAudio) {
            userOptions.add(UserOperation.CloseMic)
        }
        if (!isMy && localIsHost && hasVideo) {
            userOptions.add(UserOperation.CloseCamera)
        }
        // Your own entry never gets mic, camera or kick operations. A host gets AbandonHost; a
        // non-host gets BeHost only while the room has no host, and otherwise nothing.
        if (isMy) {
            if (userIsHost) {
                userOptions.add(UserOperation.AbandonHost)
            } else {
                if (!roomHasHost) {
                    userOptions.add(UserOperation.BeHost)
                }
            }
        } else if (localIsHost && !userIsHost) {
            userOptions.add(UserOperation.SetAsHost)
        }

        if (!isMy && localIsHost) {
            userOptions.add(UserOperation.KickOut)
        }

        return userOptions
    }

    /**
     * Applies the same rules to a rendered item, using live host state from the provider and the
     * media flags carried by the render info.
     */
    fun createUserOptions (
        rteProvider: RteProvider,
        renderInfo: RenderInfo
    ): List<UserOperation> {
        return genUserOptions(
            rteProvider.roomHasHost(),
            rteProvider.localIsHost(),
            renderInfo.userInfo.userId == rteProvider.localUserId,
            renderInfo.userInfo.userRole == UserRole.host,
            renderInfo.hasAudio,
            renderInfo.hasVideo
        )
    }

    @WorkerThread
    private fun notifyUserDetailListChange() {
        // The copy is taken under the lock so no handler can change the list mid-iteration.
        // handleUserListChanged and handleUserJoined call this after releasing the lock. The other
        // handlers call it from inside their synchronized block; the monitor is reentrant, so the
        // listener then runs with the lock held.
        val copyList = synchronized(_userDetailInfoList) {
            val size = _userDetailInfoList.size
            val list = ArrayList<UserDetailInfo>(size)
            for (i in 0 until size) {
                val listInfo = _userDetailInfoList[i]
                val infoCopy = listInfo.copy()
                if (infoCopy.isMe) {
                    // The isMe entry in the published list keeps its per-user options, while
                    // localUserInfo gets a new list holding only genLocalUserOptions' result.
                    this.localUserInfo =
                        UserDetailInfo(
                            infoCopy.userId,
                            infoCopy.userName,
                            infoCopy.userRole,
                            infoCopy.hasVideo,
                            infoCopy.hasAudio,
                            infoCopy.isScreenSharing,
                            infoCopy.isBoardSharing,
                            infoCopy.isMe,
                            mutableListOf()
                        ).apply { options.addAll(genLocalUserOptions(this)) }
                }
                list.add(infoCopy)
            }
            list
        }
        // The snapshot is stored before the listener runs, so a listener that reads
        // userDetailInfoList sees the same list it was passed.
        this.userDetailInfoList = copyList
        listener.onUserListChanged(copyList)
    }

    /**
     * Only a host gets the room-wide CloseAllMic and CloseAllCamera; any other role gets an empty
     * list.
     */
    fun genLocalUserOptions(userInfo: UserDetailInfo): List<UserOperation> {
        val userOptions = mutableListOf<UserOperation>()
        if (userInfo.userRole == UserRole.host) {
            userOptions.add(UserOperation.CloseAllMic)
            userOptions.add(UserOperation.CloseAllCamera)
        }
        return userOptions
    }

    @WorkerThread
    fun handleUserListChanged(
        rteProvider: RteProvider,
        allUsers: List<AgoraRteUserInfo>
    ) {
        // Host state is read once and reused for every entry. The new list is built outside the
        // lock and swapped in under it, so the stored list is never partly filled.
        val roomHasHost = rteProvider.roomHasHost()
        val size = allUsers.size
        val userInfoList = ArrayList<UserDetailInfo>(size)
        for (i in 0 until size) {
            userInfoList.add(
                createUserDetailInfo(
                    rteProvider,
                    allUsers[i],
                    roomHasHost
                )
            )
        }
        synchronized(_userDetailInfoList) {
            _userDetailInfoList.clear()
            _userDetailInfoList.addAll(userInfoList)
        }

        notifyUserDetailListChange()
    }

    @WorkerThread
    fun handleMediaChanged(
        rteProvider: RteProvider,
        streamInfo: AgoraRteStreamInfo
    ) {
        // Only an entry already in the list is updated; a stream whose owner has no entry is
        // ignored and nothing is published. Here the role is compared as a string against
        // UserRole.host.name.
        val userId = streamInfo.owner.userId
        synchronized(_userDetailInfoList) {
            val userDetailInfo =
                _userDetailInfoList.find { it.userId == userId }
            if (userDetailInfo != null) {
                val indexOf = _userDetailInfoList.indexOf(userDetailInfo)
                _userDetailInfoList[indexOf] = userDetailInfo.copy(
                    hasVideo = streamInfo.hasVideo,
                    hasAudio = streamInfo.hasAudio,
                    options = genUserOptions(
                        rteProvider.roomHasHost(),
                        rteProvider.localIsHost(),
                        streamInfo.owner.userId == rteProvider.localUserId,
                        streamInfo.owner.role == UserRole.host.name,
                        streamInfo.hasAudio, streamInfo.hasVideo
                    )
                )
                notifyUserDetailListChange()
            }
        }

    }

    /**
     * Only the named user's sharing flag changes; other entries keep their flags, and options are
     * not recomputed.
     */
    @WorkerThread
    fun handleScreenChanged(screenUserId: String, isScreenSharing: Boolean) {
        // update user screen share
        synchronized(_userDetailInfoList) {
            val userDetailInfo =
                _userDetailInfoList.find { it.userId == screenUserId }
            if (userDetailInfo != null) {
                val indexOf = _userDetailInfoList.indexOf(userDetailInfo)
                _userDetailInfoList[indexOf] =
                    userDetailInfo.copy(isScreenSharing = isScreenSharing)
                notifyUserDetailListChange()
            }
        }
    }

    /**
     * Same pattern as the screen handler: only the named user's board flag changes, and an unknown
     * id publishes nothing.
     */
    @WorkerThread
    fun handleBoardChanged(boardUserId: String, isBoardSharing: Boolean) {
        // update user board share
        synchronized(_userDetailInfoList) {
            val userDetailInfo =
                _userDetailInfoList.find { it.userId == boardUserId }
            if (userDetailInfo != null) {
                val indexOf = _userDetailInfoList.indexOf(userDetailInfo)
                _userDetailInfoList[indexOf] =
                    userDetailInfo.copy(isBoardSharing = isBoardSharing)
                notifyUserDetailListChange()
            }
        }
    }

    /**
     * Every entry's options are recomputed, not just the updated user's, because a role change can
     * alter roomHasHost or localIsHost. Those inputs decide operations for all entries; for
     * example, after a host handover, SetAsHost and KickOut move to the new host's view.
     */
    @WorkerThread
    fun handleUserUpdate(rteProvider: RteProvider, user: AgoraRteUserInfo) {
        val roomHasHost = rteProvider.roomHasHost()
        val localUserId = rteProvider.localUserId
        synchronized(_userDetailInfoList) {
            val size = _userDetailInfoList.size
            for (i in 0 until size) {
                val userDetailInfo = _userDetailInfoList[i]
                // Only the matching entry takes the new role and name. Media flags for all entries
                // come from the provider, not from the stored entry.
                val newUserDetails = if (userDetailInfo.userId == user.userId) {
                    //is user info update
                    userDetailInfo.copy(
                        userRole = UserRole.valueOf(user.role),
                        userName = user.userName,
                        options = genUserOptions(
                            roomHasHost,
                            rteProvider.localIsHost(),
                            user.userId == localUserId,
                            user.role == UserRole.host.name,
                            rteProvider.userHasAudio(user.userId),
                            rteProvider.userHasVideo(user.userId)
                        )
                    )
                } else {
                    userDetailInfo.copy(
                        options = genUserOptions(
                            roomHasHost,
                            rteProvider.localIsHost(),
                            userDetailInfo.userId == localUserId,
                            userDetailInfo.userRole == UserRole.host,
                            rteProvider.userHasAudio(userDetailInfo.userId),
                            rteProvider.userHasVideo(userDetailInfo.userId)
                        )
                    )
                }
                _userDetailInfoList[i] = newUserDetails
            }
            // Publishes once after the whole loop, even when no entry matched the updated user.
            notifyUserDetailListChange()
        }
    }

    @WorkerThread
    fun handleUserJoined(rteProvider: RteProvider, user: AgoraRteUserInfo) {
        val roomHasHost = rteProvider.roomHosts?.size ?: 0 > 0
        // The new user is appended at the end; existing entries keep their options, even though a
        // join may change host state.
        synchronized(_userDetailInfoList) {
            _userDetailInfoList.add(
                createUserDetailInfo(
                    rteProvider,
                    user,
                    roomHasHost
                )
            )
        }
        notifyUserDetailListChange()
    }

    @WorkerThread
    fun handleUserLeft(user: AgoraRteUserInfo) {
        synchronized(_userDetailInfoList) {
            // Removes the first entry with a matching id; an unknown id leaves the list unchanged
            // and publishes nothing.
            _userDetailInfoList.find { it.userId == user.userId }?.let {
                _userDetailInfoList.remove(it)
                notifyUserDetailListChange()
            }
        }
    }
}

/*
 * Keeps the users context's participant list in LiveData for the UI and passes operations on a
 * user back to that context. The list starts from the context's current list, is replaced whole
 * whenever the context reports a change, and can be reloaded on demand. The event handler is
 * registered when the view model is built and removed in onCleared, so callbacks stop with the
 * view model.
 */
package io.agora.meeting.ui.module.users

import androidx.lifecycle.MutableLiveData
import io.agora.meeting.context.UsersContext
import io.agora.meeting.context.bean.ConnectState
import io.agora.meeting.context.bean.UserDetailInfo
import io.agora.meeting.context.bean.UserOperation
import io.agora.meeting.ui.base.BaseViewModel
import io.agora.meeting.ui.base.Event
import io.agora.meeting.ui.framework.RootActivity

/**
 * The participants: the users context's list, and the operations it offers on each user.
 */
class UsersVM : BaseViewModel() {
    /**
     * The non-null assertion throws if this view model is built before RootActivity's context pool
     * exists.
     */
    private val usersContext = RootActivity.contextPool!!.usersContext

    val users = MutableLiveData(usersContext.getUserInfoList())
    val refreshing = MutableLiveData(false)

    private val usersEventHandler = object : UsersContext.UsersEventHandler {
        override fun onKickedOut() {}

        override fun onUserListChanged(users: List<UserDetailInfo>) {
            // postValue can be called from any thread; the new list replaces the old one rather
            // than merging with it.
            this@UsersVM.users.postValue(users)
        }

        override fun onUserPropertiesUpdate(userId: String, properties: Map<String, Any>?) {}

        override fun onLocalConnectStateChanged(state: ConnectState) {}
    }

    init {
        // This block must stay below usersEventHandler: Kotlin runs initializers in order, so the
        // handler would still be null here otherwise.
        usersContext.registerEventHandler(usersEventHandler)
    }

    fun refresh() {
        // This uses setValue, so refresh must run on the main thread.
        users.value = usersContext.getUserInfoList()
        refreshing.value = false
    }

    /** The operations on the whole room that the users context offers me. */
    fun localOptions() = usersContext.getLocalUserInfo()?.options.orEmpty()

    fun dealUserOperation(user: UserDetailInfo, operation: UserOperation) {
        usersContext.dealUserOperation(user.userId, operation, null) { failureEvent.postValue(Event(it)) }
    }

    override fun onCleared() {
        usersContext.unregisterEventHandler(usersEventHandler)
    }
}

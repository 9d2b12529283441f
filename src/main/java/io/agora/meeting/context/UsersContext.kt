/*
 * Declares user management: actions on a user go through dealUserOperation keyed by userId, while
 * the local user's name and properties are updated with optional callbacks. Properties are written
 * as String to String maps but read and pushed back as String to Any maps, and getLocalUserInfo
 * may return null. UsersEventHandler pushes list, property, kick-out and connection changes.
 */
package io.agora.meeting.context

import io.agora.meeting.context.bean.ConnectState
import io.agora.meeting.context.bean.UserDetailInfo
import io.agora.meeting.context.bean.UserOperation

/**
 * 用户管理模块
 */
interface UsersContext : BaseContext<UsersContext.UsersEventHandler> {
    /**
     * onUserPropertiesUpdate may pass null properties, unlike getUserProperties, whose return type
     * is a non-null map; onKickedOut carries no reason or argument.
     */
    interface UsersEventHandler {
        /** 被踢出房间 */
        fun onKickedOut()

        /**
         * 用户列表变化
         * @param users [UserDetailInfo]
         */
        fun onUserListChanged(users: List<UserDetailInfo>)
        /** 用户属性更新 */
        fun onUserPropertiesUpdate(userId: String, properties: Map<String, Any>?)

        /** 本地用户网络状态改变 */
        fun onLocalConnectStateChanged(state: ConnectState)
    }

    /** 对用户[userId] 执行 [UserOperation] */
    fun dealUserOperation(userId: String, operation: UserOperation, onSuccess: (() -> Unit)? = null, onFailure: ((Throwable) -> Unit)? = null)
    /** 本地用户信息 [UserDetailInfo] */
    fun getLocalUserInfo(): UserDetailInfo?
    /** 用户列表 [UserDetailInfo] */
    fun getUserInfoList(): List<UserDetailInfo>
    /** 获取用户属性[userId] */
    fun getUserProperties(userId: String): Map<String, Any>
    /** 更新用户属性 */
    fun updateLocalUserProperties(properties: Map<String, String>, onSuccess: (() -> Unit)? = null, onFailure: ((Throwable) -> Unit)? = null)
    /** 修改本地用户名 */
    fun updateLocalUserName(userName: String, onSuccess: (() -> Unit)? = null, onFailure: ((Throwable) -> Unit)? = null)
}

package io.agora.meeting.ui.framework

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import io.agora.meeting.context.ContextPool
import io.agora.meeting.context.RoomContext
import io.agora.meeting.context.bean.DeviceType
import io.agora.meeting.context.bean.RoomClosedReason
import io.agora.meeting.context.bean.RoomJoinState
import io.agora.meeting.ui.R
import io.agora.meeting.ui.databinding.RootActivityBinding

/**
 * The meeting screen: hosts the navigation graph of the meeting's pages; it leaves when the room
 * is closed, and closes when I have left.
 */
class RootActivity : AppCompatActivity(), BoardFragment.BoardNavigation {

    private val roomEventHandler = object : RoomContext.RoomEventHandler {
        override fun onRoomJoined(roomJoinState: RoomJoinState) {}

        override fun onUserPermissionChanged(type: DeviceType, enable: Boolean) {}

        override fun onRoomClosed(roomClosedReason: RoomClosedReason) {
            if (roomClosedReason == RoomClosedReason.EndByMySelf) {
                runOnUiThread { finish() }
            } else {
                // posted: leaving drops the room's observers, which are being called now
                Handler(Looper.getMainLooper()).post { contextPool?.roomContext?.leaveRoom() }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val pool = contextPool
        if (pool == null) {
            finish()
            return
        }
        setContentView(RootActivityBinding.inflate(layoutInflater).root)
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        if (savedInstanceState == null) {
            navHostFragment.navController.setGraph(R.xml.main_navigation, MainFragmentArgs(false).toBundle())
        }
        pool.roomContext.registerEventHandler(roomEventHandler)
    }

    override fun navigateUp() =
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController.navigateUp()

    override fun onDestroy() {
        contextPool?.roomContext?.unregisterEventHandler(roomEventHandler)
        super.onDestroy()
    }

    companion object {
        /** The meeting the screen shows, handed over by [start]. */
        @JvmStatic
        var contextPool: ContextPool? = null

        @JvmStatic
        fun start(context: Context, contextPool: ContextPool) {
            this.contextPool = contextPool
            context.startActivity(Intent(context, RootActivity::class.java))
        }
    }
}

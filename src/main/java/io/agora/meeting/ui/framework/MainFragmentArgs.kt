/*
 * Carries one required Boolean flag for the main screen into and out of a Bundle, so it can travel
 * as fragment or navigation arguments.
 */
package io.agora.meeting.ui.framework

import android.os.Bundle
import androidx.navigation.NavArgs

data class MainFragmentArgs(val statsDisplayEnable: Boolean) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // The key must match the one read back in fromBundle.
        result.putBoolean("statsDisplayEnable", this.statsDisplayEnable)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MainFragmentArgs {
            bundle.classLoader = MainFragmentArgs::class.java.classLoader
            // The key check is needed because getBoolean returns false for a missing key, which
            // would hide an absent argument.
            if (!bundle.containsKey("statsDisplayEnable")) {
                throw IllegalArgumentException(
                    "Required argument \"statsDisplayEnable\" is missing and does not have an android:defaultValue"
                )
            }
            val statsDisplayEnable = bundle.getBoolean("statsDisplayEnable")
            return MainFragmentArgs(statsDisplayEnable)
        }
    }
}

/*
 * Packs a required url String into a Bundle and reads it back; SimpleWebFragment receives its page
 * address in this form.
 */
package io.agora.meeting.ui.framework

import android.os.Bundle
import androidx.navigation.NavArgs

data class SimpleWebFragmentArgs(val url: String) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // The key must match the one checked and read in fromBundle.
        result.putString("url", this.url)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SimpleWebFragmentArgs {
            bundle.classLoader = SimpleWebFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("url")) {
                throw IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue")
            }
            // A key that is present but holds a null value also fails, so the url that is returned
            // is never null.
            val url = bundle.getString("url") ?: throw IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.")
            return SimpleWebFragmentArgs(url)
        }
    }
}

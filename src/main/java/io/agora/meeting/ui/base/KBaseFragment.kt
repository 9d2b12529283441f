/*
 * Gives fragments a reflective factory for ui controllers and a helper that installs a toolbar as
 * the activity's action bar.
 */
package io.agora.meeting.ui.base

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment

/**
 * The fragments' base: makes their ui controllers and sets their toolbar as the action bar.
 */
open class KBaseFragment : Fragment() {

    fun <T : BaseUiController<*, *>> createUiController(clazz: Class<T>): T =
        clazz.getDeclaredConstructor().newInstance()

    open fun setupAppBar(toolbar: Toolbar, hasBack: Boolean, title: String? = null) {
        // Throws if the host activity is not an AppCompatActivity.
        val activity = requireActivity() as AppCompatActivity
        activity.setSupportActionBar(toolbar)
        activity.supportActionBar?.setDisplayHomeAsUpEnabled(hasBack)
        if (title != null) {
            toolbar.title = title
        }
        if (hasBack) {
            // Back goes through the dispatcher, so registered back callbacks get it first.
            toolbar.setNavigationOnClickListener { activity.onBackPressedDispatcher.onBackPressed() }
        }
    }
}

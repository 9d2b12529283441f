/*
 * Holds the tiled layout's pinned stream and its page size, kept apart from the controller's view
 * code.
 */
package io.agora.meeting.ui.module.main.render.tiled

import androidx.lifecycle.MutableLiveData
import io.agora.meeting.ui.base.BaseViewModel

class TiledLayoutVM : BaseViewModel() {
    /** The stream of the tile shown first while its "Pin" is checked. */
    val pinned = MutableLiveData<String?>()

    companion object {
        /** Tiles on a page of the tiled layout. */
        const val PAGE_SIZE = 4
    }
}

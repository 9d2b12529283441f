package io.agora.meeting.ui.module.main.render.tiled

import io.agora.meeting.ui.base.BaseViewModel

class TiledLayoutVM : BaseViewModel() {
    companion object {
        /** Tiles on a page of the tiled layout. */
        const val PAGE_SIZE = 4
    }
}

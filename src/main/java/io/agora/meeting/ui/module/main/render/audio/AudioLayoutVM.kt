/*
 * Holds only the audio layout's page size, read by AudioLayoutUC.
 */
package io.agora.meeting.ui.module.main.render.audio

import io.agora.meeting.ui.base.BaseViewModel

class AudioLayoutVM : BaseViewModel() {
    companion object {
        /** Users on a page of the audio layout. */
        const val PAGE_SIZE = 12
    }
}

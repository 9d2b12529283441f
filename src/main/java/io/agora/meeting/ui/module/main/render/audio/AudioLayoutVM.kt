package io.agora.meeting.ui.module.main.render.audio

import io.agora.meeting.ui.base.BaseViewModel

class AudioLayoutVM : BaseViewModel()

package io.agora.meeting.ui.module.main.render.mix

import io.agora.meeting.ui.base.BaseViewModel

class MixLayoutVM : BaseViewModel()

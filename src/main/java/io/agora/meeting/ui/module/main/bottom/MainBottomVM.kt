package io.agora.meeting.ui.module.main.bottom

import io.agora.meeting.ui.base.BaseViewModel

class MainBottomVM : BaseViewModel()

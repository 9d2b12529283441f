package io.agora.meeting.ui.module.main.notify

import io.agora.meeting.ui.base.BaseViewModel

class MainNotifyVM : BaseViewModel()

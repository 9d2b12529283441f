package io.agora.meeting.ui.module.notify

import io.agora.meeting.ui.base.BaseViewModel

class NotifyVM : BaseViewModel()

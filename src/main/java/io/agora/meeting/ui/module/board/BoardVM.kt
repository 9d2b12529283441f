package io.agora.meeting.ui.module.board

import io.agora.meeting.ui.base.BaseViewModel

class BoardVM : BaseViewModel()

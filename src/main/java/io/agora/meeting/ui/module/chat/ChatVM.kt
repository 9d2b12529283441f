package io.agora.meeting.ui.module.chat

import io.agora.meeting.ui.base.BaseViewModel

class ChatVM : BaseViewModel()

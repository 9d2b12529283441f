package io.agora.meeting.ui.module.users

import io.agora.meeting.ui.base.BaseViewModel

class UsersVM : BaseViewModel()

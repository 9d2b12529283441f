package io.agora.meeting.ui.module.setting

import io.agora.meeting.ui.base.BaseViewModel

class SettingVM : BaseViewModel()

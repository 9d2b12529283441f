package io.agora.meeting.ui.module.main.render.tiled

import io.agora.meeting.ui.base.BaseViewModel

class TiledLayoutVM : BaseViewModel()

/*
 * Carries no state; the lecturer layout reads everything from MixLayoutVM.
 */
package io.agora.meeting.ui.module.main.render.lecturer

import io.agora.meeting.ui.base.BaseViewModel

class LecturerLayoutVM : BaseViewModel()

/*
 * A view model with nothing beyond BaseViewModel's own members.
 */
package io.agora.meeting.ui.module.root

import io.agora.meeting.ui.base.BaseViewModel

class RootVM : BaseViewModel()

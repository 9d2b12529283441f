/*
 * Shows the notifications page by letting a NotifyUC build the view and bind its view model. The
 * controller's binding is created in onCreateView with the view's lifecycle owner, and
 * bindViewModel runs afterwards in onViewCreated, once that binding exists.
 */
package io.agora.meeting.ui.framework

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import io.agora.meeting.ui.base.KBaseFragment
import io.agora.meeting.ui.module.notify.NotifyUC

/**
 * The notifications page of the messages screen.
 */
class NotifyFragment : KBaseFragment() {

    private val notifyUC = createUiController(NotifyUC::class.java)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        notifyUC.createViewBinding(requireContext(), viewLifecycleOwner, container, false).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        notifyUC.bindViewModel(this)
    }
}

/*
 * Shows the participants page. It inflates its own layout with a toolbar and lets UsersUC attach
 * its list into listContainer. The binding is kept in a lateinit field from onCreateView, so
 * onViewCreated can set the app bar and then bind the controller's view model.
 */
package io.agora.meeting.ui.framework

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import io.agora.meeting.ui.R
import io.agora.meeting.ui.base.KBaseFragment
import io.agora.meeting.ui.databinding.UsersFragmentBinding
import io.agora.meeting.ui.module.users.UsersUC

/**
 * The participants page.
 */
class UsersFragment : KBaseFragment() {

    private val usersUC = createUiController(UsersUC::class.java)
    private lateinit var binding: UsersFragmentBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = UsersFragmentBinding.inflate(inflater, container, false)
        // true attaches the controller's view into listContainer, so only binding.root is returned
        // as the page's view.
        usersUC.createViewBinding(requireContext(), viewLifecycleOwner, binding.listContainer, true)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupAppBar(binding.toolbar, true, getString(R.string.main_menu_users))
        usersUC.bindViewModel(this)
    }
}

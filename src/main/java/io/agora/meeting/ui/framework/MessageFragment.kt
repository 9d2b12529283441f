/*
 * Shows the chat and notification fragments as the two pages of a ViewPager2, with tabs labelled
 * by TabLayoutMediator, under a toolbar with a back arrow.
 */
package io.agora.meeting.ui.framework

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import io.agora.meeting.ui.R
import io.agora.meeting.ui.base.KBaseFragment
import io.agora.meeting.ui.databinding.MessageFragmentBinding

/**
 * The messages screen: the chat and the notifications, a tab each.
 */
class MessageFragment : KBaseFragment() {

    private lateinit var binding: MessageFragmentBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = MessageFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupAppBar(binding.toolbar, true, getString(R.string.main_menu_message))
        // FragmentStateAdapter(this) ties the pages to this fragment's child fragment manager and
        // lifecycle.
        binding.viewpager2.adapter = object : FragmentStateAdapter(this) {
            // Must match the two positions that createFragment and the tab labels handle; any
            // position other than 0 gives the notifications page.
            override fun getItemCount() = 2

            override fun createFragment(position: Int): Fragment = if (position == 0) ChatFragment() else NotifyFragment()
        }
        // attach() runs after the pager's adapter is set, because the mediator reads that adapter
        // to build the tabs.
        TabLayoutMediator(binding.tablayout, binding.viewpager2) { tab, position ->
            tab.setText(if (position == 0) R.string.message_tab_chat else R.string.message_tab_notify)
        }.attach()
    }
}

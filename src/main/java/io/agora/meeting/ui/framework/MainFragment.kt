/*
 * Hosts four ui controllers in one fragment. Their views are inflated into the page's containers
 * in onCreateView, and their view models are bound in onViewCreated, the order BaseUiController
 * requires. The render view model also follows a stats-display flag. The flag starts from the
 * navigation argument and can be replaced through the saved state of this page's back stack entry.
 */
package io.agora.meeting.ui.framework

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.NavHostFragment
import io.agora.meeting.ui.R
import io.agora.meeting.ui.base.KBaseFragment
import io.agora.meeting.ui.databinding.MainFragmentBinding
import io.agora.meeting.ui.module.main.bottom.MainBottomUC
import io.agora.meeting.ui.module.main.notify.MainNotifyUC
import io.agora.meeting.ui.module.main.render.mix.MixLayoutUC
import io.agora.meeting.ui.module.main.top.MainTopUC

/**
 * The meeting's main page: the top bar, the render area, the notices and the bottom bar.
 */
class MainFragment : KBaseFragment() {

    /**
     * Made when the fragment is constructed, before any view exists; each controller's binding is
     * set only once onCreateView runs.
     */
    private val topUC = createUiController(MainTopUC::class.java)
    private val bottomUC = createUiController(MainBottomUC::class.java)
    private val renderUC = createUiController(MixLayoutUC::class.java)
    private val notifyUC = createUiController(MainNotifyUC::class.java)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = MainFragmentBinding.inflate(inflater, container, false)
        // Attached to their containers directly, so the returned bindings need no further adding.
        topUC.createViewBinding(requireContext(), viewLifecycleOwner, binding.topLayoutContainer, true)
        bottomUC.createViewBinding(requireContext(), viewLifecycleOwner, binding.bottomLayoutContainer, true)
        renderUC.createViewBinding(requireContext(), viewLifecycleOwner, binding.renderLayoutContainer, true)
        notifyUC.createViewBinding(requireContext(), viewLifecycleOwner, binding.notifyLayoutContainer, true)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound with this fragment as the ViewModelStoreOwner, so the view models last as long as
        // the fragment, not just its view.
        topUC.bindViewModel(this)
        bottomUC.bindViewModel(this)
        // renderVM is kept so that the stats flag below can reach it. The navigation argument
        // seeds the saved-state value only when the key is absent, so a value set later under
        // STATS_DISPLAY_ENABLE wins.
        val renderVM = renderUC.bindViewModel(this)
        // The settings page changes the argument through this page's saved state.
        NavHostFragment.findNavController(this).getBackStackEntry(R.id.mainFragment).savedStateHandle
            .getLiveData(STATS_DISPLAY_ENABLE, MainFragmentArgs.fromBundle(requireArguments()).statsDisplayEnable)
            .observe(viewLifecycleOwner) { renderVM.enableStatsDisplay(it) }
        notifyUC.bindViewModel(this)
    }

    companion object {
        /** The key of [MainFragmentArgs.statsDisplayEnable]. */
        const val STATS_DISPLAY_ENABLE = "statsDisplayEnable"
    }
}

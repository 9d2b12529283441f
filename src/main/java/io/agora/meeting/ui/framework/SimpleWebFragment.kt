/*
 * Shows one web page in a WebView under a toolbar whose title follows the loaded page. The url
 * comes in as arguments built by newInstance and is read in onCreate, before the view exists.
 * onViewCreated then configures the WebView and loads that url. The toolbar's back button calls
 * navigateUp on a SimpleWebNavigation, which comes either from the hosting activity at attach time
 * or from setNavigation. When neither is set, the back button finishes the activity.
 */
package io.agora.meeting.ui.framework

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.widget.Toolbar
import io.agora.meeting.ui.base.KBaseFragment
import io.agora.meeting.ui.databinding.WebSimpleFragmentBinding

class SimpleWebFragment : KBaseFragment() {

    private lateinit var binding: WebSimpleFragmentBinding

    private lateinit var mUrl: String

    private var navigation: SimpleWebNavigation? = null

    companion object {

        /**
         * Arguments must be set here, because onCreate throws through requireArguments or
         * fromBundle when they or the url are absent.
         */
        fun newInstance(url: String) = SimpleWebFragment().apply {
            arguments = SimpleWebFragmentArgs(url).toBundle()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is SimpleWebNavigation) {
            this.navigation = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = SimpleWebFragmentArgs.fromBundle(requireArguments())
        mUrl = args.url
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = WebSimpleFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupAppBar(binding.toolbar, false)
        binding.webview.settings.apply {
            javaScriptEnabled = true
        }
        binding.webview.webViewClient = object : WebViewClient() {
            // The activity check skips the title update once the fragment is no longer attached;
            // otherwise the page title replaces the toolbar title.
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                if (activity != null) {
                    setupAppBar(binding.toolbar, false, view.title)
                }
            }
        }
        binding.webview.loadUrl(mUrl)
    }

    override fun onDestroy() {
        super.onDestroy()
        navigation = null
    }

    override fun onDetach() {
        // Clears the reference only when it is the host activity; onDestroy, which runs before
        // onDetach, already sets it to null in every case.
        if (this.navigation == requireActivity()) {
            this.navigation = null
        }
        super.onDetach()
    }

    fun setNavigation(nav: SimpleWebNavigation) {
        this.navigation = nav
    }

    override fun setupAppBar(toolbar: Toolbar, hasBack: Boolean, title: String?) {
        super.setupAppBar(toolbar, hasBack, title)
        // The listener is installed again each time the app bar is set up, including after every
        // finished page load.
        binding.toolbar.setNavigationOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                if (navigation != null) {
                    navigation?.navigateUp();
                } else {
                    requireActivity().finish();
                }
            }
        })
    }

    interface SimpleWebNavigation {

        fun navigateUp(): Boolean
    }
}

/*
 * Splits a list of renders into pages of a fixed number of tiles, each page a grid list with its
 * own inner adapter. The pages are shown in a ViewPager2 with one tab per page and a
 * "current/total" text. bindRender fills a single tile. Setting renders rebinds every page, and
 * each page then takes its slice in onBindViewHolder. The indicator only stays current if the
 * pages adapter has been passed through setupPages, which registers the observers.
 */
package io.agora.meeting.ui.module.main.render.mix

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import io.agora.meeting.context.bean.RenderInfo
import io.agora.meeting.context.bean.RenderInfoType
import io.agora.meeting.ui.base.BindingListAdapter
import io.agora.meeting.ui.databinding.MainRenderLocalScreenBinding
import io.agora.meeting.ui.databinding.MainRenderStatsLayoutBinding

/** Pages of [pageSize] tiles in [columns] columns; [createPage] gives a page's view and its list. */
class RenderPagesAdapter<VB : ViewDataBinding>(
    private val pageSize: Int,
    private val columns: Int,
    private val createPage: (LayoutInflater, ViewGroup) -> Pair<View, RecyclerView>,
    private val create: (LayoutInflater, ViewGroup) -> VB,
    private val bind: (VB, RenderInfo) -> Unit
) : RecyclerView.Adapter<RenderPagesAdapter.PageHolder>() {
    /**
     * The holder keeps the inner list, so onBindViewHolder can reach that page's adapter directly.
     */
    class PageHolder(page: View, val list: RecyclerView) : RecyclerView.ViewHolder(page)

    var renders: List<RenderInfo> = emptyList()
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            /**
             * The whole list is replaced and a full change is sent. That full change is also what
             * the onChanged observer in setupPages waits for.
             */
            field = value
            notifyDataSetChanged()
        }

    /**
     * Ceiling division. With 9 renders and pageSize 4 it is (9 + 3) / 4 = 3 pages, 8 renders give
     * 2 pages and 0 renders give 0 pages.
     */
    override fun getItemCount() = (renders.size + pageSize - 1) / pageSize

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder {
        // Every page gets its own grid and inner adapter, made once per holder and reused when the
        // holder is rebound to another page.
        val (page, list) = createPage(LayoutInflater.from(parent.context), parent)
        list.layoutManager = GridLayoutManager(parent.context, columns)
        list.adapter = BindingListAdapter(create, bind)
        return PageHolder(page, list)
    }

    /**
     * The cast cannot be checked because of erasure. It holds because onCreateViewHolder built
     * this adapter with the same create and bind. For page 2 with pageSize 4, renders 8 to 11 are
     * dropped in, and the last page may have fewer.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: PageHolder, position: Int) {
        (holder.list.adapter as BindingListAdapter<VB, RenderInfo>).items = renders.drop(position * pageSize).take(pageSize)
    }
}

/** Shows the pages of [adapter] with a dot a page and "page/pages" while there is more than one. */
fun setupPages(viewPager: ViewPager2, tabLayout: TabLayout, indicator: TextView, adapter: RenderPagesAdapter<*>) {
    // The adapter must be set before attach, because TabLayoutMediator fails to attach to a
    // ViewPager2 that has no adapter.
    viewPager.adapter = adapter
    // One tab per page, with no text or icon set on it.
    TabLayoutMediator(tabLayout, viewPager) { _, _ -> }.attach()
    // On page index 0 of 3 the text reads "1/3". With one page or none the text is hidden.
    val updateIndicator = {
        indicator.text = "${viewPager.currentItem + 1}/${adapter.itemCount}"
        indicator.visibility = if (adapter.itemCount > 1) View.VISIBLE else View.GONE
    }
    viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) = updateIndicator()
    })
    adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
        // Only onChanged is handled, which matches the notifyDataSetChanged in the renders setter.
        // Finer-grained notifications would not update the text.
        override fun onChanged() = updateIndicator()
    })
    // Sets the text once for the state before any callback arrives.
    updateIndicator()
}

/**
 * Fills a tile of [info]: my own screen share shows its placeholder, other video renders into
 * [flVideo], the avatar shows when there is no video, and the statistics when they are on.
 */
fun bindRender(viewModel: MixLayoutVM, info: RenderInfo, flVideo: FrameLayout, ivAvatar: View, statsContainer: FrameLayout) {
    val inflater = LayoutInflater.from(flVideo.context)
    // My own screen share is not rendered back into the tile. The tile is emptied and shows the
    // local-screen layout instead.
    if (info.isMe && info.type == RenderInfoType.ScreenSharing) {
        flVideo.removeAllViews()
        MainRenderLocalScreenBinding.inflate(inflater, flVideo, true)
    } else {
        viewModel.renderVideo(info, flVideo)
    }
    // The avatar depends only on hasVideo, whichever branch filled flVideo.
    ivAvatar.visibility = if (info.hasVideo) View.GONE else View.VISIBLE
    // Cleared on every bind because tiles are recycled. Otherwise stats layouts would pile up, or
    // stay on after being turned off.
    statsContainer.removeAllViews()
    if (viewModel.isStatsEnable(info)) {
        MainRenderStatsLayoutBinding.inflate(inflater, statsContainer, true).apply {
            setInfo(info)
            // Applies the info at once, so the stats appear on this frame rather than on the next
            // one.
            executePendingBindings()
        }
    }
}

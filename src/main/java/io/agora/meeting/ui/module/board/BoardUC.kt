package io.agora.meeting.ui.module.board

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import io.agora.meeting.context.bean.BoardAppliance
import io.agora.meeting.context.bean.BoardPermission
import io.agora.meeting.ui.R
import io.agora.meeting.ui.base.BaseUiController
import io.agora.meeting.ui.databinding.BoardLayoutBinding
import io.agora.meeting.ui.databinding.WidgetWhiteboardBinding

/**
 * The board screen: the board view with its tools, which show while I may write; the menu's
 * close, apply and quit; tells the page to close when the board share ends.
 */
class BoardUC : BaseUiController<BoardLayoutBinding, BoardVM>() {
    private var onCloseListener: ((Boolean) -> Unit)? = null
    private lateinit var board: WidgetWhiteboardBinding

    fun setOnCloseListener(listener: (Boolean) -> Unit) {
        onCloseListener = listener
    }

    override fun onViewCreated(binding: BoardLayoutBinding) {
        board = WidgetWhiteboardBinding.inflate(LayoutInflater.from(binding.root.context), binding.boardView, true)
    }

    override fun onViewModelBound(viewModel: BoardVM) {
        val owner = binding.lifecycleOwner!!
        (viewModel.getBoardView() as? View)?.let { view ->
            (view.parent as? ViewGroup)?.removeView(view)
            board.whiteboardContainer.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        viewModel.getBoardPermission().observe(owner) {
            board.toolsLayout.visibility = if (it == BoardPermission.Audience) View.GONE else View.VISIBLE
        }
        var opened = false
        viewModel.boardSharing.observe(owner) { sharing ->
            if (sharing) opened = true else if (opened) onCloseListener?.invoke(true)
        }
        val appliances = mapOf(
            R.id.rb_selector to BoardAppliance.selector, R.id.rb_pencil to BoardAppliance.pencil,
            R.id.rb_text to BoardAppliance.text, R.id.rb_eraser to BoardAppliance.eraser,
            R.id.rb_rectangle to BoardAppliance.rectangle, R.id.rb_ellipse to BoardAppliance.ellipse
        )
        board.rgTools.setOnCheckedChangeListener { _, id -> appliances[id]?.let { viewModel.setAppliance(it) } }
        board.btnColor.setOnClickListener {
            val context = binding.root.context
            AlertDialog.Builder(context)
                .setTitle(R.string.whiteboard_color)
                .setItems(R.array.whiteboard_color_names) { _, which -> viewModel.changeStrokeColor(STROKE_COLORS[which]) }
                .show()
        }
        board.btnClean.setOnClickListener { viewModel.cleanBoard() }
    }

    fun closeBoard() = viewModel.closeBoard()

    fun applyBoard() = viewModel.applyBoard()

    fun quitBoard() = viewModel.quitBoard()

    companion object {
        /** The colours of R.array.whiteboard_color_names, as red, green and blue. */
        private val STROKE_COLORS = arrayOf(intArrayOf(0, 0, 0), intArrayOf(230, 40, 40), intArrayOf(40, 160, 70), intArrayOf(30, 110, 220))
    }
}

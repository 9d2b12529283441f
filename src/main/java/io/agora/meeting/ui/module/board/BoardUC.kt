/*
 * Binds the whiteboard layout to BoardVM. It puts the board's view into the wrapper, passes tool
 * choices back to the view model, and shows the tools only for Admin or Interactor permission.
 * When sharing turns false, the listener from setOnCloseListener is called with true; a null
 * listener is skipped, so it must be set before sharing can end. closeBoard, applyBoard and
 * quitBoard forward to the view model.
 */
package io.agora.meeting.ui.module.board

import io.agora.meeting.context.bean.BoardAppliance
import io.agora.meeting.context.bean.BoardPermission
import io.agora.meeting.ui.base.BaseUiController
import io.agora.meeting.ui.databinding.BoardLayoutBinding
import io.agora.meeting.ui.widget.WhiteBoardWrapView

/**
 * The whiteboard page: the board's view with its tools while I may write; the listener hears
 * when the board share ends.
 */
class BoardUC : BaseUiController<BoardLayoutBinding, BoardVM>() {
    private var onCloseListener: ((Boolean) -> Unit)? = null

    fun setOnCloseListener(listener: (Boolean) -> Unit) {
        onCloseListener = listener
    }

    override fun onViewModelBound(viewModel: BoardVM) {
        val boardView = binding.boardView
        // The binding must have a lifecycle owner by now; a null one throws here.
        val owner = binding.lifecycleOwner!!
        boardView.setBoardView(viewModel.getBoardView())
        boardView.setStrokeColor(viewModel.getStrokeColor())
        boardView.setOnToolListener(object : WhiteBoardWrapView.OnToolListener {
            override fun onApplianceSelected(appliance: BoardAppliance) = viewModel.setAppliance(appliance)

            override fun onStrokeColorSelected(color: Int) = viewModel.changeStrokeColor(color)

            override fun onClean() = viewModel.cleanBoard()
        })
        viewModel.boardPermission.observe(owner) {
            boardView.setToolsVisible(it == BoardPermission.Admin || it == BoardPermission.Interactor)
        }
        viewModel.boardSharing.observe(owner) {
            if (!it) onCloseListener?.invoke(true)
        }
    }

    fun closeBoard() = viewModel.closeBoard()

    fun applyBoard() = viewModel.applyBoard()

    fun quitBoard() = viewModel.quitBoard()
}

/*
 * Hosts the whiteboard page, driving a BoardUC controller that is created lazily on first use and
 * owns the board's view binding and view model. When the controller reports a close, the fragment
 * navigates up through a BoardNavigation host or finishes the activity if none is set. The host
 * comes from setNavigation or from an activity that implements the interface. The toolbar menu
 * shows close, apply or quit according to the board permission, which is observed from the view
 * model, and each item forwards to the matching controller call.
 */
package io.agora.meeting.ui.framework;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import java.util.Objects;

import kotlin.LazyKt;

import io.agora.meeting.context.bean.BoardPermission;
import io.agora.meeting.ui.R;
import io.agora.meeting.ui.base.KBaseFragment;
import io.agora.meeting.ui.module.board.BoardUC;
import io.agora.meeting.ui.module.board.BoardVM;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class BoardFragment extends KBaseFragment {

    /**
     * Built on the first getBoardUC call, so the controller and its close listener exist only
     * once, and onCreateView is the first step that needs them.
     */
    private final Lazy<BoardUC> boardUCDelegate = LazyKt.lazy(new Function0<BoardUC>() {
        @Override
        public final BoardUC invoke() {
            BoardUC uc = createUiController(BoardUC.class);
            uc.setOnCloseListener(new Function1<Boolean, Unit>() {
                @Override
                public Unit invoke(Boolean bool) {
                    // Kotlin passes a boxed Boolean here, and it is unboxed into the primitive
                    // overload that does the work.
                    invoke(bool.booleanValue());
                    return Unit.INSTANCE;
                }

                public final void invoke(boolean bool) {
                    // The field is read when a close happens, not when the listener is made, so a
                    // host set or cleared later is still honoured. Returning false from navigateUp
                    // does not fall back to finishing the activity.
                    BoardNavigation nav = navigation;
                    if (nav != null) {
                        nav.navigateUp();
                    } else {
                        requireActivity().finish();
                    }
                }
            });
            return uc;
        }
    });
    /**
     * Set by setNavigation or by onAttach, and cleared in onDetach only when it is the activity
     * itself.
     */
    private BoardNavigation navigation;
    /**
     * Kept so that a rebuilt options menu can detach the observer that was updating the previous
     * Menu instance.
     */
    private Observer<BoardPermission> menuObserver;

    /**
     * Host that closes the whiteboard page.
     */
    public interface BoardNavigation {

        boolean navigateUp();
    }

    private BoardUC getBoardUC() {
        return boardUCDelegate.getValue();
    }

    /**
     * An activity that implements BoardNavigation replaces this value on the next onAttach.
     */
    public final void setNavigation(BoardNavigation nav) {
        navigation = nav;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity may provide the navigation itself
        if (context instanceof BoardNavigation) {
            navigation = (BoardNavigation) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.board_fragment, container, false);
        getBoardUC().createViewBinding(requireContext(), getViewLifecycleOwner(), view.findViewById(R.id.container), true);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Toolbar toolbar = requireView().findViewById(R.id.toolbar);
        setupAppBar(toolbar, false, getString(R.string.whiteboard_title));
        // Without this call onCreateOptionsMenu is never invoked, so no menu items appear and no
        // permission observer is registered.
        setHasOptionsMenu(true);
    }

    @Override
    public void onDetach() {
        // Only clear a navigation that came from the host activity
        if (Objects.equals(navigation, requireActivity())) {
            navigation = null;
        }
        super.onDetach();
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.fragment_whiteboard, menu);
        // The view model is bound when the view's first menu is created; a rebuilt menu takes over
        // the observer, which is tied to the view lifecycle, so updates stop once the view is destroyed.
        BoardVM boardVM = getBoardUC().getBinding().getViewModel();
        // Binds only when no view model is attached yet; a later menu rebuild reuses the existing
        // one rather than binding again.
        if (boardVM == null) {
            boardVM = getBoardUC().bindViewModel(this);
        }
        LiveData<BoardPermission> boardPermission = boardVM.getBoardPermission();
        if (menuObserver != null) {
            boardPermission.removeObserver(menuObserver);
        }
        boardPermission.observe(getViewLifecycleOwner(), menuObserver = new Observer<BoardPermission>() {
            @Override
            public final void onChanged(BoardPermission permission) {
                // At most one item is visible at a time. For example, Audience shows only apply. A
                // value outside these three, including null, hides all three items.
                setMenuVisible(menu, R.id.menu_close_board, permission == BoardPermission.Admin);
                setMenuVisible(menu, R.id.menu_apply_board, permission == BoardPermission.Audience);
                setMenuVisible(menu, R.id.menu_quit_board, permission == BoardPermission.Interactor);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Returning true marks the click as handled; unknown ids go to the base class.
        if (id == R.id.menu_close_board) {
            getBoardUC().closeBoard();
            return true;
        } else if (id == R.id.menu_apply_board) {
            getBoardUC().applyBoard();
            return true;
        } else if (id == R.id.menu_quit_board) {
            getBoardUC().quitBoard();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * A missing item is skipped, so a menu without one of these ids does not throw.
     */
    private final void setMenuVisible(Menu menu, int id, boolean value) {
        MenuItem item = menu.findItem(id);
        if (item != null) {
            item.setVisible(value);
        }
    }
}

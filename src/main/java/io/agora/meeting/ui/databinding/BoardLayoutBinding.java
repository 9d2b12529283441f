/*
 * Declares the typed binding for the board layout: one whiteboard view plus a bindable view model
 * field. Every inflate overload ends in ViewDataBinding.inflateInternal with the board layout id,
 * and the overloads without a component supply DataBindingUtil's default component. The bind
 * overloads go through the library's static bind the same way. The concrete subclass supplies
 * setViewModel and the binding logic.
 */
package io.agora.meeting.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.agora.meeting.ui.R;
import io.agora.meeting.ui.module.board.BoardVM;
import io.agora.meeting.ui.widget.WhiteBoardWrapView;

public abstract class BoardLayoutBinding extends ViewDataBinding {
  @NonNull
  public final WhiteBoardWrapView boardView;

  /**
   * Read by getViewModel and written only through the subclass's setViewModel, so it stays null
   * until that is called.
   */
  @Bindable
  public BoardVM mViewModel;

  public BoardLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WhiteBoardWrapView boardView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.boardView = boardView;
  }

  @Nullable
  public BoardVM getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable BoardVM viewModel);

  @NonNull
  public static BoardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BoardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BoardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.board_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static BoardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false inflate the view detached and without parent layout params.
    return ViewDataBinding.inflateInternal(inflater, R.layout.board_layout, null, false, component);
  }

  public static BoardLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BoardLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from the board layout, since the lookup is
    // keyed by that layout id.
    return (BoardLayoutBinding)bind(component, view, R.layout.board_layout);
  }
}

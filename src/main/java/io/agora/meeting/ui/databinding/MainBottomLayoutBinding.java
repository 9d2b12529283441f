/*
 * Declares the data-binding class for main_bottom_layout: a BottomNavigationView field plus a
 * bindable MainBottomVM variable. Every inflate overload funnels into the data-binding library's
 * inflateInternal with that layout id. The bind overloads map an existing view through the
 * library. The variable setter is abstract, so a concrete generated subclass decides what setting
 * the view model does.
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

import com.google.android.material.bottomnavigation.BottomNavigationView;

import io.agora.meeting.ui.R;
import io.agora.meeting.ui.module.main.bottom.MainBottomVM;

public abstract class MainBottomLayoutBinding extends ViewDataBinding {
  @NonNull
  public final BottomNavigationView navView;

  /**
   * Backing field for the viewModel variable, written by the subclass's setViewModel and returned
   * by getViewModel.
   */
  @Bindable
  public MainBottomVM mViewModel;

  /**
   * _localFieldCount tells the library how many observable fields the binding watches. navView is
   * the view the subclass extracted from the inflated layout.
   */
  public MainBottomLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BottomNavigationView navView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.navView = navView;
  }

  public abstract void setViewModel(@Nullable MainBottomVM viewModel);

  @Nullable
  public MainBottomVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static MainBottomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the overload that takes a component, which inflates with no parent and without
    // attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MainBottomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainBottomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Hands the layout id, parent and component to the data-binding library, which inflates the
    // layout and returns its binding instance typed as this class.
    return ViewDataBinding.<MainBottomLayoutBinding>inflateInternal(inflater, R.layout.main_bottom_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MainBottomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument overload, with a null parent and attachToRoot false, so the
    // returned root carries no parent layout parameters.
    return ViewDataBinding.<MainBottomLayoutBinding>inflateInternal(inflater, R.layout.main_bottom_layout, null, false, component);
  }

  public static MainBottomLayoutBinding bind(@NonNull View view) {
    // Uses the application's default binding component, so callers that installed none get the
    // library default.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainBottomLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The library's bind returns a general ViewDataBinding for the given layout id, which is cast
    // to this class. A view from some other layout would not yield this type.
    return (MainBottomLayoutBinding)bind(component, view, R.layout.main_bottom_layout);
  }
}

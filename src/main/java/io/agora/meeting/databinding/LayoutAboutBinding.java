package io.agora.meeting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.agora.meeting.R;

/**
 * The type Layout about binding.
 */
public abstract class LayoutAboutBinding extends ViewDataBinding {

  @NonNull
  public final Button btnDocument;

  @NonNull
  public final Button btnRegister;

  @NonNull
  public final Button btnUpdate;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvCopyright;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPolicy;

  @NonNull
  public final TextView tvProductDisclaimer;

  @NonNull
  public final TextView tvTeams;

  @NonNull
  public final TextView tvTips;

  /**
   * Instantiates a new Layout about binding.
   *
   */
  public LayoutAboutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnDocument, Button btnRegister, Button btnUpdate, ImageView ivLogo,
      TextView tvCopyright, TextView tvName, TextView tvPolicy, TextView tvProductDisclaimer,
      TextView tvTeams, TextView tvTips) {
    // Fields are plain assignments; the subclass decides which bound view goes into which field.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDocument = btnDocument;
    this.btnRegister = btnRegister;
    this.btnUpdate = btnUpdate;
    this.ivLogo = ivLogo;
    this.tvCopyright = tvCopyright;
    this.tvName = tvName;
    this.tvPolicy = tvPolicy;
    this.tvProductDisclaimer = tvProductDisclaimer;
    this.tvTeams = tvTeams;
    this.tvTips = tvTips;
  }

  /**
   * Inflate layout about binding.
   *
   * @param inflater the inflater
   * @return the layout about binding
   */
  @NonNull
  public static LayoutAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component set through DataBindingUtil, which is null when none was set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflate layout about binding.
   *
   * @param inflater the inflater
   * @param viewGroup the view group
   * @param attachToRoot the attach to root
   * @return the layout about binding
   */
  @NonNull
  public static LayoutAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup viewGroup, boolean attachToRoot) {
    // Same as the deprecated overload with the default component, so callers need not pass one.
    return inflate(inflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflate layout about binding.
   *
   * @param inflater the inflater
   * @param component the component
   * @return the layout about binding
   */
  @NonNull
  @Deprecated
  public static LayoutAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and never attaches, so the caller adds the root view itself.
    return ViewDataBinding.<LayoutAboutBinding>inflateInternal(inflater, R.layout.layout_about, null, false, component);
  }

  /**
   * Inflate layout about binding.
   *
   * @param inflater the inflater
   * @param viewGroup the view group
   * @param attachToRoot the attach to root
   * @param component the component
   * @return the layout about binding
   */
  @NonNull
  @Deprecated
  public static LayoutAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
    // The concrete instance is created by the data binding library for R.layout.layout_about; this
    // abstract class only holds the views.
    return ViewDataBinding.<LayoutAboutBinding>inflateInternal(inflater, R.layout.layout_about, viewGroup, attachToRoot, component);
  }

  /**
   * Bind layout about binding.
   *
   * @param view the view
   * @return the layout about binding
   */
  @NonNull
  public static LayoutAboutBinding bind(@NonNull View view) {
    // Binds with the default component, same as passing DataBindingUtil.getDefaultComponent()
    // explicitly.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Bind layout about binding.
   *
   * @param view the view
   * @param component the component
   * @return the layout about binding
   */
  @Deprecated
  public static LayoutAboutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding created for R.layout.layout_about is a LayoutAboutBinding.
    return (LayoutAboutBinding)bind(component, view, R.layout.layout_about);
  }
}

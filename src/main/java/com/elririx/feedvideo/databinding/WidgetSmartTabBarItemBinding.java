/*
 * Exposes the four views of the tab-bar item layout and its BottomTabViewModel, with static entry
 * points that inflate or bind that layout through ViewDataBinding. Each inflate and bind overload
 * without a component argument passes DataBindingUtil's default component to the overload that
 * takes one. The concrete subclass supplies setViewModel.
 */
package com.elririx.feedvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elririx.feedvideo.R;
import com.elririx.feedvideo.data.viewmodel.BottomTabViewModel;

public abstract class WidgetSmartTabBarItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView badge;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout llGroup;

  @NonNull
  public final TextView tvTitle;

  /**
   * Holds the model given to setViewModel; getViewModel returns null until a model has been set.
   */
  @Bindable
  protected BottomTabViewModel mViewModel;

  /**
   * The views arrive already located in the inflated layout, and _localFieldCount tells the base
   * class how many observable fields the subclass will register.
   */
  protected WidgetSmartTabBarItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView badge, ImageView ivIcon, LinearLayout llGroup, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.badge = badge;
    this.ivIcon = ivIcon;
    this.llGroup = llGroup;
    this.tvTitle = tvTitle;
  }

  public abstract void setViewModel(@Nullable BottomTabViewModel viewModel);

  @Nullable
  public BottomTabViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static WidgetSmartTabBarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WidgetSmartTabBarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates widget_smart_tab_bar_item for root; with attachToRoot false the view gets root's
    // layout parameters but is not added to it.
    return ViewDataBinding.<WidgetSmartTabBarItemBinding>inflateInternal(inflater, R.layout.widget_smart_tab_bar_item, root, attachToRoot, component);
  }

  @NonNull
  public static WidgetSmartTabBarItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WidgetSmartTabBarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent, so the root view is inflated without parent layout parameters and stays
    // detached.
    return ViewDataBinding.<WidgetSmartTabBarItemBinding>inflateInternal(inflater, R.layout.widget_smart_tab_bar_item, null, false, component);
  }

  public static WidgetSmartTabBarItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WidgetSmartTabBarItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing view of this layout instead of inflating a new one, casting the base-class
    // result to this type.
    return (WidgetSmartTabBarItemBinding)bind(component, view, R.layout.widget_smart_tab_bar_item);
  }
}

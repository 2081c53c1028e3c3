/*
 * Gives typed access to the views of the about-us screen layout plus one bindable view model, and
 * supplies the static entry points that create that binding. The inflate overloads without a
 * component fall back to the default binding component and end in ViewDataBinding.inflateInternal
 * with R.layout.activity_about_us. The bind overloads attach to a view that has already been
 * inflated from that layout. Storing the view model and pushing it into the views are left to the
 * abstract setViewModel, so getViewModel only returns what a subclass stored.
 */
package com.elririx.feedvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elririx.feedvideo.R;
import com.elririx.feedvideo.data.viewmodel.AboutUsViewModel;

public abstract class ActivityAboutUsBinding extends ViewDataBinding {
  @NonNull
  public final View imgBlock;

  @NonNull
  public final View imgBlockSecond;

  @NonNull
  public final AppCompatImageView imgContactViaMail;

  @NonNull
  public final AppCompatImageView imgFeedBack;

  @NonNull
  public final AppCompatImageView imgPrivacyAgreement;

  @NonNull
  public final AppCompatImageView imgUserAgreement;

  @NonNull
  public final RelativeLayout rlContactViaMail;

  @NonNull
  public final RelativeLayout rlFeedBack;

  @NonNull
  public final RelativeLayout rlPrivacyAgreement;

  @NonNull
  public final RelativeLayout rlUserAgreement;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvContactViaMail;

  @NonNull
  public final TextView tvContactViaMailBtn;

  /**
   * Written only through a subclass's setViewModel; it stays null until a view model is bound, or
   * after a null one is bound.
   */
  @Bindable
  protected AboutUsViewModel mViewModel;

  /**
   * Receives each view already looked up from the inflated layout and keeps it in a final field,
   * so callers can read views without searching the hierarchy; _localFieldCount is passed straight
   * to ViewDataBinding.
   */
  protected ActivityAboutUsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View imgBlock, View imgBlockSecond, AppCompatImageView imgContactViaMail,
      AppCompatImageView imgFeedBack, AppCompatImageView imgPrivacyAgreement,
      AppCompatImageView imgUserAgreement, RelativeLayout rlContactViaMail,
      RelativeLayout rlFeedBack, RelativeLayout rlPrivacyAgreement,
      RelativeLayout rlUserAgreement, Toolbar toolbar, TextView tvContactViaMail,
      TextView tvContactViaMailBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgBlock = imgBlock;
    this.imgBlockSecond = imgBlockSecond;
    this.imgContactViaMail = imgContactViaMail;
    this.imgFeedBack = imgFeedBack;
    this.imgPrivacyAgreement = imgPrivacyAgreement;
    this.imgUserAgreement = imgUserAgreement;
    this.rlContactViaMail = rlContactViaMail;
    this.rlFeedBack = rlFeedBack;
    this.rlPrivacyAgreement = rlPrivacyAgreement;
    this.rlUserAgreement = rlUserAgreement;
    this.toolbar = toolbar;
    this.tvContactViaMail = tvContactViaMail;
    this.tvContactViaMailBtn = tvContactViaMailBtn;
  }

  public abstract void setViewModel(@Nullable AboutUsViewModel viewModel);

  @Nullable
  public AboutUsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's process-wide default component, which is null unless one has been
    // set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the layout is added to root; with false, root only supplies layout
    // parameters and the caller must attach the returned root view.
    return ViewDataBinding.<ActivityAboutUsBinding>inflateInternal(inflater, R.layout.activity_about_us, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and attachToRoot false, so the binding's root view comes back detached and
    // the caller must place it, for example with setContentView.
    return ViewDataBinding.<ActivityAboutUsBinding>inflateInternal(inflater, R.layout.activity_about_us, null, false, component);
  }

  @NonNull
  public static ActivityAboutUsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAboutUsBinding bind(@NonNull View view, @Nullable Object component) {
    // view is expected to be the root of an inflated activity_about_us layout, since the result is
    // cast to this binding type.
    return (ActivityAboutUsBinding) bind(component, view, R.layout.activity_about_us);
  }
}

/*
 * Abstract base binding for the rating dialog. It holds the three order-form text fields and the
 * header image found in the layout, plus the bound RatingActivity.ViewModel. The subclass
 * implements setViewModel and binds the remaining views.
 */
package com.elririx.feedvideo.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.elririx.feedvideo.ui.activity.dialogactivity.RatingActivity;

// Base binding for R.layout.activity_rating_dialog.
public abstract class ActivityRatingDialogBinding extends ViewDataBinding {
  @NonNull
  public final EditText etAddress;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageView headerImage;

  @Bindable
  protected RatingActivity.ViewModel mViewModel;

  /**
   * Argument order is address, name, phone, header. The subclass passes binding slots 12, 11, 13
   * and 10 in that order.
   */
  protected ActivityRatingDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etAddress, EditText etName, EditText etPhone, ImageView headerImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etAddress = etAddress;
    this.etName = etName;
    this.etPhone = etPhone;
    this.headerImage = headerImage;
  }

  public abstract void setViewModel(@Nullable RatingActivity.ViewModel viewModel);

  /**
   * Null until setViewModel is called.
   */
  @Nullable
  public RatingActivity.ViewModel getViewModel() {
    return mViewModel;
  }
}

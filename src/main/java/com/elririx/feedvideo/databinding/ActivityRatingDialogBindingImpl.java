/*
 * Concrete rating-dialog binding that drives ten views from one observed view model. The view
 * model itself and four of its properties each own a bit in mDirtyFlags, and 0x20 means "redraw
 * all". onFieldChange sets these bits, and executeBindings clears and applies them. Applying them
 * switches between the rating panel and the order form, fills the texts and attaches click
 * listeners. Each listener is a small reusable object that forwards the click to one view-model
 * method.
 */
package com.elririx.feedvideo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.elririx.feedvideo.BR;
import com.elririx.feedvideo.R;
import com.elririx.feedvideo.ui.activity.dialogactivity.RatingActivity.ViewModel;

// Concrete binding for activity_rating_dialog: message, stars and buttons of the rating step, and
// the order form shown in the FILL_ORDER_FORM state.
public class ActivityRatingDialogBindingImpl extends ActivityRatingDialogBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The header image and the three text fields are found by id in slots 10-13. Slots 0-9 hold
    // the views that are bound by expression.
    sViewsWithIds.put(R.id.header_image, 10);
    sViewsWithIds.put(R.id.et_name, 11);
    sViewsWithIds.put(R.id.et_address, 12);
    sViewsWithIds.put(R.id.et_phone, 13);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final android.widget.TextView mboundView1;
  @NonNull
  private final android.widget.RatingBar mboundView2;
  @NonNull
  private final android.widget.Button mboundView3;
  @NonNull
  private final android.widget.Button mboundView4;
  @NonNull
  private final android.widget.Button mboundView5;
  @NonNull
  private final android.widget.LinearLayout mboundView6;
  @NonNull
  private final android.widget.LinearLayout mboundView7;
  @NonNull
  private final android.widget.Button mboundView8;
  @NonNull
  private final android.widget.Button mboundView9;
  // variables
  @Nullable
  private OnClickListenerImpl rootLayoutListener;
  @Nullable
  private OnClickListenerImpl1 positiveButtonListener;
  @Nullable
  private OnClickListenerImpl2 negativeButtonListener;
  @Nullable
  private OnClickListenerImpl3 finishRatingButtonListener;
  @Nullable
  private OnClickListenerImpl4 submitButtonListener;
  @Nullable
  private OnClickListenerImpl5 finishOrderButtonListener;

  public ActivityRatingDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 14 slots: the root in 0, bound views in 1-9 and id-only views in 10-13.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }
  private ActivityRatingDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (android.widget.EditText) bindings[12]
        , (android.widget.EditText) bindings[11]
        , (android.widget.EditText) bindings[13]
        , (android.widget.ImageView) bindings[10]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.widget.RatingBar) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (android.widget.Button) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (android.widget.Button) bindings[4];
    this.mboundView4.setTag(null);
    this.mboundView5 = (android.widget.Button) bindings[5];
    this.mboundView5.setTag(null);
    this.mboundView6 = (android.widget.LinearLayout) bindings[6];
    this.mboundView6.setTag(null);
    this.mboundView7 = (android.widget.LinearLayout) bindings[7];
    this.mboundView7.setTag(null);
    this.mboundView8 = (android.widget.Button) bindings[8];
    this.mboundView8.setTag(null);
    this.mboundView9 = (android.widget.Button) bindings[9];
    this.mboundView9.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The first pass has only the refresh-all bit set. Every check in executeBindings includes
        // 0x20, so all views get set.
        mDirtyFlags = 0x20L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    if (BR.viewModel == variableId) {
      setViewModel((ViewModel) variable);
      return true;
    }
    return false;
  }

  public void setViewModel(@Nullable ViewModel viewModel) {
    // Moves change observation to the new view model, so property events from the old one stop
    // reaching onFieldChange.
    updateRegistration(0, viewModel);
    this.mViewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    if (localFieldId != 0) {
      return false;
    }
    long flag;
    switch (fieldId) {
      case BR._all: flag = 0x1L; break;
      case BR.uiState: flag = 0x2L; break;
      case BR.ratingState: flag = 0x4L; break;
      case BR.message: flag = 0x8L; break;
      case BR.positiveButtonText: flag = 0x10L; break;
      // Properties without a bit here, such as negativeButtonText or showStars, return false.
      // Those two are redrawn only when the whole view model is flagged.
      default: return false;
    }
    synchronized(this) {
      mDirtyFlags |= flag;
    }
    return true;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copy and clear under the lock, so a change arriving mid-pass sets a new bit and schedules
    // another pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Read once, so the whole pass works from a single view model reference.
    ViewModel viewModel = mViewModel;

    // 0x23 covers the view model, uiState and refresh-all bits. With no view model, the order form
    // counts as not shown: panel 6 is visible and form 7 is gone.
    if ((dirtyFlags & 0x23L) != 0) {
        // read viewModel.uiState == UIState.FILL_ORDER_FORM
        boolean orderForm = viewModel != null && viewModel.getUiState() == ViewModel.UIState.FILL_ORDER_FORM;
        // The two panels are always set to opposite states, so exactly one of them is visible.
        this.mboundView6.setVisibility(orderForm ? View.GONE : View.VISIBLE);
        this.mboundView7.setVisibility(orderForm ? View.VISIBLE : View.GONE);
    }
    // 0x25 adds the ratingState bit. A ratingState change alone gives 0x4 & 0x25, which is
    // nonzero, so the finish button is shown only while the rating state is RATE_SUCCESS.
    if ((dirtyFlags & 0x25L) != 0) {
        // read viewModel.ratingState == RatingState.RATE_SUCCESS
        boolean rated = viewModel != null && viewModel.getRatingState() == ViewModel.RatingState.RATE_SUCCESS;
        this.mboundView5.setVisibility(rated ? View.VISIBLE : View.GONE);
    }
    // 0x29 is the message bit plus the view model and refresh-all bits. A null view model clears
    // the text.
    if ((dirtyFlags & 0x29L) != 0) {
        TextViewBindingAdapter.setText(this.mboundView1, viewModel == null ? null : viewModel.getMessage());
    }
    // 0x31 adds the positiveButtonText bit; the same null rule applies.
    if ((dirtyFlags & 0x31L) != 0) {
        TextViewBindingAdapter.setText(this.mboundView3, viewModel == null ? null : viewModel.getPositiveButtonText());
    }
    // 0x21 only: the negative text, the star visibility and all six listeners follow the view
    // model itself. A positiveButtonText change (0x10) therefore leaves them as they are.
    if ((dirtyFlags & 0x21L) != 0) {
        java.lang.String viewModelNegativeButtonText = null;
        boolean viewModelShowStars = false;
        if (viewModel != null) {
            viewModelNegativeButtonText = viewModel.getNegativeButtonText();
            viewModelShowStars = viewModel.getShowStars();
        }
        TextViewBindingAdapter.setText(this.mboundView4, viewModelNegativeButtonText);
        this.mboundView2.setVisibility(viewModelShowStars ? View.VISIBLE : View.GONE);
        // setValue returns null for a null view model, so the root and buttons then get no click
        // listener at all.
        this.mboundView0.setOnClickListener(((rootLayoutListener == null) ? (rootLayoutListener = new OnClickListenerImpl()) : rootLayoutListener).setValue(viewModel));
        this.mboundView3.setOnClickListener(((positiveButtonListener == null) ? (positiveButtonListener = new OnClickListenerImpl1()) : positiveButtonListener).setValue(viewModel));
        this.mboundView4.setOnClickListener(((negativeButtonListener == null) ? (negativeButtonListener = new OnClickListenerImpl2()) : negativeButtonListener).setValue(viewModel));
        this.mboundView5.setOnClickListener(((finishRatingButtonListener == null) ? (finishRatingButtonListener = new OnClickListenerImpl3()) : finishRatingButtonListener).setValue(viewModel));
        this.mboundView8.setOnClickListener(((submitButtonListener == null) ? (submitButtonListener = new OnClickListenerImpl4()) : submitButtonListener).setValue(viewModel));
        this.mboundView9.setOnClickListener(((finishOrderButtonListener == null) ? (finishOrderButtonListener = new OnClickListenerImpl5()) : finishOrderButtonListener).setValue(viewModel));
    }
  }
  // Listener Stub Implementations
  public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Target of the root-layout listener. It is replaced on each rebind, while the same
         * instance stays attached to the view.
         */
        private ViewModel value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickRootLayout(arg0);
        }

        /**
         * Returns this listener so it can go straight into setOnClickListener, or null when there
         * is no target; the five listeners below follow the same rule.
         */
        public OnClickListenerImpl setValue(ViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
  /**
   * Attached to the positive button in slot 3.
   */
  public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private ViewModel value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onPositiveButtonClicked(arg0);
        }

        public OnClickListenerImpl1 setValue(ViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
  /**
   * Attached to the negative button in slot 4.
   */
  public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private ViewModel value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onNegativeButtonClicked(arg0);
        }

        public OnClickListenerImpl2 setValue(ViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
  /**
   * Attached to the finish button in slot 5, which is visible only after a successful rating.
   */
  public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private ViewModel value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onFinishRatingButtonClicked(arg0);
        }

        public OnClickListenerImpl3 setValue(ViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
  /**
   * Attached to the submit button in slot 8.
   */
  public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
        private ViewModel value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onSubmitButtonClicked(arg0);
        }

        public OnClickListenerImpl4 setValue(ViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
  /**
   * Attached to the finish-order button in slot 9.
   */
  public static class OnClickListenerImpl5 implements android.view.View.OnClickListener{
        private ViewModel value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onFinishOrderButtonClicked(arg0);
        }

        public OnClickListenerImpl5 setValue(ViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): viewModel.uiState
      flag 2 (0x4L): viewModel.ratingState
      flag 3 (0x8L): viewModel.message
      flag 4 (0x10L): viewModel.positiveButtonText
      flag 5 (0x20L): null
    flag mapping end*/
}

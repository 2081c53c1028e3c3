/*
 * Implements the about-us binding by recording in a bit set which parts of the screen are stale
 * and refreshing only those parts when executeBindings runs. setViewModel and property-change
 * callbacks from the registered view model set bit 0x1 for a new view model or 0x2 for a mail
 * change, invalidateAll sets 0x4, and each of these paths then asks for a rebind. executeBindings
 * snapshots and clears the bits, rewrites the contact mail text and, unless only mail changed,
 * points six reusable click listeners at the current view model. Each listener class forwards its
 * click, with the clicked view, to one view model method.
 */
package com.elririx.feedvideo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elririx.feedvideo.BR;
import com.elririx.feedvideo.R;

public class ActivityAboutUsBindingImpl extends ActivityAboutUsBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Gives fixed slots 8 to 15 of the bindings array to views that have an id but no bound
    // attribute; slots 0 to 7 hold the root and the views that executeBindings updates, which is
    // why mapBindings is asked for 16 slots.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 8);
    sViewsWithIds.put(R.id.img_user_agreement, 9);
    sViewsWithIds.put(R.id.img_block, 10);
    sViewsWithIds.put(R.id.img_privacy_agreement, 11);
    sViewsWithIds.put(R.id.rl_contact_via_mail, 12);
    sViewsWithIds.put(R.id.img_contact_via_mail, 13);
    sViewsWithIds.put(R.id.img_block_second, 14);
    sViewsWithIds.put(R.id.img_feed_back, 15);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout rootLayout;
  @NonNull
  private final android.widget.TextView titleView;
  @NonNull
  private final androidx.appcompat.widget.AppCompatImageView imgBigIcon;
  // variables
  @Nullable
  private OnClickListenerImpl5 contactViaMailListener;
  /**
   * Each click listener is created the first time a non-null view model is bound, then reused and
   * pointed at later view models through setValue.
   */
  @Nullable
  private OnClickListenerImpl3 feedBackListener;
  @Nullable
  private OnClickListenerImpl4 imgBigIconListener;
  @Nullable
  private OnClickListenerImpl2 privacyAgreementListener;
  @Nullable
  private OnClickListenerImpl1 titleListener;
  @Nullable
  private OnClickListenerImpl userAgreementListener;

  public ActivityAboutUsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Walks the inflated hierarchy under root once and fills a 16-slot array, which the private
    // constructor then unpacks by index.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }
  private ActivityAboutUsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 is the number of observed objects, matching the single registration slot 0 that
    // setViewModel uses; each index below must match the slot that the view received during
    // mapping.
    super(bindingComponent, root, 1
        , (android.view.View) bindings[10]
        , (android.view.View) bindings[14]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
        , (android.widget.RelativeLayout) bindings[12]
        , (android.widget.RelativeLayout) bindings[7]
        , (android.widget.RelativeLayout) bindings[4]
        , (android.widget.RelativeLayout) bindings[3]
        , (androidx.appcompat.widget.Toolbar) bindings[8]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    // Clears the tag on each view that has bindings once that view sits in its slot.
    this.rootLayout.setTag(null);
    this.titleView = (android.widget.TextView) bindings[1];
    this.titleView.setTag(null);
    this.imgBigIcon = (androidx.appcompat.widget.AppCompatImageView) bindings[2];
    this.imgBigIcon.setTag(null);
    this.rlFeedBack.setTag(null);
    this.rlPrivacyAgreement.setTag(null);
    this.rlUserAgreement.setTag(null);
    this.tvContactViaMail.setTag(null);
    this.tvContactViaMailBtn.setTag(null);
    // Tags the root with this binding so that a later lookup on the same view can find it.
    setRootTag(root);
    // Requests a full first bind: invalidateAll sets flag 0x4, which passes both masks tested in
    // executeBindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns instead of ORing, because 0x4 alone already makes every binding refresh.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any set bit, including the 0x4 from invalidateAll, means executeBindings still has work
        // to do.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only the viewModel variable is known here, so any other id returns false; a value of the
    // wrong type fails the cast.
    if (BR.viewModel == variableId) {
      setViewModel((com.elririx.feedvideo.data.viewmodel.AboutUsViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable com.elririx.feedvideo.data.viewmodel.AboutUsViewModel ViewModel) {
    // Puts the new object in observer slot 0 and drops the registration of the previous view
    // model, so only the current one's property changes reach onFieldChange.
    updateRegistration(0, ViewModel);
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Flag 0x1 makes the next pass rebuild the click listeners and read mail again.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewModel);
    // Schedules executeBindings instead of running it now, so several changes before the next pass
    // are handled together.
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot 0 is the only observed object, so a change from any other slot is reported as not
    // handled.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModel((com.elririx.feedvideo.data.viewmodel.AboutUsViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModel(com.elririx.feedvideo.data.viewmodel.AboutUsViewModel ViewModel, int fieldId) {
    // BR._all means any property may have changed, so it is treated like a new view model (0x1),
    // which refreshes the listeners as well as the mail text.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == BR.mail) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    // Changes to other properties of the view model need no rebind; returning false reports that
    // nothing was marked dirty.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copies and clears the flags under the lock, so a change that arrives while binding runs
      // sets fresh bits for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Reads mViewModel once, so every binding in this pass uses the same object even if the field
    // is replaced meanwhile.
    com.elririx.feedvideo.data.viewmodel.AboutUsViewModel viewModel = mViewModel;
    java.lang.String viewModelMail = null;
    com.elririx.feedvideo.databinding.ActivityAboutUsBindingImpl.OnClickListenerImpl5 viewModelOnClickContactViaMailAndroidX = null;
    com.elririx.feedvideo.databinding.ActivityAboutUsBindingImpl.OnClickListenerImpl1 viewModelOnClickTitleAndroidX = null;
    com.elririx.feedvideo.databinding.ActivityAboutUsBindingImpl.OnClickListenerImpl2 viewModelOnClickPrivacyAgreementAndroidX = null;
    com.elririx.feedvideo.databinding.ActivityAboutUsBindingImpl.OnClickListenerImpl3 viewModelOnClickFeedBackAndroidX = null;
    com.elririx.feedvideo.databinding.ActivityAboutUsBindingImpl.OnClickListenerImpl4 viewModelOnClickImgBigIconAndroidX = null;
    com.elririx.feedvideo.databinding.ActivityAboutUsBindingImpl.OnClickListenerImpl viewModelOnClickUserAgreementAndroidX = null;

    // Mask 0x7 accepts a new view model, a mail change or a full invalidate; with a null view
    // model, viewModelMail stays null and that null is what gets written.
    if ((dirtyFlags & 0x7L) != 0) {

        if (viewModel != null) {
            // read viewModel.mail
            viewModelMail = viewModel.getMail();
        }
    }
    // Mask 0x5 skips a change that touches mail only: flags 0x2 & 0x5 is 0, so listeners are
    // rebuilt only for 0x1 or 0x4, and with a null view model every listener local stays null.
    if ((dirtyFlags & 0x5L) != 0) {

            if (viewModel != null) {
                // read viewModel::onClickContactViaMail
                viewModelOnClickContactViaMailAndroidX = (((contactViaMailListener == null) ? (contactViaMailListener = new OnClickListenerImpl5()) : contactViaMailListener).setValue(viewModel));
                // read viewModel::onClickTitle
                viewModelOnClickTitleAndroidX = (((titleListener == null) ? (titleListener = new OnClickListenerImpl1()) : titleListener).setValue(viewModel));
                // read viewModel::onClickPrivacyAgreement
                viewModelOnClickPrivacyAgreementAndroidX = (((privacyAgreementListener == null) ? (privacyAgreementListener = new OnClickListenerImpl2()) : privacyAgreementListener).setValue(viewModel));
                // read viewModel::onClickFeedBack
                viewModelOnClickFeedBackAndroidX = (((feedBackListener == null) ? (feedBackListener = new OnClickListenerImpl3()) : feedBackListener).setValue(viewModel));
                // read viewModel::onClickImgBigIcon
                viewModelOnClickImgBigIconAndroidX = (((imgBigIconListener == null) ? (imgBigIconListener = new OnClickListenerImpl4()) : imgBigIconListener).setValue(viewModel));
                // read viewModel::onClickUserAgreement
                viewModelOnClickUserAgreementAndroidX = (((userAgreementListener == null) ? (userAgreementListener = new OnClickListenerImpl()) : userAgreementListener).setValue(viewModel));
            }
    }
    // batch finished
    if ((dirtyFlags & 0x5L) != 0) {

        // A null listener here removes the click handler, which is the case whenever no view model
        // is bound.
        this.titleView.setOnClickListener(viewModelOnClickTitleAndroidX);
        this.imgBigIcon.setOnClickListener(viewModelOnClickImgBigIconAndroidX);
        this.rlFeedBack.setOnClickListener(viewModelOnClickFeedBackAndroidX);
        this.rlPrivacyAgreement.setOnClickListener(viewModelOnClickPrivacyAgreementAndroidX);
        this.rlUserAgreement.setOnClickListener(viewModelOnClickUserAgreementAndroidX);
        this.tvContactViaMailBtn.setOnClickListener(viewModelOnClickContactViaMailAndroidX);
    }
    if ((dirtyFlags & 0x7L) != 0) {

        // The binding adapter skips the update when the new text equals the text the view already
        // shows.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvContactViaMail, viewModelMail);
    }
  }
  // Listener Stub Implementations
  public static class OnClickListenerImpl5 implements android.view.View.OnClickListener{
        private com.elririx.feedvideo.data.viewmodel.AboutUsViewModel value;
        @Override
        public void onClick(android.view.View arg0) {
            // This listener is handed to a view only after setValue has received a non-null view
            // model.
            this.value.onClickContactViaMail(arg0); 
        }

        public OnClickListenerImpl5 setValue(com.elririx.feedvideo.data.viewmodel.AboutUsViewModel value) {
            this.value = value;
            // Returns null for a null view model, so no listener is installed; otherwise it
            // returns this same instance, which is why one object can serve successive view
            // models.
            return value == null ? null : this;
        }
    }
  public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private com.elririx.feedvideo.data.viewmodel.AboutUsViewModel value;
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click to onClickFeedBack, passing along the view that was clicked.
            this.value.onClickFeedBack(arg0); 
        }

        public OnClickListenerImpl3 setValue(com.elririx.feedvideo.data.viewmodel.AboutUsViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
  public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
        private com.elririx.feedvideo.data.viewmodel.AboutUsViewModel value;
        @Override
        public void onClick(android.view.View arg0) {
            // Bound to the large icon image view, so clicks on that image go to onClickImgBigIcon.
            this.value.onClickImgBigIcon(arg0); 
        }

        public OnClickListenerImpl4 setValue(com.elririx.feedvideo.data.viewmodel.AboutUsViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
  public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.elririx.feedvideo.data.viewmodel.AboutUsViewModel value;
        @Override
        public void onClick(android.view.View arg0) {
            // Bound to the privacy-agreement row layout, not to its image.
            this.value.onClickPrivacyAgreement(arg0); 
        }

        public OnClickListenerImpl2 setValue(com.elririx.feedvideo.data.viewmodel.AboutUsViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
  public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.elririx.feedvideo.data.viewmodel.AboutUsViewModel value;
        @Override
        public void onClick(android.view.View arg0) {
            // Bound to the title text view at slot 1.
            this.value.onClickTitle(arg0); 
        }

        public OnClickListenerImpl1 setValue(com.elririx.feedvideo.data.viewmodel.AboutUsViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
  public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.elririx.feedvideo.data.viewmodel.AboutUsViewModel value;
        @Override
        public void onClick(android.view.View arg0) {
            // Bound to the user-agreement row layout at slot 3, and follows the same setValue
            // contract as the other listeners.
            this.value.onClickUserAgreement(arg0); 
        }

        public OnClickListenerImpl setValue(com.elririx.feedvideo.data.viewmodel.AboutUsViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): viewModel.mail
      flag 2 (0x4L): null
    flag mapping end*/
}

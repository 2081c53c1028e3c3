/*
 * Implements the tab-bar item binding by recording which view-model properties changed in a bit
 * set and copying only the affected values into the badge, icon and title views on the next
 * binding pass. setViewModel and property callbacks from the registered model set bits under the
 * object lock and request a rebind; executeBindings takes and clears the bits, reads the needed
 * getters and pushes the results to the views. The bits are 0x1 for a replaced model, 0x2 iconUrl,
 * 0x4 name, 0x8 badgeValue, 0x10 hasBadge and 0x20 full invalidation.
 */
package com.elririx.feedvideo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.elririx.feedvideo.BR;
import com.elririx.feedvideo.R;

public class WidgetSmartTabBarItemBindingImpl extends WidgetSmartTabBarItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Only ll_group is found by id, at slot 4 of the five-slot bindings array; slots 0 to 3
        // are the root, icon, title and badge, found by their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_group, 4);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public WidgetSmartTabBarItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private WidgetSmartTabBarItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tags that were used to locate these views; llGroup was found by id and is
        // left alone.
        this.badge.setTag(null);
        this.ivIcon.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first binding pass fills every view even before a model is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing any pending bits with 0x20, which every mask
                // in executeBindings includes.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for any id other than viewModel, so callers can tell the variable does not
        // belong to this layout.
        if (BR.viewModel == variableId) {
            setViewModel((com.elririx.feedvideo.data.viewmodel.BottomTabViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.elririx.feedvideo.data.viewmodel.BottomTabViewModel ViewModel) {
        // Registers the new model as local field 0, so its property-change callbacks arrive in
        // onFieldChange with that id.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is in every mask, so replacing the model refreshes all four view properties.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.elririx.feedvideo.data.viewmodel.BottomTabViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.elririx.feedvideo.data.viewmodel.BottomTabViewModel ViewModel, int fieldId) {
        // A change to all properties sets the same bit as a new model, so everything is refreshed;
        // returning true asks the base class to rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.iconUrl) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.name) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.badgeValue) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.hasBadge) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // Any other property id is ignored and triggers no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot and resets it under the lock, so changes that arrive during this
            // pass set fresh bits for the next one instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelBadgeValue = null;
        java.lang.Integer viewModelIconResourceId = null;
        java.lang.String viewModelIconUrl = null;
        int viewModelHasBadgeViewVISIBLEViewVISIBLE = 0;
        java.lang.String viewModelName = null;
        boolean viewModelHasBadge = false;
        com.elririx.feedvideo.data.viewmodel.BottomTabViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x3fL) != 0) {


            // Each mask is its property's bit plus 0x1 and 0x20; for example, a name-only change
            // sets 0x4, which passes 0x25 but fails 0x29, 0x23 and 0x31, so only the title is
            // updated.
            if (((dirtyFlags & 0x29L) != 0)) {
                    if (viewModel != null) {
                        // read viewModel.badgeValue
                        viewModelBadgeValue = viewModel.getBadgeValue();
                    }
            }
            if (((dirtyFlags & 0x23L) != 0)) {
                    // The icon resource id and URL are read together because the icon adapter
                    // takes both, so a change to iconUrl alone also rereads iconResourceId.
                    if (viewModel != null) {
                        // read viewModel.iconResourceId
                        viewModelIconResourceId = viewModel.getIconResourceId();
                        // read viewModel.iconUrl
                        viewModelIconUrl = viewModel.getIconUrl();
                    }
            }
            if (((dirtyFlags & 0x31L) != 0)) {
                    if (viewModel != null) {
                        // read viewModel.hasBadge
                        viewModelHasBadge = viewModel.getHasBadge();
                    }
                if((dirtyFlags & 0x31L) != 0) {
                    if(viewModelHasBadge) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                    // read viewModel.hasBadge ? View.VISIBLE : View.INVISIBLE
                    viewModelHasBadgeViewVISIBLEViewVISIBLE = ((viewModelHasBadge) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            if (((dirtyFlags & 0x25L) != 0)) {
                    if (viewModel != null) {
                        // read viewModel.name
                        viewModelName = viewModel.getName();
                    }
            }
        }
        if ((dirtyFlags & 0x29L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.badge, viewModelBadgeValue);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // INVISIBLE when hasBadge is false or no model is set, so the badge still keeps its
            // layout space.
            this.badge.setVisibility(viewModelHasBadgeViewVISIBLEViewVISIBLE);
        }
        if ((dirtyFlags & 0x23L) != 0) {

            // Both icon arguments stay null when no model is set.
            com.elririx.feedvideo.common.BindingAdapters.setBottomTabResourceIcon(this.ivIcon, viewModelIconResourceId, viewModelIconUrl);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, viewModelName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

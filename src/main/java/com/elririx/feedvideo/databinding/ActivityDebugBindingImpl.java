/*
 * Binds a debug screen to five variables, each owning one bit of mDirtyFlags, plus a sixth bit
 * that means "refresh everything". Setters record the new value, set their bit and request a
 * rebind. executeBindings takes and clears the bits under the lock, then rewrites only the
 * TextViews whose source changed. Only the view model is observed, so changes inside it arrive
 * through onFieldChange.
 */
package com.elririx.feedvideo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.elririx.feedvideo.BuildConfig;
import com.elririx.feedvideo.BR;
import com.elririx.feedvideo.R;
import com.elririx.feedvideo.data.viewmodel.DebugViewModel;
import com.elririx.lib.foundation.Channel;
import com.elririx.lib.foundation.Location;
import com.elririx.lib.foundation.UniqueIds;

// Concrete binding for activity_debug: one "label: value" TextView per debug value (slots 1-19).
public class ActivityDebugBindingImpl extends ActivityDebugBinding {

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // The toolbar is found by id and goes into slot 20, after the nineteen text slots. The
    // 21-entry bindings array therefore holds the root, the texts and the toolbar.
    sViewsWithIds.put(R.id.toolbar, 20);
  }
  // views, indexed by slot
  @NonNull
  private final TextView[] mboundViews = new TextView[20];

  public ActivityDebugBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 21, null, sViewsWithIds));
  }
  private ActivityDebugBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One observed field, slot 0, which setViewModel fills with the view model.
    super(bindingComponent, root, 1
        , (androidx.appcompat.widget.Toolbar) bindings[20]
        );
    ((View) bindings[0]).setTag(null);
    // Slot 0 of mboundViews stays empty. Text slots are 1-19, matching the first argument of
    // setText.
    for (int i = 1; i < 20; i++) {
      mboundViews[i] = (TextView) bindings[i];
      mboundViews[i].setTag(null);
    }
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only the refresh-all bit is set. Every check in executeBindings includes 0x20, so every
        // group is redrawn.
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
    switch (variableId) {
      case BR.viewModel: setViewModel((DebugViewModel) variable); return true;
      case BR.channel: setChannel((Channel) variable); return true;
      case BR.buildConfig: setBuildConfig((BuildConfig) variable); return true;
      case BR.locationEntity: setLocationEntity((Location.Entity) variable); return true;
      case BR.uniqueIds: setUniqueIds((UniqueIds) variable); return true;
    }
    return false;
  }

  public void setViewModel(@Nullable DebugViewModel viewModel) {
    // Moves the change listener from the previous view model to this one, so onFieldChange hears
    // only from the current object.
    updateRegistration(0, viewModel);
    this.mViewModel = viewModel;
    changed(0x1L, BR.viewModel);
  }

  public void setChannel(@Nullable Channel channel) {
    this.mChannel = channel;
    changed(0x2L, BR.channel);
  }

  public void setBuildConfig(@Nullable BuildConfig buildConfig) {
    this.mBuildConfig = buildConfig;
    changed(0x4L, BR.buildConfig);
  }

  public void setLocationEntity(@Nullable Location.Entity locationEntity) {
    this.mLocationEntity = locationEntity;
    changed(0x8L, BR.locationEntity);
  }

  public void setUniqueIds(@Nullable UniqueIds uniqueIds) {
    this.mUniqueIds = uniqueIds;
    changed(0x10L, BR.uniqueIds);
  }

  /**
   * Shared tail of the five setters: mark the flag, notify this binding's observers, then schedule
   * the rebind.
   */
  private void changed(long flag, int brId) {
    synchronized(this) {
      mDirtyFlags |= flag;
    }
    notifyPropertyChanged(brId);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The whole view model changed; it has no bindable properties of its own
    if (localFieldId == 0 && fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // The bits are copied and cleared in one locked step. A change arriving during the redraw
    // therefore sets a fresh bit and triggers another pass.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    DebugViewModel viewModel = mViewModel;
    Location.Entity locationEntity = mLocationEntity;
    UniqueIds uniqueIds = mUniqueIds;

    // Example: setViewModel sets 0x1, and 0x21 & 0x1 is nonzero, so the three JSON texts are
    // rewritten while the other groups stay as they are.
    if ((dirtyFlags & 0x21L) != 0) {
        setText(1, "News config:\n", viewModel == null ? null : viewModel.getNewsProviderJson());
        setText(2, "App settings:\n", viewModel == null ? null : viewModel.getAppSettingsProviderJson());
        setText(3, "UMeng test device:\n", viewModel == null ? null : viewModel.getUmengTestDeviceInfo());
    }
    // The channel text reads the shared instance, not mChannel; setting the variable only decides
    // when the text is reread.
    if ((dirtyFlags & 0x22L) != 0) {
        // read Channel.INSTANCE.value
        setText(4, "Channel: ", Channel.INSTANCE.getValue());
    }
    if ((dirtyFlags & 0x24L) != 0) {
        // static fields, read through the variable's class
        setText(5, "APPLICATION_ID: ", BuildConfig.APPLICATION_ID);
        setText(6, "VERSION_NAME: ", BuildConfig.VERSION_NAME);
        setText(7, "VERSION_CODE: ", BuildConfig.VERSION_CODE);
        setText(8, "BUILD_TYPE: ", BuildConfig.BUILD_TYPE);
        setText(9, "DEBUG: ", BuildConfig.DEBUG);
    }
    // A null entity leaves the previous location texts in place.
    if ((dirtyFlags & 0x28L) != 0 && locationEntity != null) {
        setText(10, "Latitude: ", locationEntity.getLatitude());
        setText(11, "Longitude: ", locationEntity.getLongitude());
        setText(12, "Country: ", locationEntity.getCountry());
        setText(13, "Province: ", locationEntity.getProvince());
        setText(14, "City: ", locationEntity.getCity());
        setText(15, "District: ", locationEntity.getDistrict());
        setText(16, "Location source: ", locationEntity.getSource());
    }
    if ((dirtyFlags & 0x30L) != 0 && uniqueIds != null) {
        setText(17, "UUID: ", uniqueIds.getUuid());
        setText(18, "IMEI: ", uniqueIds.getImei());
        setText(19, "Android ID: ", uniqueIds.getAndroidId());
    }
  }

  private void setText(int slot, String label, Object value) {
    // Plain string concatenation, so a null value shows as the label followed by "null".
    TextViewBindingAdapter.setText(mboundViews[slot], label + value);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): channel
      flag 2 (0x4L): buildConfig
      flag 3 (0x8L): locationEntity
      flag 4 (0x10L): uniqueIds
      flag 5 (0x20L): null
    flag mapping end*/
}

/*
 * Fills one video row from a NewsContentModel: the first image URL as thumbnail, the title, an
 * abbreviated play count in a format string, and a relative time. The item is not observed, so
 * setItem is the only way to refresh the row; it sets a dirty bit and requests a rebind, and
 * executeBindings writes all four views whenever either bit is set.
 */
package com.elririx.feedvideo.databinding;

import com.elririx.feedvideo.BR;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

// Concrete binding for item_dopam_video: thumbnail, title, play count and age of one item.
public class ItemDopamVideoBindingImpl extends ItemDopamVideoBinding {
  // views
  @NonNull
  private final android.widget.ImageView mboundView1;
  @NonNull
  private final android.widget.TextView mboundView2;
  @NonNull
  private final android.widget.TextView mboundView3;
  @NonNull
  private final android.widget.TextView mboundView4;

  public ItemDopamVideoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
  }
  private ItemDopamVideoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count 0: nothing inside the item is watched for changes.
    super(bindingComponent, root, 0);
    ((android.view.View) bindings[0]).setTag(null);
    this.mboundView1 = (android.widget.ImageView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (android.widget.TextView) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (android.widget.TextView) bindings[4];
    this.mboundView4.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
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
    if (BR.item == variableId) {
      setItem((com.elririx.lib.news.models.NewsContentModel) variable);
      return true;
    }
    return false;
  }

  public void setItem(@Nullable com.elririx.lib.news.models.NewsContentModel Item) {
    this.mItem = Item;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.item);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.elririx.lib.news.models.NewsContentModel item = mItem;
    java.lang.String itemThumbnailUrl = null;
    java.lang.String itemTitle = null;
    java.lang.String itemPlayCount = null;
    java.lang.String itemTime = null;

    if ((dirtyFlags & 0x3L) != 0) {
        if (item != null) {
            // read item.imageUrls[0]
            itemThumbnailUrl = getFromList(item.getImageUrls(), 0);
            itemTitle = item.getTitle();
            // read NumberUtils.abbreviate(item.metadata["play_count"] as Number)
            java.lang.Number playCount = (java.lang.Number) getFrom(item.getMetadata(), "play_count");
            // Without a play count the text stays null and the view is cleared, instead of showing
            // the format string with no number.
            if (playCount != null) {
                // The count is converted to long before abbreviation, so a fractional value loses
                // its fraction.
                itemPlayCount = getRoot().getResources().getString(com.elririx.feedvideo.R.string.layout_play_count, com.elririx.feedvideo.utils.NumberUtils.abbreviate(playCount.longValue()));
            }
            // read TimeUtils.fromNow(item.time)
            itemTime = com.elririx.feedvideo.utils.TimeUtils.fromNow(item.getTime());
        }
        // All four views are written on every pass, even with a null item, which resets a recycled
        // row's old contents.
        com.elririx.feedvideo.common.BindingAdapters.bindVideoPlayerThumbnail(this.mboundView1, itemThumbnailUrl);
        TextViewBindingAdapter.setText(this.mboundView2, itemTitle);
        TextViewBindingAdapter.setText(this.mboundView3, itemPlayCount);
        TextViewBindingAdapter.setText(this.mboundView4, itemTime);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): item
      flag 1 (0x2L): null
    flag mapping end*/
}

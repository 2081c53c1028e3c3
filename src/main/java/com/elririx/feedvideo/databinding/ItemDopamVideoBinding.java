/*
 * Declares the binding for one row of item_dopam_video, holding the NewsContentModel it shows in a
 * bindable field; setItem is left abstract so the subclass can mark the row dirty, and inflate
 * builds the row from its layout.
 */
package com.elririx.feedvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elririx.feedvideo.R;
import com.elririx.lib.news.models.NewsContentModel;

// Base binding for R.layout.item_dopam_video, one row of the Dopam video list.
public abstract class ItemDopamVideoBinding extends ViewDataBinding {
  @Bindable
  protected NewsContentModel mItem;

  protected ItemDopamVideoBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable NewsContentModel item);

  @Nullable
  public NewsContentModel getItem() {
    return mItem;
  }

  @NonNull
  public static ItemDopamVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates item_dopam_video with the default binding component; root and attachToRoot are
    // passed through to the inflation.
    return ViewDataBinding.<ItemDopamVideoBinding>inflateInternal(inflater, R.layout.item_dopam_video, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}

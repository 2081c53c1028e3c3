/*
 * Builds the WebDetailViewModel by passing the activity and the category from its intent to the
 * module method; Dagger's null check makes a null view model fail during injection rather than on
 * first use.
 */
package com.elririx.feedvideo.di.webdetailactivity;

import com.elririx.feedvideo.data.viewmodel.WebDetailViewModel;
import com.elririx.feedvideo.ui.activity.WebDetailActivity;
import com.elririx.lib.news.models.NewsCategoryModel;

import dagger.internal.Preconditions;

public final class WebDetailActivityModule_ProvideByWebDetailViewModelFactory {
  public static WebDetailViewModel provideByWebDetailViewModel(WebDetailActivityModule instance, WebDetailActivity activity, NewsCategoryModel category) {
    return Preconditions.checkNotNullFromProvides(instance.provideByWebDetailViewModel(activity, category));
  }
}

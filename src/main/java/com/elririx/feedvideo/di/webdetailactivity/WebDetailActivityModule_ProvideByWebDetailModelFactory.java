/*
 * Returns the category the module reads from the activity's launch intent, and Dagger's null check
 * rejects a null.
 */
package com.elririx.feedvideo.di.webdetailactivity;

import com.elririx.lib.news.models.NewsCategoryModel;

import dagger.internal.Preconditions;

public final class WebDetailActivityModule_ProvideByWebDetailModelFactory {
  public static NewsCategoryModel provideByWebDetailModel(WebDetailActivityModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideByWebDetailModel());
  }
}

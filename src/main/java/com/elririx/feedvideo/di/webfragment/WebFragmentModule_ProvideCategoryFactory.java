/*
 * Returns the category decoded from the web fragment's arguments; Dagger's null check rejects a
 * null result.
 */
package com.elririx.feedvideo.di.webfragment;

import com.elririx.lib.news.models.NewsCategoryModel;

import dagger.internal.Preconditions;

public final class WebFragmentModule_ProvideCategoryFactory {
  public static NewsCategoryModel provideCategory(WebFragmentModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideCategory());
  }
}

/*
 * Returns the category the module decodes from the fragment's arguments; Dagger's null check
 * rejects a null result.
 */
package com.elririx.feedvideo.di.webfragment;

import com.elririx.lib.news.models.NewsCategoryModel;

import dagger.internal.Preconditions;

public final class DopamVideoFragmentModule_ProvideCategoryFactory {
  public static NewsCategoryModel provideCategory(DopamVideoFragmentModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideCategory());
  }
}

/*
 * Returns the NewsProviderModel from the module's provideConfigs, failing at once under Dagger's
 * null check if it is null.
 */
package com.elririx.feedvideo.di.mainactivity;

import com.elririx.lib.news.models.NewsProviderModel;

import dagger.internal.Preconditions;

public final class MainActivityModule_ProvideConfigsFactory {
  public static NewsProviderModel provideConfigs(MainActivityModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideConfigs());
  }
}

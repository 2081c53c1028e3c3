/*
 * Returns the activity the module was created with; Dagger's null check makes a null result fail
 * at once.
 */
package com.elririx.feedvideo.di.webdetailactivity;

import com.elririx.feedvideo.ui.activity.WebDetailActivity;

import dagger.internal.Preconditions;

public final class WebDetailActivityModule_ProvideActivityFactory {
  public static WebDetailActivity provideActivity(WebDetailActivityModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideActivity());
  }
}

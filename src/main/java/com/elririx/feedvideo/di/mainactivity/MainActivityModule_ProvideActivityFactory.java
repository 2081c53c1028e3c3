/*
 * Returns the activity held by the module; Dagger's null check makes a null result fail at
 * injection time.
 */
package com.elririx.feedvideo.di.mainactivity;

import com.elririx.feedvideo.ui.activity.MainActivity;

import dagger.internal.Preconditions;

public final class MainActivityModule_ProvideActivityFactory {
  public static MainActivity provideActivity(MainActivityModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideActivity());
  }
}

/*
 * Returns the activity held by the module; a null from the module fails at once under Dagger's
 * null check.
 */
package com.elririx.feedvideo.di.debugactivity;

import com.elririx.feedvideo.ui.activity.DebugActivity;

import dagger.internal.Preconditions;

public final class DebugActivityModule_ProvideActivityFactory {
  public static DebugActivity provideActivity(DebugActivityModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideActivity());
  }
}

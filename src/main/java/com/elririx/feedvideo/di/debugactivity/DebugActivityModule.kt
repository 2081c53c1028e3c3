/*
 * Supplies the debug activity and builds a new DebugViewModel for it on every request, with the
 * activity reaching it through provideActivity.
 */
package com.elririx.feedvideo.di.debugactivity

import com.elririx.feedvideo.data.viewmodel.DebugViewModel
import com.elririx.feedvideo.ui.activity.DebugActivity

import dagger.Module
import dagger.Provides

@Module
class DebugActivityModule(val activity: DebugActivity) {
    @Provides
    fun provideActivity(): DebugActivity {
        return activity
    }

    @Provides
    fun provideDebugViewModel(activity: DebugActivity): DebugViewModel {
        return DebugViewModel(activity = activity)
    }
}

/*
 * Dagger subcomponent that fills AboutUsActivity's injected fields using AboutUsActivityModule's
 * bindings.
 */
package com.elririx.feedvideo.di.aboutusactivity

import com.elririx.feedvideo.ui.activity.AboutUsActivity

import dagger.Subcomponent

@Subcomponent(modules = [AboutUsActivityModule::class])
interface AboutUsActivityComponent {
    fun inject(activity: AboutUsActivity)
}

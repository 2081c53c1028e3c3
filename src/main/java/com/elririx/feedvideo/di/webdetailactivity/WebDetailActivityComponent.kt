/*
 * Dagger subcomponent that fills WebDetailActivity's injected view model from the three bindings
 * of WebDetailActivityModule.
 */
package com.elririx.feedvideo.di.webdetailactivity

import com.elririx.feedvideo.ui.activity.WebDetailActivity

import dagger.Subcomponent

@Subcomponent(modules = [WebDetailActivityModule::class])
interface WebDetailActivityComponent {
    fun inject(activity: WebDetailActivity)
}

/*
 * Dagger subcomponent that fills WebViewFragment's injected view model from WebFragmentModule's
 * bindings.
 */
package com.elririx.feedvideo.di.webfragment

import com.elririx.feedvideo.ui.fragment.WebViewFragment

import dagger.Subcomponent

@Subcomponent(modules = [WebFragmentModule::class])
interface WebFragmentComponent {
    fun inject(fragment: WebViewFragment)
}

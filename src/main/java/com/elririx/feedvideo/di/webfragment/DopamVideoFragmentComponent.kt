/*
 * Dagger subcomponent that fills DopamVideoFragment's injected view model from
 * DopamVideoFragmentModule's bindings.
 */
package com.elririx.feedvideo.di.webfragment

import com.elririx.feedvideo.ui.fragment.DopamVideoFragment

import dagger.Subcomponent

@Subcomponent(modules = [DopamVideoFragmentModule::class])
interface DopamVideoFragmentComponent {
    fun inject(fragment: DopamVideoFragment)
}

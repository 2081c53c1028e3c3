/*
 * Declares the app-wide, singleton-scoped Dagger graph built from AppModule. inject fills the
 * App's injected fields. Each plus overload is a subcomponent factory: it takes the module built
 * around one activity or fragment and returns that screen's component, which can also use the
 * bindings declared here.
 */
package com.elririx.feedvideo.di.app

import com.elririx.feedvideo.App
import com.elririx.feedvideo.di.aboutusactivity.AboutUsActivityComponent
import com.elririx.feedvideo.di.aboutusactivity.AboutUsActivityModule
import com.elririx.feedvideo.di.debugactivity.DebugActivityComponent
import com.elririx.feedvideo.di.debugactivity.DebugActivityModule
import com.elririx.feedvideo.di.mainactivity.MainActivityComponent
import com.elririx.feedvideo.di.mainactivity.MainActivityModule
import com.elririx.feedvideo.di.webdetailactivity.WebDetailActivityComponent
import com.elririx.feedvideo.di.webdetailactivity.WebDetailActivityModule
import com.elririx.feedvideo.di.webfragment.DopamVideoFragmentComponent
import com.elririx.feedvideo.di.webfragment.DopamVideoFragmentModule
import com.elririx.feedvideo.di.webfragment.WebFragmentComponent
import com.elririx.feedvideo.di.webfragment.WebFragmentModule

import dagger.Component

import javax.inject.Singleton

@Component(modules = [AppModule::class])
@Singleton
interface AppComponent {

    fun inject(app: App)

    /**
     * Because these are operator functions, callers can write appComponent + SomeModule(screen),
     * and the module's parameter type alone selects the overload.
     */
    operator fun plus(
        moduleView: AboutUsActivityModule
    ): AboutUsActivityComponent

    operator fun plus(
        moduleView: DebugActivityModule
    ): DebugActivityComponent

    operator fun plus (
            module: MainActivityModule
    ): MainActivityComponent

    operator fun plus(
        moduleView: WebDetailActivityModule
    ): WebDetailActivityComponent

    operator fun plus(
        moduleView: DopamVideoFragmentModule
    ): DopamVideoFragmentComponent

    operator fun plus(
        moduleView: WebFragmentModule
    ): WebFragmentComponent
}

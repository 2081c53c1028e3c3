/*
 * Exposes the App instance as a singleton and its application context, never an activity, as
 * Context.
 */
package com.elririx.feedvideo.di.app

import android.content.Context

import com.elririx.feedvideo.App

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class AppModule(val app: App) {

    @Provides
    @Singleton
    fun provideApp(): App = app

    @Provides
    fun provideContext(): Context = app.applicationContext
}

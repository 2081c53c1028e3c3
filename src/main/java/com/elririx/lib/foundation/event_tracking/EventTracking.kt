/*
 * Sends tracking events out to the configured adapters. init builds the adapter list from Configs
 * and registers lifecycle callbacks that report every activity resume and pause. Fragments report
 * through onFragmentStateChanged, and custom events go through EventBuilder.send. Until init runs
 * the list is empty, so all these calls do nothing.
 */
package com.elririx.lib.foundation.event_tracking

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import com.elririx.lib.foundation.event_tracking.dopam.DopamAdapter
import com.elririx.lib.foundation.event_tracking.umeng.UMengAdapter

object EventTracking {
    enum class State { Resume, Pause }

    private var adapters = listOf<Adapter>()

    fun init(app: Application) {
        // Unknown adapter names are dropped, so a config naming only unknown backends gives an
        // empty list and no tracking.
        adapters = Configs.model.adapters.mapNotNull {
            when (it.name) {
                "umeng" -> UMengAdapter(it)
                "dopam" -> DopamAdapter(it)
                else -> null
            }
        }
        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityResumed(activity: Activity) = adapters.forEach { it.onActivityStateChanged(activity, State.Resume) }
            override fun onActivityPaused(activity: Activity) = adapters.forEach { it.onActivityStateChanged(activity, State.Pause) }
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    fun onFragmentStateChanged(ctx: Context, pageName: String, state: State) =
        adapters.forEach { it.onFragmentStateChanged(ctx, pageName, state) }

    class EventBuilder(private val name: String) {
        private val params = mutableMapOf<String, Any?>()

        fun addParam(key: String, value: Any?) = apply { params[key] = value }

        /**
         * send does not check canLogEvent itself; each adapter gets the same name and the same
         * params map.
         */
        fun send(ctx: Context, sendImmediate: Boolean = false) =
            adapters.forEach { it.onEvent(ctx, name, params, sendImmediate) }
    }
}

// Stand-in for the SmartSwipe library (not served): swipe right from the left edge past a third of the width finishes the activity.
package com.billy.android.swipe

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.MotionEvent
import android.view.Window
import kotlin.math.abs

object SmartSwipeBack {
    interface ActivitySwipeBackFilter {
        fun onFilter(activity: Activity): Boolean
    }

    /** Only the left direction is handled; the scrim, shadow and sliding factor are not drawn. */
    fun activitySlidingBack(application: Application, filter: ActivitySwipeBackFilter, edgeSize: Int,
                            scrimColor: Int, shadowColor: Int, shadowSize: Int, slidingFactor: Float, direction: Int) {
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {}
            // Installed once the screen is set up: setSupportActionBar replaces the window callback.
            override fun onActivityResumed(activity: Activity) {
                if (filter.onFilter(activity) && activity.window.callback !is SwipeBackCallback) install(activity, edgeSize)
            }
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    private fun install(activity: Activity, edgeSize: Int) {
        activity.window.callback = SwipeBackCallback(activity, edgeSize, activity.window.callback)
    }

    private class SwipeBackCallback(val activity: Activity, val edgeSize: Int, val callback: Window.Callback) :
        Window.Callback by callback {
        var startX = -1f
        var startY = 0f

        override fun dispatchTouchEvent(event: MotionEvent): Boolean {
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    startX = if (event.x <= edgeSize) event.x else -1f
                    startY = event.y
                }
                MotionEvent.ACTION_UP -> {
                    val dx = event.x - startX
                    if (startX >= 0 && dx > activity.window.decorView.width / 3f && dx > abs(event.y - startY)) activity.finish()
                }
            }
            return callback.dispatchTouchEvent(event)
        }
    }
}

/*
 * Installs activity swipe-back across the application with SmartSwipeBack, using colors and a
 * shadow size taken from resources.
 */
package com.elririx.feedvideo.utils

import android.app.Activity
import android.app.Application
import androidx.core.content.ContextCompat
import com.billy.android.swipe.SmartSwipeBack
import com.elririx.feedvideo.R
import com.elririx.feedvideo.ui.activity.MainActivity
import com.elririx.feedvideo.ui.activity.SplashScreenActivity
import com.elririx.lib.foundation.utils.SystemUtils

object SwipUtils {
    private const val SLIDING_FACTOR = 0.0f

    /**
     * Returns false for SplashScreenActivity and MainActivity, and true for every other activity.
     */
    private val activitySwipeBackFilter = object : SmartSwipeBack.ActivitySwipeBackFilter {
        override fun onFilter(activity: Activity): Boolean {
            if (activity is SplashScreenActivity) return false

            return activity !is MainActivity
        }
    }

    fun init(application: Application) {
        // The screen width read here is passed to activitySlidingBack right after the filter.
        val width = SystemUtils.getScreenSize().x

        // 最后一个参数为滑动方向
        SmartSwipeBack.activitySlidingBack(application, activitySwipeBackFilter,
                width, ContextCompat.getColor(application, R.color.backgroundSwip),
                ContextCompat.getColor(application, R.color.shadowSwip),
                application.resources.getDimensionPixelSize(R.dimen.smartswipe_shadowsize),
                SLIDING_FACTOR, 1)
    }
}

// Stand-in for the SmartSwipe library (not served): dp conversion and a left-edge swipe that finishes activities.
package com.billy.android.swipe

import android.content.Context

object SmartSwipe {
    fun dp2px(dp: Int, context: Context): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()
}

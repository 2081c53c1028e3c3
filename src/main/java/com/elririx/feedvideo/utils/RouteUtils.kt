/*
 * Starts an intent from any context, adding the new-task flag that Android requires when the
 * context is not an Activity.
 */
package com.elririx.feedvideo.utils

import android.app.Activity
import android.content.Context
import android.content.Intent

object RouteUtils {
    fun forward(context: Context, intent: Intent) {
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }
}

/*
 * Wraps a Tray preference module named AppModule, version 1, which holds rating-dialog counters,
 * permission and privacy flags, and a set of activated smart tab names stored as one JSON array
 * string.
 */
package com.elririx.feedvideo.utils

import android.content.Context
import com.elririx.lib.foundation.utils.JsonUtils
import net.grandcentrix.tray.TrayPreferences

class MyAppPreferences(ctx: Context) : TrayPreferences(ctx, "AppModule", 1) {

    companion object {
        const val KEY_RATING_DIALOG_SHOWN_TIMES = "app:rating_dialog_shown_times"
        const val KEY_RATING_DIALOG_IMPLORE_STEP = "rating_dialog_implore_step"
        const val KEY_RATING_DIALOG_BACK_PRESSED_TIMES = "rating_dialog_back_pressed_times"

        const val KEY_ACTIVATED_SMARTTAB_NAMES = "activated_smarttab_names"

        const val KEY_HAS_BEEN_REQUEST_PERMISSION = "app:has_been_request_permission"

        const val KEY_RATED_APP = "rated_app_v3"

        const val KEY_PRIVACY_POLICY_ACCEPTED = "privacy_policy_accepted"
    }

    fun getRatingDialogShownTimes(): Long = getLong(KEY_RATING_DIALOG_SHOWN_TIMES, 0)

    /**
     * Reads, increments and writes in two separate steps and returns the new count; for example, a
     * stored 2 becomes 3 and 3 is returned.
     */
    fun addRatingDialogShownTimes(): Long {
        val times = getRatingDialogShownTimes()
        put(KEY_RATING_DIALOG_SHOWN_TIMES, times+1)
        return times+1
    }

    /**
     * A missing key defaults to an empty JSON array. Parsing into a set drops duplicates, so
     * adding "news" when ["news"] is stored leaves a single entry.
     */
    fun addActivatedSmartTabName(name: String) {
        val list = JsonUtils.parseList(getString(KEY_ACTIVATED_SMARTTAB_NAMES, "[]"),
                String::class.java).toMutableSet()
        list.add(name)
        put(KEY_ACTIVATED_SMARTTAB_NAMES, JsonUtils.serialize(list.toMutableList()))
    }

    fun hasActivatedSmartTabName(name: String): Boolean {
        val list = JsonUtils.parseList(getString(KEY_ACTIVATED_SMARTTAB_NAMES, "[]"),
                String::class.java)
        return list.contains(name)
    }

    /**
     * Stores the serialized empty list, which replaces every stored name.
     */
    fun clearActivatedSmartTabName() {
        val list = JsonUtils.parseList(getString(KEY_ACTIVATED_SMARTTAB_NAMES, "[]"),
                String::class.java).toMutableSet()
        list.clear()
        put(KEY_ACTIVATED_SMARTTAB_NAMES, JsonUtils.serialize(list.toMutableList()))
    }

}

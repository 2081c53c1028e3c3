/*
 * Tray-backed preferences store named lib_foundation at version 1, with no overrides.
 */
package com.elririx.lib.foundation

import android.content.Context
import net.grandcentrix.tray.TrayPreferences

class Preferences(ctx: Context)
    : TrayPreferences(ctx, "lib_foundation", 1) {

}

/*
 * Tray-backed preference store for this library, under module lib_news at version 1.
 */
package com.elririx.lib.news

import android.content.Context

import net.grandcentrix.tray.TrayPreferences

internal class Preferences(ctx: Context): TrayPreferences(ctx, "lib_news", 1)

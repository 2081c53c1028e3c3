// Stand-in for the Tray preferences library (not served): SharedPreferences-backed, values kept as text.
package net.grandcentrix.tray

import android.content.Context

/**
 * The version is ignored here, while the library runs onCreate or onUpgrade when it changes.
 */
open class TrayPreferences(context: Context, module: String, version: Int) {
    private val prefs = context.getSharedPreferences(module, Context.MODE_PRIVATE)

    fun put(key: String, value: String): Boolean = prefs.edit().putString(key, value).commit()
    fun put(key: String, value: Int): Boolean = put(key, value.toString())
    fun put(key: String, value: Long): Boolean = put(key, value.toString())
    fun put(key: String, value: Boolean): Boolean = put(key, value.toString())

    fun getString(key: String, defaultValue: String?): String? = prefs.getString(key, defaultValue)
    fun getInt(key: String, defaultValue: Int): Int = getString(key, null)?.toIntOrNull() ?: defaultValue
    fun getLong(key: String, defaultValue: Long): Long = getString(key, null)?.toLongOrNull() ?: defaultValue
    fun getBoolean(key: String, defaultValue: Boolean): Boolean =
            getString(key, null)?.toBooleanStrictOrNull() ?: defaultValue

    fun contains(key: String): Boolean = prefs.contains(key)
}

/*
 * Keeps metadata as a string-keyed map with typed reads; an absent key logs a warning and reads as
 * null.
 */
package com.elririx.lib.foundation.models

import com.orhanobut.logger.Logger

class MetadataModel : HashMap<String, Any>() {
    fun <T> getValue(key: String): T? {
        val value = get(key)

        if (null == value) {
            Logger.t("lib_news").w("Key (${key}) does not exists in metadata")
        }

        return value as? T
    }

    fun getString(key: String): String? {
        return getValue(key)
    }

    fun isTrue(key: String): Boolean {
        return getValue<Boolean>(key) == true
    }

    /**
     * Absent, null or non-true values all count as false here.
     */
    fun isFalse(key: String): Boolean {
        return isTrue(key).not()
    }
}

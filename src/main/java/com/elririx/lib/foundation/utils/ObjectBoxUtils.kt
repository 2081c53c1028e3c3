/*
 * Exposes the default ObjectBox BoxStore, fetched on first access and then reused.
 */
package com.elririx.lib.foundation.utils

import io.objectbox.BoxStore

object ObjectBoxUtils {
    val boxStore: BoxStore by lazy { BoxStore.getDefault() }
}

/*
 * Reads typed entries from the shared Foundation.metadata map, with an empty string or 0 when a
 * key is absent; a present value of another type makes the cast throw.
 */
package com.elririx.lib.foundation.utils

import com.elririx.lib.foundation.Foundation

object MetadataUtils {
    fun getAppVersionName(): String {
        return (Foundation.metadata["app_version_name"] ?: "") as String
    }

    fun getAppVersionCode(): Int {
        return (Foundation.metadata["app_version_code"] ?: 0) as Int
    }

    fun getMajorProvider(): String {
        return (Foundation.metadata["major_provider"] ?: "") as String
    }
}

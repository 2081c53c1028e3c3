/*
 * Properties that hash the string's bytes in the default charset and return lowercase hex: 32
 * characters for md5, 40 for sha1.
 */
package com.elririx.lib.foundation.extension

import java.security.MessageDigest

val String.md5: String
    get() {
        val digest = MessageDigest.getInstance("MD5")
        val digestBytes = digest.digest(toByteArray())
        // Byte formatting keeps two digits for negative bytes, so -1 becomes ff.
        return digestBytes.joinToString("") { "%02x".format(it) }
    }

val String.sha1: String
    get() {
        val digest = MessageDigest.getInstance("SHA-1")
        val digestBytes = digest.digest(toByteArray())
        return digestBytes.joinToString("") { "%02x".format(it) }
    }

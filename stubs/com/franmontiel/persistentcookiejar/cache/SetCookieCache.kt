// Stand-in for the PersistentCookieJar library (not served): in-memory cookies, a newer one replaces the same name, domain and path.
package com.franmontiel.persistentcookiejar.cache

import okhttp3.Cookie

class SetCookieCache : Iterable<Cookie> {
    private val cookies = LinkedHashMap<String, Cookie>()

    fun addAll(newCookies: Collection<Cookie>) = newCookies.forEach { cookies[key(it)] = it }

    override fun iterator(): MutableIterator<Cookie> = cookies.values.iterator()

    companion object {
        fun key(cookie: Cookie): String =
                "${if (cookie.secure()) "https" else "http"}://${cookie.domain()}${cookie.path()}|${cookie.name()}"
    }
}

// Stand-in for the PersistentCookieJar library (not served): persistent cookies kept as Set-Cookie text in SharedPreferences.
package com.franmontiel.persistentcookiejar.persistence

import android.content.Context
import com.franmontiel.persistentcookiejar.cache.SetCookieCache
import okhttp3.Cookie
import okhttp3.HttpUrl

class SharedPrefsCookiePersistor(context: Context) {
    private val prefs = context.getSharedPreferences("CookiePersistence", Context.MODE_PRIVATE)

    fun loadAll(): List<Cookie> = prefs.all.mapNotNull { (key, value) ->
        HttpUrl.parse(key.substringBefore('|'))?.let { Cookie.parse(it, value as String) }
    }

    fun saveAll(cookies: Collection<Cookie>) {
        val editor = prefs.edit()
        // This stores the cookie's Set-Cookie text, while the library stores an encoded,
        // serialized cookie.
        cookies.forEach { editor.putString(SetCookieCache.key(it), it.toString()) }
        editor.apply()
    }

    fun removeAll(cookies: Collection<Cookie>) {
        val editor = prefs.edit()
        cookies.forEach { editor.remove(SetCookieCache.key(it)) }
        editor.apply()
    }
}

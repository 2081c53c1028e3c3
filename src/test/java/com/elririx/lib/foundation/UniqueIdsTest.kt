/*
 * Tests UniqueIds as a fresh process would see it. start() defines a new copy of the class from
 * its .class bytes in a child class loader, so the object's initializer runs again. Everything
 * else still comes from the parent loader, so the stored IDs and the Robolectric app are shared
 * between copies. The function start() returns calls a named no-argument method on that copy's
 * INSTANCE through reflection.
 */
package com.elririx.lib.foundation

import android.Manifest.permission.READ_PHONE_STATE
import android.provider.Settings
import android.telephony.TelephonyManager
import io.objectbox.BoxStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UniqueIdsTest {
    @After
    fun tearDown() {
        BoxStore.clearDefaultStore()
    }

    // UniqueIds as a new process has it: its class loaded afresh, so its init runs again.
    private fun start(): (String) -> Any? {
        val name = UniqueIds::class.java.name
        val bytes = javaClass.classLoader!!.getResourceAsStream(name.replace('.', '/') + ".class")!!.readBytes()
        val cls = object : ClassLoader(javaClass.classLoader) {
            // Only UniqueIds itself is defined from the bytes. findLoadedClass stops a second
            // define of the same name in this loader, which the JVM would reject.
            override fun loadClass(n: String, resolve: Boolean): Class<*> =
                if (n == name) findLoadedClass(n) ?: defineClass(n, bytes, 0, bytes.size) else super.loadClass(n, resolve)
        }.loadClass(name)
        return { cls.getMethod(it).invoke(cls.getField("INSTANCE").get(null)) }
    }

    @Test
    fun uuidIsNewOnlyOnFirstStartAndImeiFallsBackToAStoredNumber() {
        val first = start()
        val next = start()
        // The first start makes a new UUID and the second start reuses it, so isNewUuid reads true
        // and then false. Without READ_PHONE_STATE, the IMEI does not come from the device.
        assertEquals(listOf(true, false, first("getUuid"), false), listOf(first("isNewUuid"), next("isNewUuid"), next("getUuid"), first("isDeviceImei")))
        // The fallback IMEI is 16 digits, and because it is stored, the next start returns the
        // same value.
        assertTrue((first("getImei") as String).matches(Regex("\\d{16}")))
        assertEquals(first("getImei"), next("getImei"))
    }

    @Test
    fun deviceImeiIsPreferredAndAndroidIdIsRead() {
        val app = RuntimeEnvironment.getApplication()
        // With the permission granted and a device ID set, getImei returns the 15-digit device ID
        // and isDeviceImei reads true.
        shadowOf(app).grantPermissions(READ_PHONE_STATE)
        shadowOf(app.getSystemService(TelephonyManager::class.java)).setDeviceId("861234567890123")
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4")
        val ids = start()
        assertEquals(listOf("861234567890123", true, "a1b2c3d4"), listOf(ids("getImei"), ids("isDeviceImei"), ids("getAndroidId")))
    }
}

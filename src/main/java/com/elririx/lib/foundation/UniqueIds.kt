/*
 * Provides identifiers that are set up once, in the object's init block on first access. The uuid
 * is read from preferences or, if absent, randomly generated and saved, and isNewUuid records
 * which happened. The imei is the device's telephony ID when readable. Otherwise it is a generated
 * number kept in preferences, and isDeviceImei is false. Foundation.preferences and context must
 * be ready before first access.
 */
package com.elririx.lib.foundation

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import android.telephony.TelephonyManager
import com.orhanobut.logger.Logger
import java.util.UUID

object UniqueIds {
    lateinit var uuid: String private set
    var isNewUuid: Boolean = false
        private set

    lateinit var imei: String private set
    var isDeviceImei: Boolean = false
        private set

    const val FILE_NAME = "user.dat"
    const val PREFS_KEY_UUID = "foundation.uuid"
    const val PREFS_KEY_IMEI = "foundation.imei"
    val oaid = "fakedOaid"

    init {
        val storedUuid = Foundation.preferences.getString(PREFS_KEY_UUID, null)
        if (!storedUuid.isNullOrEmpty()) {
            isNewUuid = false
            uuid = storedUuid
            Logger.t("lib_foundation").d("UniqueID.uuid exists: $uuid")
        } else {
            isNewUuid = true
            uuid = generate()
            Foundation.preferences.put(PREFS_KEY_UUID, uuid)
            Logger.t("lib_foundation").d("New UniqueID.uuid generated: $uuid")
        }

        val deviceImei = getDeviceImei()
        if (deviceImei.isNullOrEmpty()) {
            imei = generateImei()
            isDeviceImei = false
        } else {
            imei = deviceImei
            isDeviceImei = true
        }
    }

    /**
     * Read from the system on every access, not cached.
     */
    val androidId: String
        get() = Settings.Secure.getString(Foundation.context.contentResolver, Settings.Secure.ANDROID_ID)

    private fun generateImei(): String {
        val storedImei = Foundation.preferences.getString(PREFS_KEY_IMEI, null)
        if (storedImei.isNullOrEmpty()) {
            // An Int has at most 10 digits, so the value is zero-padded to 16, e.g. 123 becomes
            // 0000000000000123.
            val newImei = String.format("%016d", Math.abs(UUID.randomUUID().toString().hashCode()))
            Foundation.preferences.put(PREFS_KEY_IMEI, newImei)
            return newImei
        }

        return storedImei
    }

    @SuppressLint("MissingPermission")
    private fun getDeviceImei(): String? {
        // Any failure, such as a missing permission, is logged and yields null, so init falls back
        // to generateImei.
        return try {
            val manager = Foundation.context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            manager.deviceId
        } catch (t: Throwable) {
            Logger.t("lib_foundation").e(t, "Can not get imei")
            null
        }
    }

    private fun generate(): String {
        return UUID.randomUUID().toString()
    }
}

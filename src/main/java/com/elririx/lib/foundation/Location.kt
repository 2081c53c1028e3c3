/*
 * Keeps one shared device location, filled from up to three sources chosen by the init option: a
 * saved copy in preferences, a one-shot Baidu GIS fix, and a Baidu IP lookup. Each source hands
 * its result to overwrite, which takes a result only if its Source rank is at least the current
 * one. So GIS beats IP, IP beats the saved copy, and the saved copy never replaces either. Each
 * accepted network result is written back to preferences tagged as Prefs, so the next start loads
 * it first. Readers use value, which gives a fixed Beijing default until anything arrives.
 */
package com.elririx.lib.foundation

import android.content.Context
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.elririx.lib.foundation.Foundation.Settings.LocationOption
import com.elririx.lib.foundation.services.baidu.BaiduIpLocationService
import com.elririx.lib.foundation.utils.JsonUtils
import com.orhanobut.logger.Logger
import io.reactivex.rxjava3.schedulers.Schedulers

object Location {
    data class Entity(
            val latitude: Double,
            val longitude: Double,
            val country: String,
            val province: String,
            val city: String,
            val district: String,

            /**
             * 由低到高定位准确性高而升高
             */
            val source: Source
    )

    /**
     * value is the rank that overwrite compares: a result replaces the current one only when its
     * value is equal or higher, e.g. Ip(2) replaces Prefs(1) but not Gis(3).
     */
    enum class Source(val value: Int) {
        Default(0),
        Prefs(1),
        Ip(2),
        Gis(3)
    }

    /**
     * Returned by value only while entity is null; it is never stored in entity or written to
     * preferences.
     */
    private val defaultLocation = Entity(
            latitude = 39.9,
            longitude = 116.3,
            country = "中国",
            province = "北京市",
            city = "北京市",
            district = "朝阳区",

            source = Source.Default)

    /**
     * Set only when GIS is enabled in init; touching it otherwise throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var client: LocationClient

    /**
     * Volatile so that readers of value on any thread see writes from overwrite, which can run on
     * the IP request's io thread.
     */
    @Volatile
    private var entity: Entity? = null

    val value: Entity
        get() = entity ?: defaultLocation

    const val PREFS_KEY = "foundation.location"

    /**
     * The three checks are independent, so All runs every source. Prefs loads synchronously here,
     * before either async network result can come back.
     */
    fun init(option: LocationOption) {
        if (option.method == LocationOption.Method.All || option.method == LocationOption.Method.Prefs)
            loadPrefs()

        if (option.method == LocationOption.Method.All || option.method == LocationOption.Method.Gis) {
            initBaiduLocationClient(Foundation.context)
        }

        if (option.method == LocationOption.Method.All || option.method == LocationOption.Method.Ip) {
            initIpLocation(Foundation.context, option)
        }
    }

    /**
     * One-shot: after the first callback, with a fix or an error, the listener unregisters itself
     * and the client stops, so no further updates arrive.
     */
    private fun initBaiduLocationClient(ctx: Context) {
        val option = LocationClientOption()
        option.setIsNeedAddress(true)
        client = LocationClient(ctx, option)
        client.registerLocationListener(object : BDAbstractLocationListener() {
            override fun onReceiveLocation(bdLocation: BDLocation?) {
                // A failed fix (no permission or signal) comes as a location of an error type,
                // with no position or address.
                if (bdLocation != null && bdLocation.locType in listOf(BDLocation.TypeGpsLocation,
                                BDLocation.TypeNetWorkLocation, BDLocation.TypeOffLineLocation)) {
                    overwrite(Entity(
                            bdLocation.latitude,
                            bdLocation.longitude,
                            bdLocation.country,
                            bdLocation.province,
                            bdLocation.city,
                            bdLocation.district,
                            Source.Gis))
                }

                Logger.t("lib_foundation").d("GIS定位获取到位置信息 $bdLocation $entity")
                client.unRegisterLocationListener(this)
                client.stop()
            }

            override fun onLocDiagnosticMessage(result: Int, code: Int, message: String?) {
                Logger.t("lib_foundation").w("GIS定位结果: result:$result code:$code message:$message")
            }
        })

        Logger.t("lib_foundation").d("开始GIS定位")
        client.start()
    }

    /**
     * Throws IllegalArgumentException out of init when IP is enabled but either key is missing.
     */
    private fun initIpLocation(ctx: Context, option: LocationOption) {
        val ak = requireNotNull(option.ipLocationAk)
        val sk = requireNotNull(option.ipLocationSk)

        Logger.t("lib_foundation").d("开始IP定位")
        // Without observeOn, map and the handlers run on the io thread. Errors thrown in map,
        // including a nonzero or missing status, reach the error handler and are only logged,
        // leaving entity unchanged.
        BaiduIpLocationService.create().call(ak, BaiduIpLocationService.Utils.makeRequestParams(ak, sk))
                .subscribeOn(Schedulers.io())
                .map {
                    if (it.status == null || it.status != 0)
                        throw IllegalStateException("IP定位失败: ${it.status}")
                    if (it.content == null)
                        throw IllegalStateException("IP定位失败: 无效的内容")

                    // Content was checked above. x is longitude and y latitude.
                    val point = it.content?.point!!
                    val detail = it.content?.address_detail!!
                    val lat = point.y.toDouble()
                    val lon = point.x.toDouble()
                    val province = detail.province
                    val city = detail.city
                    val district = detail.district

                    // The IP response gives no country, so it is stored as an empty string.
                    return@map Entity(latitude = lat, longitude = lon, country = "", province = province, city = city, district = district, source = Source.Ip)
                }.subscribe({
                    Logger.t("lib_foundation").d("IP定位获取到位置信息 $it")
                    overwrite(it)
                }, {
                    Logger.t("lib_foundation").e(it, "IP定位失败")
                })

    }

    /**
     * Synchronized so the compare and set cannot interleave between GIS and IP results. Ties
     * replace, so a second result of the same source wins. Example: entity from Prefs (1) and an
     * IP result (2) arrives: 1 <= 2, so it is taken and saved. If GIS (3) had landed first, 3 <= 2
     * fails and the IP result is dropped.
     */
    @Synchronized
    internal fun overwrite(newValue: Entity) {
        if (entity == null || entity!!.source.value <= newValue.source.value) {
            entity = newValue
            // A Prefs value was just read from preferences, so writing it back is skipped.
            if (newValue.source != Source.Prefs) writePrefs(newValue)
        }
    }

    private fun writePrefs(value: Entity) {
        try {
            // Saved with Source.Prefs so that, once loaded at the next start, it ranks below fresh
            // IP or GIS results.
            Foundation.preferences.put(PREFS_KEY, JsonUtils.serialize(Entity(
                    value.latitude, value.longitude, value.country, value.province, value.city, value.district, Source.Prefs
            )))

        } catch (t: Throwable) {
            Logger.t("lib_foundation").e(t, "无法序列化定位信息")
        }
    }

    private fun loadPrefs() {
        try {
            val s = Foundation.preferences.getString(PREFS_KEY, null)
            // Null or empty means nothing was saved yet, so entity stays null and value gives the
            // default.
            if (s.isNullOrEmpty()) {
                Logger.t("lib_foundation").d("当前没有保存的定位信息")
                return
            }

            Logger.t("lib_foundation").v("加载到缓冲的定位信息: $s")
            // Parse or read failures are caught below and only logged, leaving entity as it was.
            overwrite(JsonUtils.parse(s, Entity::class.java))
        } catch (t: Throwable) {
            Logger.t("lib_foundation").e(t, "无法从Prefs中反序列化定位信息")
        }
    }
}

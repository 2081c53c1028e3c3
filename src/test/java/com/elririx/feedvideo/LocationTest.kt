/*
 * Tests Location against a local IP-location stub server, started once per class on a free port.
 * Each test first resets the private cached entity through reflection, as in a new process. It
 * then points the library's base URL at the stub and makes Rx io work run in place. init calls
 * Location.init and blocks until no HTTP call is running, so the IP answer is handled on return,
 * while a GPS fix waits until the main looper idles. The tests check which source wins among GPS,
 * IP and stored preferences, and that a stored value survives failed lookups.
 */
package com.elririx.feedvideo

import android.location.LocationManager
import com.elririx.lib.foundation.Foundation
import com.elririx.lib.foundation.Foundation.Settings.LocationOption
import com.elririx.lib.foundation.Foundation.Settings.LocationOption.Method
import com.elririx.lib.foundation.Location
import com.elririx.lib.foundation.Location.Source
import com.elririx.lib.foundation.utils.JsonUtils
import io.objectbox.BoxStore
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import java.net.ServerSocket
import java.net.Socket
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class LocationTest {
    /**
     * The entity expected from a successful IP lookup, tagged Source.Ip.
     */
    private val shanghai = Location.Entity(31.23037, 121.4737, "", "上海市", "上海市", "黄浦区", Source.Ip)

    // A new process: nothing located yet.
    @Before
    fun setUp() {
        // Static field set to null through reflection, since setUp can't otherwise clear what an
        // earlier init located.
        Location::class.java.getDeclaredField("entity").apply { isAccessible = true }.set(null, null)
        Foundation.setMetadata("baidu_location_base_url", "http://localhost:$port/")
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
    }

    @After
    fun tearDown() {
        RxJavaPlugins.reset()
        BoxStore.clearDefaultStore()
    }

    // Returns once the IP answer is handled.
    private fun init(method: Method, ak: String? = "YOUR_BAIDU_AK", sk: String? = "YOUR_BAIDU_SK") {
        Location.init(LocationOption(method, ak, sk))
        // Only running calls of the client's dispatcher are counted, so a call still queued would
        // not be waited for.
        while (Foundation.defaultHttpClient.dispatcher().runningCallsCount() > 0) Thread.sleep(10)
    }

    @Test
    fun allEndsWithGisWhichIpNeverReplacesAndWhichTheNextStartLoads() {
        // A simulated GPS fix at 22.5, 114.1; it reaches Location only once the main looper idles,
        // which is why the value right after init is still the IP answer.
        shadowOf(App.instance.getSystemService(LocationManager::class.java))
            .simulateLocation(android.location.Location("gps").apply { latitude = 22.5; longitude = 114.1; time = 1 })
        init(Method.All)
        assertEquals(shanghai, Location.value)
        ShadowLooper.idleMainLooper()
        val gis = Location.value
        assertEquals(listOf(Source.Gis, 22.5, 114.1), listOf(gis.source, gis.latitude, gis.longitude))
        // A later IP lookup does not replace a GPS fix.
        init(Method.Ip)
        assertEquals(gis, Location.value)
        // Calling setUp again clears the cached entity as a restart would; Prefs then loads the
        // saved GPS fix with its source changed to Prefs.
        setUp()
        init(Method.Prefs)
        assertEquals(gis.copy(source = Source.Prefs), Location.value)
    }

    @Test
    fun failedIpAndGisKeepPrefsWhichIpThenReplaces() {
        // Latitude 1.0 makes the stored entry differ from the IP answer, so a replacement would be
        // visible.
        val prefs = shanghai.copy(latitude = 1.0, source = Source.Prefs)
        Foundation.preferences.put(Location.PREFS_KEY, JsonUtils.serialize(prefs))
        init(Method.Prefs)
        // A wrong secret key, an unknown access key and a GPS request with no simulated fix all
        // leave the stored value in place.
        init(Method.Ip, sk = "wrong")
        init(Method.Ip, ak = "unknown")
        init(Method.Gis)
        ShadowLooper.idleMainLooper()
        assertEquals(prefs, Location.value)
        // A null secret key makes init(Method.Ip) throw IllegalArgumentException.
        assertThrows(IllegalArgumentException::class.java) { init(Method.Ip, sk = null) }
        init(Method.Ip)
        assertEquals(shanghai, Location.value)
        // A successful IP lookup is also written to preferences, serialized with source Prefs.
        assertEquals(JsonUtils.serialize(shanghai.copy(source = Source.Prefs)), Foundation.preferences.getString(Location.PREFS_KEY, null))
    }

    companion object {
        /**
         * A free port found by opening and closing a server socket; the stub is then told to
         * listen on it.
         */
        private val port = ServerSocket(0).use { it.localPort }
        private lateinit var server: Process

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = ProcessBuilder("python3", "../stubs/servers/baidu_ip_server.py", "$port", "YOUR_BAIDU_AK", "YOUR_BAIDU_SK").inheritIO().start()
            // Waits up to about five seconds, 50 tries 100 ms apart, for the server to accept a
            // connection; if it never does, the tests start anyway.
            for (i in 1..50) if (runCatching { Socket("localhost", port).close() }.isSuccess) break else Thread.sleep(100)
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.destroy()
    }
}

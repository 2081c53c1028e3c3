package com.elririx.feedvideo

import android.os.Process
import com.elririx.feedvideo.ui.activity.UpgradeActivity
import com.tencent.bugly.beta.Beta
import com.tencent.bugly.beta.download.BetaReceiver
import io.objectbox.BoxStore
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okio.Buffer
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.security.KeyStore
import java.util.concurrent.TimeUnit
import javax.net.ssl.*

@RunWith(RobolectricTestRunner::class)
class UpgradeTest {
    private val server = MockWebServer()

    @After
    fun tearDown() {
        server.shutdown()
        BoxStore.clearDefaultStore()
    }

    private fun <T> await(get: () -> T?): T =
        (1..300).firstNotNullOfOrNull { ShadowLooper.idleMainLooper(); get().also { if (it == null) Thread.sleep(50) } } ?: error("timed out")

    @Test
    fun upgradeListenerDownloadsThenOpensTheUpgradeScreen() {
        // Bugly downloads over HTTPS only: a self-signed certificate for this machine, trusted by the default factory.
        val file = File.createTempFile("upgrade", ".p12").apply { delete(); deleteOnExit() }
        val pass = "secret".toCharArray()
        ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-keystore", "$file", "-storepass", "secret",
            "-keyalg", "RSA", "-dname", "CN=localhost", "-ext", "san=ip:127.0.0.1").start().waitFor()
        val store = KeyStore.getInstance("PKCS12").apply { file.inputStream().use { load(it, pass) } }
        val tls = SSLContext.getInstance("TLS").apply {
            init(KeyManagerFactory.getInstance("SunX509").apply { init(store, pass) }.keyManagers,
                TrustManagerFactory.getInstance("SunX509").apply { init(store) }.trustManagers, null)
        }
        server.useHttps(tls.socketFactory, false)
        HttpsURLConnection.setDefaultSSLSocketFactory(tls.socketFactory)
        val apk = Buffer().writeUtf8("new apk")
        server.enqueue(MockResponse().setBody(apk.clone()))
        server.enqueue(MockResponse().setBody(apk).throttleBody(1, 1, TimeUnit.SECONDS))

        // The app sets Beta.autoInit = false and never calls Beta.init. Beta starts only in the process initProcessName;
        // Bugly reads /proc/<pid>/cmdline, absent here, so takes the pid. Auto-install needs a FileProvider (none here).
        Beta.initProcessName = Process.myPid().toString()
        Beta.autoInstallApk = false
        Beta.init(App.instance, false)
        // Beta's first start empties its download folder, then registers its receiver.
        await { shadowOf(App.instance).registeredReceivers.firstOrNull { it.broadcastReceiver is BetaReceiver } }

        // Bugly's entry for an upgrade: title, upgrade type, notes, publish time, build no, version code, version
        // name, apk url, size, md5, banner, style, pop times, pop interval, id, manual, silent, ...
        Beta.onUpgradeReceived("Version 2.0", 1, "Faster feeds", 1700000000000L, 0, 2, "2.0",
            server.url("/app.apk").toString(), 7L, "", "", 0, 1, 0L, "upgrade-1", true, false, 0, "", 0L)
        val intent = await { shadowOf(App.instance).nextStartedActivity }
        assertEquals(1, server.requestCount)

        val upgrade = Robolectric.buildActivity(UpgradeActivity::class.java, intent).setup().get()
        assertEquals(listOf("Version 2.0", "Version: 2.0", "Size: 7 bytes", "Published: 1700000000000",
            "Faster feeds", "Close", "Install now"), texts(upgrade.content))
        upgrade.content.tap("Close") // cancels and finishes
        assertTrue(upgrade.isFinishing)

        // With the package deleted the button offers the download; once it runs (status 2) the screen closes.
        Beta.getStrategyTask().delete(true)
        val again = Robolectric.buildActivity(UpgradeActivity::class.java, intent).setup().get()
        again.content.tap("Download")
        assertEquals(2, Beta.getStrategyTask().status)
        assertTrue(again.isFinishing)
    }
}

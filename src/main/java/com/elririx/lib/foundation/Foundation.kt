/*
 * Sets up a library's process-wide state and services. init stores the Context, checks whether
 * this is the main process and copies appId and metadata from Settings. It then installs loggers,
 * starts Location and RemoteConfig only on the main process, and starts Umeng analytics in every
 * process. context throws until init has run, so preferences and anything that reads context need
 * init first.
 */
package com.elririx.lib.foundation

import android.content.Context
import android.util.Log
import com.elririx.lib.foundation.internal.CustomDiskLogAdapter
import com.elririx.lib.foundation.remote_config.RemoteConfig
import com.elririx.lib.foundation.utils.ProcessUtils
import com.orhanobut.logger.AndroidLogAdapter
import com.orhanobut.logger.LogStrategy
import com.orhanobut.logger.Logger
import com.orhanobut.logger.PrettyFormatStrategy
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import java.io.File
import java.util.concurrent.TimeUnit
import kotlin.time.Duration.Companion.seconds
import okhttp3.OkHttpClient

@Suppress("unused")
object Foundation {

	/**
	 * Set only by init and read through context.
	 */
	private var ctx: Context? = null

	/**
	 * Each access builds a new Preferences from context, so it throws before init.
	 */
	val preferences
		get() = Preferences(context)

	val context: Context
		get() = ctx ?: throw IllegalStateException("请先正确初始化Foundation")

	lateinit var appId: String

	var isOnMainProcess: Boolean = false

	/**
	 * getMetadata and setMetadata throw until init assigns this.
	 */
	lateinit var metadata: MutableMap<String, Any>

	/**
	 * Built on first use, with 10-second connect and read timeouts.
	 */
	val defaultHttpClient: OkHttpClient by lazy {
		OkHttpClient.Builder()
			.connectTimeout(10.seconds.inWholeMilliseconds, TimeUnit.MILLISECONDS)
			.readTimeout(10.seconds.inWholeMilliseconds, TimeUnit.MILLISECONDS)
			.build()
	}


	fun getMetadata(key: String) = metadata[key]
	/**
	 * The default is returned only when the key is absent.
	 */
	fun getMetadata(key: String, defaultValue: Any) = metadata[key] ?: defaultValue
	fun setMetadata(key: String, value: Any) {
		metadata[key] = value
	}

	fun init(ctx: Context, settings: Settings) {
		this.ctx = ctx
		isOnMainProcess = ProcessUtils.isOnMainProcess(ctx)
		Logger.t("lib_foundation").d("Initialize foundation at process ${ProcessUtils.currentProcessName(ctx)} Is on main process: $isOnMainProcess")
		appId = settings.appId
		// This copies the caller's map, so later setMetadata calls don't change the map in
		// Settings.
		metadata = settings.metadata.toMutableMap()
		initLogger()
		settings.locationOption?.let {
			if (isOnMainProcess)
				Location.init(it)
		}
		initUmeng(settings.uMengOption)
	}

	private fun initUmeng(option: Settings.UMengOption) {
		if (isOnMainProcess)
			RemoteConfig.init(option.defaultConfigXmlResId, option.onRemoteConfigUpdated)
		// initUmeng reads context, so it must run after ctx is set.
		UMConfigure.init(context, option.appKey, Channel.value, UMConfigure.DEVICE_TYPE_PHONE, option.pushSecret)
		UMConfigure.setLogEnabled(false)
		MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)
	}

	private fun initLogger() {
		val strategy = PrettyFormatStrategy.newBuilder()
                .showThreadInfo(true)
                .logStrategy(LogcatStrategy())
                .methodCount(1)
                .build()
		// This override sends every message straight to the pretty strategy.
		Logger.addLogAdapter(object : AndroidLogAdapter(strategy) {
			override fun log(priority: Int, tag: String?, message: String) {
				strategy.log(priority, tag, message)
			}
		})

		// A disk log adapter is added when Channel reports developing or debugging, or when a
		// "log" directory exists under the external data path.
		if (Channel.isDeveloping() || Channel.isDebugging() || (Path.isDirExistsOnExternalDataPath(
						"log"))) {
			Logger.addLogAdapter(CustomDiskLogAdapter(File(Path.externalDataPath, "logs")))
		}
	}

	class LogcatStrategy : LogStrategy {
		/**
		 * This is the prefix digit emitted most recently by this instance.
		 */
		private var last = 0
		override fun log(priority: Int, tag: String?, message: String) {
			Log.println(priority, "" + randomKey + tag, message)
		}

		// 随机前缀，且与上一次不同
		private inline val randomKey
			get() = (10 * Math.random()).toInt().run {
				// If last is 3 and the draw is 3, the key becomes 4. A repeated 9 wraps to 0. Tag
				// "x" then logs as "4x", and a null tag logs as "4null".
				if (this == last) (this + 1) % 10 else this
			}.also { last = it }
	}

	data class Settings(
		val appId: String,
		val metadata: Map<String, Any>,
		val uMengOption: UMengOption,
		val locationOption: LocationOption? = null,
	) {
		data class UMengOption(
			val appKey: String,
			val pushSecret: String?,
			val defaultConfigXmlResId: Int? = null,
			val onRemoteConfigUpdated: RemoteConfig.OnConfigUpdatedListener? = null
		)

		/**
		 * 定位配置
		 */
		data class LocationOption(
			val method: Method,
			val ipLocationAk: String?,
			val ipLocationSk: String?,
		) {
			enum class Method {
				Gis, Ip, Prefs, All
			}
		}
	}
}

/*
 * Chooses a User-Agent string for each URL host, from rules parsed out of remote config by reload,
 * which must succeed before any rule can match. makeUserAgent returns a cached string when one
 * exists; otherwise it finds the first rule that lists the host. A literal agent in that rule is
 * used as it is, while auto makes buildFakedUserAgent compose a WebView-style string from build
 * fields and the rule's params.
 */
package com.elririx.lib.news

import android.content.Context
import android.net.Uri
import android.os.Build

import com.elririx.lib.foundation.remote_config.RemoteConfig
import com.elririx.lib.foundation.utils.SystemUtils
import com.elririx.lib.news.models.UserAgentRuleModel
import com.elririx.lib.news.models.UserAgentRuleModel.Rule
import com.elririx.lib.news.models.UserAgentRuleModel.WeightedValue
import com.orhanobut.logger.Logger

import kotlin.random.Random
import kotlin.reflect.KFunction2

object UserAgentProvider {
    private const val REMOTE_CONFIG_KEY = "user_agent_configs"
    private const val AUTO = "auto"

    /**
     * Maps each host to its final agent string. Only matchingRule fills it and nothing clears it,
     * so a later reload leaves agents already handed out unchanged.
     */
    private val cachedUserAgents = mutableMapOf<String, String>()
    private var model: UserAgentRuleModel? = null

    /**
     * Param keys whose value is read live from the device; any other key is drawn from the rule's
     * weighted values by pickValue.
     */
    private val valueGetter: Map<String, KFunction2<Context, List<WeightedValue>, String>> = mutableMapOf(
            "NetType" to ::getNetTypeValue,
            "Language" to ::getSystemLanguage
    )

    fun reload(): Boolean {
        model = RemoteConfig.parse(REMOTE_CONFIG_KEY, UserAgentRuleModel::class.java)
        return model != null
    }

    fun makeUserAgent(ctx: Context, url: String): String? {
        val host = Uri.parse(url).host

        if (host.isNullOrEmpty()) {
            Logger.t("news.ua").e("Unknown URL $url")
            return null
        }

        return cachedUserAgents[host] ?: matchingRule(ctx, host)
    }

    private fun matchingRule(ctx: Context, host: String): String? {
        val rules = model?.rules

        if (rules == null || rules.isEmpty()) {
            Logger.t("news.ua").w("User agent rule not exists")
            return null
        }

        // Rules are tried in list order, so a host that appears in two rules uses the first one.
        rules.firstOrNull { host in it.hosts }?.let {
            Logger.d("Use user agent ${it.userAgent} for $host")

            val userAgent = if (it.userAgent == AUTO) {
                buildFakedUserAgent(ctx, host, it)
            } else {
                it.userAgent
            }

            cachedUserAgents[host] = userAgent

            return userAgent
        }

        // When no rule matches, nothing is cached, so the rules are searched again on the next
        // call.
        return null
    }

    private fun buildFakedUserAgent(ctx: Context, host: String, rule: Rule): String {
        val builder = mutableListOf<String>()

        builder.apply {
            add("Mozilla/5.0 (Linux; Android ${ Build.VERSION.RELEASE }; ${ Build.MODEL } Build/${ Build.ID }; wv)")
            add("AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0")
        }

        // Each param becomes key/value and is appended after the fixed prefix; for example, a
        // NetType param on LTE gives NetType/4G.
        rule.params.map { param ->
            "${param.key}/${valueGetter[param.key]?.invoke(ctx, param.values) ?: pickValue(ctx, host, param.key, param.values)}"
        }.let {
            builder.addAll(it)
        }

        return builder.joinToString(" ").also {
            Logger.d("Build user agent: $it")
        }
    }

    private fun pickValue(ctx: Context, host: String, key: String, values: List<WeightedValue>): String {
        // Keying by host and param keeps each host's choice stable across restarts until the rule
        // drops that value.
        val prefKey = "ua.$host.$key"
        val prefs = Preferences(ctx)
        val prevValue = prefs.getString(prefKey, null)

        // Use previous value only if it exists in current rules
        return if (prevValue.isNullOrEmpty().not() && values.any { it.value == prevValue }) {
            prevValue!!
        } else {
            randomValue(values).also {
                prefs.put(prefKey, it)
            }
        }
    }

    private fun getNetTypeValue(ctx: Context, values: List<WeightedValue>): String {
        return SystemUtils.connectivityStatusName(ctx)
    }

    private fun getSystemLanguage(ctx: Context, values: List<WeightedValue>): String {
        return SystemUtils.getLanguage()
    }

    private fun randomValue(values: List<WeightedValue>): String {
        return when {
            // An empty list gives an empty string, which pickValue still stores.
            values.isEmpty() -> ""
            values.size == 1 -> values[0].value
            else -> {
                // A draw over the summed weights falls in one value's share, so 0.7 and 0.3 are
                // picked 70 and 30 times in a hundred.
                val r = Random.nextFloat() * values.sumOf { it.weight.toDouble() }
                var upTo = 0.0

                // upTo adds up the weights in order; with weights 0.7 and 0.3 and r = 0.8, the
                // first stops at 0.7, and the second reaches 1.0 and is chosen. If no value
                // exceeds r, the first value is used.
                values.firstOrNull { upTo += it.weight; r < upTo }?.value ?: values[0].value
            }
        }
    }
}

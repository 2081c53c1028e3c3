/*
 * Plain JUnit checks of JsonUtils' parsing rules on the news config model, and of how
 * MetadataModel reads flags. In the parsed model an unknown field is ignored and a null list
 * becomes empty. A missing icon URL stays null, and per-category metadata feeds derived properties
 * such as isOpenInNewWindow and badgeValue.
 */
package com.elririx.lib.foundation

import com.elririx.lib.foundation.models.MetadataModel
import com.elririx.lib.foundation.utils.JsonUtils
import com.elririx.lib.news.models.NewsCategoryModel
import com.elririx.lib.news.models.NewsProviderModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class JsonRulesTest {
    @Test
    fun configParsesWithUnknownFieldsNullListsAndDefaults() {
        // "extra" is unknown to the model, and "channels" is null, which parses to an empty list.
        // is_reset_badge_on_exit is absent, so isResetBadgeOnExit reads false.
        val model = JsonUtils.parse("""{"majorProvider":"DOPAM","extra":1,"metadata":{"baidu_cpu_appid":"a1"},
            "newsCategoryModels":[{"title":"Video","icon":{"tag":"play"},"channels":null,
            "metadata":{"is_open_in_new_window":true,"badge_value":"3"}}]}""", NewsProviderModel::class.java)
        val category: NewsCategoryModel = model.newsCategoryModels[0]
        assertEquals(NewsProviderModel.NewsProvider.DOPAM, model.majorProvider)
        assertEquals("a1", model.getBaiduCpuAppId())
        assertTrue(category.channels.isEmpty())
        assertNull(category.icon.normalUrl)
        assertTrue(category.isOpenInNewWindow)
        assertFalse(category.isResetBadgeOnExit)
        assertEquals("3", category.badgeValue)
        // With Any as the value type, the JSON array [1,2] becomes a list of the ints 1 and 2.
        assertEquals(mapOf("k" to listOf(1, 2)), JsonUtils.parseMap("""{"k":[1,2]}""", Any::class.java))
    }

    @Test
    fun metadataFlagsAreTrueOnlyForBooleanTrue() {
        // Only a Boolean true counts as true, so the string "true" does not. A missing key counts
        // as false and reads as a null string.
        val metadata = MetadataModel().apply { put("on", true); put("text", "true"); put("off", false) }
        assertTrue(metadata.isTrue("on"))
        assertFalse(metadata.isTrue("text"))
        assertTrue(metadata.isFalse("off"))
        assertTrue(metadata.isFalse("missing"))
        assertNull(metadata.getString("missing"))
    }
}

/*
 * Wraps one shared Jackson ObjectMapper, configured once when the object is first used, to read
 * JSON from strings or streams into single values, lists or string-keyed maps, and to write values
 * back as JSON. The list and map readers build a parameterized JavaType through getCollectionType,
 * so the element types survive erasure. Every method uses the same mapper, so a change to its
 * settings affects all callers.
 */
package com.elririx.lib.foundation.utils

import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.JavaType
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.KotlinModule

import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

object JsonUtils {
    val defaultMapper = ObjectMapper()

    init {
        // Properties in the JSON that the target class lacks are skipped instead of failing the
        // parse.
        defaultMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
        // With these flags, a JSON null for a collection or map property becomes an empty one, and
        // a null for a constructor parameter that has a default takes that default.
        defaultMapper.registerModule(KotlinModule(nullToEmptyCollection = true, nullToEmptyMap = true, nullIsSameAsDefault = true))
    }

    fun <T> parse(str: String?, valueType: Class<T>): T {
        return defaultMapper.readValue(str, valueType)
    }

    @Throws(IOException::class)
    fun <T> parse(inputStream: InputStream?, valueType: Class<T>): T {
        return defaultMapper.readValue(inputStream, valueType)
    }

    fun <T> parseList(str: String?, valueType: Class<T>): List<T> {
        return defaultMapper.readValue(str, getCollectionType(List::class.java, valueType))
    }

    @Throws(IOException::class)
    fun <T> parseList(inputStream: InputStream?, valueType: Class<T>): List<T> {
        return defaultMapper.readValue(inputStream, getCollectionType(List::class.java, valueType))
    }

    @Throws(JsonProcessingException::class)
    fun <T> parseMap(str: String?, valueType: Class<T>): Map<String, T> {
        return defaultMapper.readValue(str, getCollectionType(Map::class.java, String::class.java, valueType))
    }

    @Throws(IOException::class)
    fun <T> parseMap(inputStream: InputStream?, valueType: Class<T>): Map<String, T> {
        return defaultMapper.readValue(inputStream, getCollectionType(Map::class.java, String::class.java, valueType))
    }

    fun serialize(obj: Any?): String {
        return defaultMapper.writeValueAsString(obj)
    }

    @Throws(IOException::class)
    fun serialize(outputStream: OutputStream, obj: Any?) {
        defaultMapper.writeValue(outputStream, obj)
    }

    /**
     * For example, Map, String and valueType give Map<String, valueType>, so readValue builds
     * typed elements rather than untyped maps.
     */
    private fun getCollectionType(collectionClass: Class<*>, vararg elementClasses: Class<*>): JavaType {
        return defaultMapper.typeFactory.constructParametricType(collectionClass, *elementClasses)
    }
}

/*
 * Wraps one shared Gson instance, GsonFactory.gsonForApi, in extension and top-level functions
 * that turn strings, JsonElement trees and typed objects into one another, so these conversions
 * all use the same serializer setup. A JsonElement can also be read for its req_url field or
 * written back out as a body string. A fixed sample ad request tree, together with convert, which
 * rewrites req_url for a PreRollType, gives callers a ready request whose target can be switched.
 * JvmName gives Java callers a JsonUtils class for these functions.
 */
@file:JvmName("JsonUtils")

package com.kakao.tv.player.utils

import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.kakao.tv.player.develop.PreRollType
import java.lang.reflect.Type

/**
 * Uses T::class.java, so the type arguments of a generic T are erased; use the overload that takes
 * a Type to keep them.
 */
inline fun <reified T> String.fromJson(): T = GsonFactory.gsonForApi.fromJson(this, T::class.java)

fun <T> fromJson(jsonString: String?, clazz: Class<T>) : T = GsonFactory.gsonForApi.fromJson(jsonString, clazz)

fun <T> fromJson(json: JsonElement?, type: Type) : T = GsonFactory.gsonForApi.fromJson<T>(json, type)

fun JsonElement.toJson(): String = GsonFactory.gsonForApi.toJson(this)

fun String.toJsonElement(): JsonElement {
    return JsonParser().parse(this)
}

/**
 * Same erasure as the String form: a generic T keeps only its raw class.
 */
inline fun <reified T> JsonElement.fromJson(): T = GsonFactory.gsonForApi.fromJson(this, T::class.java)

/**
 * asJsonObject throws if the element isn't a JSON object; if req_url is absent, get returns null
 * and the getter gives an empty string.
 */
val JsonElement.reqUrl: String
    get() {
        val json = this.asJsonObject
        return json?.get("req_url")?.asString ?: ""
    }

val JsonElement.bodyString: String
    get() = this.toJson()

/**
 * Parses the literal again on every read, so each caller gets a fresh tree, and changes made by
 * convert never reach later reads.
 */
val sampleAdJsonElement: JsonElement
    get() = "{\"req_url\":\"https://vads-api.ad.example/xylophone/adrequest/vmap/accept\",\"imp_request\":{\"phase\":\"\",\"uuid\":\"9c1c40e1cc7027806e015c208504c617\",\"tid\":\"c02ccc2465f9ba1693e6d66cfe086e90\",\"ctry\":\"KR\",\"replay\":\"#IMP_REQUEST__REPLAY#\",\"grade\":0,\"cp_id\":\"C1\",\"content_id\":\"317257481\",\"channel_id\":2653176,\"media_type\":\"vod\",\"category_id\":51,\"dsp_data\":{\"ispay\":\"N\",\"gender\":3,\"vodtype\":\"C\",\"section\":\"02\",\"media\":\"PORTAL\",\"playtime\":42,\"starttime\":\"1650\",\"uuid\":\"9c1c40e1cc7027806e015c208504c617\",\"tid\":\"c02ccc2465f9ba1693e6d66cfe086e90\",\"platform\":\"MOBILEAPP\",\"telco\":\"ETC\",\"targetnation\":\"KR\",\"isonair\":\"Y\",\"programid\":\"S01_V0000330171\",\"devicemodel\":\"\",\"adtype\":\"PRE\",\"playertype\":\"ANDROID\",\"os\":\"ANDROID\",\"adlink\":\"cpid=C1&channelid=S01&category=01&section=02&programid=S01_V0000330171&clipid=S01_22000312338&contentnumber=432&targetnation=KR&isonair=Y&ispay=N&vodtype=C&broaddate=20181230&playtime=42&starttime=0&endtime=0\",\"cpid\":\"C1\",\"contentnumber\":432,\"endtime\":\"1825\",\"version\":\"2.0\",\"referrer\":\"\",\"site\":\"TVPOT\",\"broaddate\":\"20181230\",\"tagsection\":\"1t_sampletv\",\"clipid\":\"S01_22000312338\",\"customkeyword\":\"\",\"location\":\"1t_sampletv\",\"page\":\"1t_sampletv\",\"channelid\":\"S01\",\"age\":99},\"dsp_id\":\"smr\",\"svc_id\":\"sampletv\",\"player_type\":\"#IMP_REQUEST__PLAYER_TYPE#\"},\"device\":{\"ua\":\"Dalvik/2.1.0 (Linux; U; Android 8.1.0; Android SDK built for x86 Build/OSM1.180201.007); Android 8.1.0; API 27; Android SDK built for x86; Monet-Android/2.3.1-RC1-SNAPSHOT; sampletv-player; mobile\",\"ip\":\"172.26.114.97\",\"os\":\"#DEVICE__OS#\",\"maker\":\"#DEVICE__MAKER#\",\"local\":\"#DEVICE__LOCALE#\",\"model\":\"#DEVICE__MODEL#\",\"version\":\"#DEVICE__VERSION#\",\"device_type\":1,\"device_id\":\"#DEVICE__ID#\"},\"info\":{\"req_time\":\"#INFO__REQ_TIME#\",\"api_version\":\"1.3\"},\"user\":{\"ad_user_id\":\"\"},\"app_data\":{\"service\":\"sample_tv_sdk\",\"section\":\"sample_feed\",\"player\":\"monet_android\"},\"use_gdn\":false,\"phase_data\":{\"post\":{\"dsp_data\":{\"adtype\":\"POST\"}}}}"
            .toJsonElement()

fun isNotNull(element: JsonElement?): Boolean = element != null && !element.isJsonNull

/**
 * Only a JsonNull element gives true; a Kotlin null reference gives false here and in isNotNull
 * alike.
 */
fun isNull(element: JsonElement?): Boolean = element != null && element.isJsonNull

/**
 * Changes the element in place, so callers keep their own reference: req_url becomes a vmap
 * address ending in preRollType.code. A null element is left as is, and a non-object element
 * throws from asJsonObject.
 */
fun convert(element: JsonElement?, preRollType: PreRollType) {
    if (element != null) {
        if (element.asJsonObject.has("req_url")) element.asJsonObject.remove("req_url")
        element.asJsonObject.addProperty("req_url", "http://videoapp.devel.example/vmap/${preRollType.code}")
    }
}

/*
 * Holds the Json, taken from RocketJson, that the BizGateway converter factory uses.
 */
package com.kakao.rocket.di

import com.kakao.rocket.core.serialization.RocketJson
import kotlinx.serialization.json.Json

val BIZ_GATEWAY_JSON: Json = RocketJson.get()

/*
 * Lists two service kinds, parceled and serialized by constant name.
 */
package com.kakao.rocket.model

import kotlinx.serialization.Serializable

@Serializable
enum class ServiceType { mystore, reservation }

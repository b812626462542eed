/*
 * Returns true only when a profile connection has service type "mystore"; null connections give
 * false.
 */
package com.kakao.rocket.model

fun Profile.isConnectedMyStore(): Boolean =
    this.profileConnections?.firstOrNull { it.serviceType == "mystore" } != null

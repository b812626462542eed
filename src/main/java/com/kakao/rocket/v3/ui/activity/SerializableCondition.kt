/*
 * A single-method Serializable predicate over a scheme, a host, path segments and parameters,
 * which can be written as a lambda.
 */
package com.kakao.rocket.v3.ui.activity

import java.io.Serializable

fun interface SerializableCondition: Serializable {
    fun check(
        scheme: String?,
        host: String,
        paths: List<String>,
        params: Map<String, String>
    ): Boolean
}

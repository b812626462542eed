/*
 * Adapts a KConsumer into a Kotlin function that forwards each value to accept.
 */
@file:JvmName("ProgressRequestBodyKt")

package com.kakao.rocket.api

fun <T> KConsumerBridge(consumer: KConsumer<T>): (T) -> Unit {
    return { param -> consumer.accept(param) }
}

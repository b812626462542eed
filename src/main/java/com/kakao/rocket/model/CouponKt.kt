/*
 * Names the JVM class holding this file's top-level declarations CouponKt.
 */
@file:JvmName("CouponKt")

package com.kakao.rocket.model

private fun getX(){}

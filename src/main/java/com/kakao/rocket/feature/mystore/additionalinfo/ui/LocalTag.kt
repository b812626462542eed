/*
 * Sealed parent of the row types the tag adapter lists.
 */
package com.kakao.rocket.feature.mystore.additionalinfo.ui

sealed interface LocalTag

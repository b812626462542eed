/*
 * Category record that kotlinx.serialization can encode and Android can pass between components as
 * a Parcelable.
 */
package com.kakao.rocket.feature.mystore.core.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so keys missing from the input decode to zero, empty text or an empty
 * list.
 */
@Serializable
@Parcelize
data class StoreCategory(
    val cateId: Int = 0,
    val rootCateId: Int = 0,
    val cateName: String = "",
    val cateFullName: String = "",
    val reviewDocList: List<String> = emptyList(),
) : Parcelable

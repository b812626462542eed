/*
 * Pairs a tab key with its title, encodable by kotlinx.serialization and parcelable for bundles.
 */
package com.kakao.rocket.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class ProfileTab(var key: String, var title: String) : Parcelable

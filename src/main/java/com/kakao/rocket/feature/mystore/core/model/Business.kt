package com.kakao.rocket.feature.mystore.core.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * A store's business information block (영업정보). Nothing in the app reads its fields, so it only
 * carries the block through decoding and parcelling of Store.
 */
@Serializable
@Parcelize
class Business : Parcelable

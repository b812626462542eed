/*
 * Holds one tour page's title, description and drawable resource id.
 */
package com.kakao.rocket.ui.adapter

import androidx.annotation.DrawableRes

data class AppTourContentItem(val title: String, val description: String, @DrawableRes val imageRes: Int)

/*
 * Holds the text, image address and link for one message-home banner row.
 */
package com.kakao.rocket.ui.fragment

data class MessageHomeBannerEntity(val title:String, val subTitle:String, val imageUrl:String, val linkUrl:String)

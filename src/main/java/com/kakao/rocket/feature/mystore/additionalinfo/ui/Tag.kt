/*
 * Tag item carrying a name and a flag marking it as new; it is one kind of LocalTag.
 */
package com.kakao.rocket.feature.mystore.additionalinfo.ui

data class Tag(
   val tagName: String,
   val isNew: Boolean = false,
) : LocalTag

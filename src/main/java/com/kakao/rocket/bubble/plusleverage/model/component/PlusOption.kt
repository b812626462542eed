/*
 * Option whose title and validity come only from its title description; the thumbnail plays no
 * part.
 */
package com.kakao.rocket.bubble.plusleverage.model.component

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class PlusOption(
	@SerialName("TD") // title description
	var titleDesc: PlusTitleDesc? = null,

	@SerialName("TH") // thumbnail
	var thumbnail: PlusThumbnail? = null
) : PlusItemValidatable {

	val title: String
		get() {
			// A missing title falls back to the description, then to an empty string.
			return titleDesc?.run {
				title
			} ?: titleDesc?.description ?: ""
		}

	override val isValid: Boolean
	    get() {
		return titleDesc?.isValid ?: false
	}
}

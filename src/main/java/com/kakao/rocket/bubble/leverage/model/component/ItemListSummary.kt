package com.kakao.rocket.bubble.leverage.model.component

import com.kakao.rocket.util.isNotBlankOrNull
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 아이템 리스트 요약 정보를 가지고 있다.
 * ex) 컴포넌트 타이틀 / 설명
 * TD: title-description
 */
@Serializable
class ItemListSummary(@SerialName("TD") val titleDesc: TitleDesc? = null) : ItemValidatable {
    override fun isValid(): Boolean {
        val title = titleDesc?.title
        val desc = titleDesc?.description
        // Valid only when TD exists and both title and description are non-blank. A missing TD, or
        // either text blank, makes the summary invalid.
        return title != null && title.isNotBlankOrNull()
            && desc != null && desc.isNotBlankOrNull()
    }
}

package com.kakao.rocket.ui.activity

import android.content.Context
import com.kakao.rocket.core.common.util.DateUtil

/**
 * 업로드된 동영상 아이템 데이터 클래스
 */
data class UploadedVideoItem(
    val id: Long,
    val title: String,
    val thumbnailUri: String?,
    val duration: String,
    private val uploadedDate: Long, // 업로드 날짜
    val isPrivate: Boolean = false, // 비공개 여부
    val vid: String = "",
    val previewUrl: String = "",
    val durationSec: Int = 0,
) {
    /**
     * uploadedDate is private, so this is its only reader. The pattern renders 2:07 PM on 3월 5일 as
     * "3월 5일 14:07".
     */
    fun getFormattedDate(context: Context): CharSequence {
        // 세 번째 인자는 기본값을 사용하고 날짜 형식만 지정
        return DateUtil.formatPostDisplayDate(context, uploadedDate, format = "M월 d일 HH:mm")
    }
}

/*
 * Groups string constants in one object, where each value equals its constant's name, except
 * moreThan65, whose value is Korean text.
 */
package com.kakao.rocket.util

/**
 * The suppressions stop inspection warnings for the lowercase names and for constants that nothing
 * references.
 */
@Suppress("EnumEntryName", "unused")
object StringSet {

    /**
     * Being const val, every value is inlined into its callers at compile time, so a changed value
     * takes effect only once those callers are rebuilt.
     */
    const val none = "none"

    const val start = "start"
    const val end = "end"
    const val startNumber = "startNumber"
    const val title = "title"
    const val startTitle = "startTitle"
    const val endTitle = "endTitle"

    const val header = "header"
    const val description = "description"
    const val description1 = "description1"
    const val description2 = "description2"

    const val index = "index"
    const val url = "url"
    const val id = "id"

    const val value = "value"

    const val minNumber = "minNumber"
    const val maxNumber = "maxNumber"
    const val result = "result"
    const val isCommentable = "isCommentable"
    const val isAdultPost = "isAdultPost"
    const val temp = "temp"
    const val profile = "profile"
    const val dateTime = "dateTime"
    const val startMonth = "startMonth"
    const val startDay = "startDay"
    const val publishAt = "publishAt"
    const val exposureEndAt = "exposureEndAt"
    const val isPdfRequired = "isPdfRequired"
    const val isPrivate = "isPrivate"
    const val isLoginRequired = "isLoginRequired"
    const val isUnlisted = "isUnlisted"
    const val offline = "offline"
    const val maintenance = "maintenance"
    const val conditions = "conditions"
    const val notiPermissionRequested = "notiPermissionRequested"
    /**
     * Two names here use snake_case, and their strings match them letter for letter, so a name's
     * case is also its value's case.
     */
    const val emoticon_dir = "emoticon_dir"
    const val png = "png"
    const val event_detail = "event_detail"
    const val walletId = "walletId"
    const val withKakaoLogin = "withKakaoLogin"
    const val mode = "mode"
    const val mimeType = "mimeType"
    const val selectedChatRooms = "selectedChatRooms"
    const val publishType = "publishType"
    const val resultKey = "resultKey"
    /**
     * Unlike its neighbours, this value is not the constant's name but Korean text, so it cannot
     * be rebuilt from the name.
     */
    const val moreThan65 = "65세 이상"
    const val businessInfoRegisterPage = "businessInfoRegisterPage"
    const val selectedOperatingHours = "selectedOperatingHours"
    const val openHour = "openHour"
    const val selectedDayOfWeeks = "selectedDayOfWeeks"
    const val periodHoliday = "periodHoliday"
    const val selectedHolidayWeeks = "selectedHolidayWeeks"
    const val openHourPeriod = "openHourPeriod"
    const val selectedBreaktimes = "selectedBreaktimes"
    const val storeType = "storeType"
    const val webViewTitle = "webViewTitle"
    const val imageEditorIntent = "imageEditorIntent"
    const val postWriteSettings = "postWriteSettings"
    const val publishToStore = "publishToStore"
}

/*
 * Keeps an editable copy of a profile's weekly consultation time table and links the setting
 * screen to the repository. initRequestParam fills profileId and the table from a
 * PfProfileConsult. It then posts the selected days, and posts SINGLE when every row shares start
 * and end times, otherwise WEEK. setConsultType stores the mode and posts the event that opens
 * either the single-time or the weekly editor. changedWeekOfDay and changedConsultTimeRow then
 * edit the same table, and saveOperationTime sends the whole table for profileId. Until
 * initRequestParam runs, profileId is 0.
 */
package com.kakao.rocket.v3.ui.viewmodel

import com.kakao.rocket.chat.ConsultTimeRow
import com.kakao.rocket.chat.PfProfileConsult
import com.kakao.rocket.chat.ProfileConsultOperationTime
import com.kakao.rocket.chat.WeekOfDay
import com.kakao.rocket.v3.ui.activity.ChatOperationTimeSettingActivity
import javax.inject.Inject

class ChatOperationTimeSettingViewModel
@Inject constructor(

) : PlusFriendBaseViewModel(){
    var profileId: Long = 0
    // Changed only by setConsultType. initRequestParam posts a type but does not assign this
    // field, so changedWeekOfDay follows whatever mode was last set here.
    private var consultType: ChatOperationTimeSettingActivity.ConsultType = ChatOperationTimeSettingActivity.ConsultType.SINGLE
    // One request object that every edit method changes in place and that saveOperationTime sends
    // unchanged.
    private val reqOperationTime: ProfileConsultOperationTime = ProfileConsultOperationTime()

    var onSelectedWeekOfDay = PlusFriendLiveData.create(listOf<WeekOfDay>()) // 초기 진입 시에 주간 요일 반영을 위함

    var onWeekTimeTableChanged = PlusFriendLiveData.create(listOf<ConsultTimeRow>()) // 변경된 테이블을 갱신시키기 위함

    var showSingleTimeSettingView = PlusFriendLiveData.create(ConsultTimeRow()) // 단일 상담 시간을 선택하는 화면을 표현하는 dialog fragment 이벤트를 위함

    var showWeekTimeSettingView = PlusFriendLiveData.create(listOf<ConsultTimeRow>()) //주간 상담 시간을 선택하는 화면을 표현하는 activity 이벤트를 위함

    val onInitConsultType = PlusFriendLiveData.create(ChatOperationTimeSettingActivity.ConsultType.SINGLE)

    val onChatsConsultInfo = PlusFriendNullableLiveData.create<PfProfileConsult>()

    // Checking a day adds a row only if that day has none yet. In SINGLE mode the new row copies
    // the first row's times, so all days stay equal; for example, with MON 0900–1800 present,
    // checking TUE adds TUE 0900–1800. In WEEK mode the row has the day only. Unchecking removes
    // every row for that day, and the table is posted in every case.
    fun changedWeekOfDay(weekOfDay: WeekOfDay, checked: Boolean) {

        if (checked) {
            if ( reqOperationTime.weekTimeTable.find { it.day == weekOfDay } == null) {
                when (consultType) {
                    ChatOperationTimeSettingActivity.ConsultType.SINGLE -> {
                        // 첫 번째 행의 시간을 따르고, 행이 없으면 요일만 설정
                        val row = reqOperationTime.weekTimeTable
                            .firstOrNull()
                            ?.let { first -> ConsultTimeRow(weekOfDay, first.startAt, first.endAt) }
                        reqOperationTime.weekTimeTable.add( row ?: ConsultTimeRow.onlySetDay(weekOfDay) )
                    }
                    ChatOperationTimeSettingActivity.ConsultType.WEEK -> {
                        reqOperationTime.weekTimeTable.add( ConsultTimeRow(weekOfDay) )
                    }
                }
            }
        }
        else {
            reqOperationTime.weekTimeTable.removeAll { it.day == weekOfDay }
        }

        post(onWeekTimeTableChanged, reqOperationTime.weekTimeTable)
    }

    // The consultType parameter shadows the field, so the branch follows the caller's argument.
    // SINGLE writes the times into every existing row, ignores consultTimeRow.day, and does
    // nothing on an empty table. WEEK updates the row for that day or appends one. Nothing is
    // posted here.
    fun changedConsultTimeRow(consultType: ChatOperationTimeSettingActivity.ConsultType, consultTimeRow: ConsultTimeRow) {
        when (consultType) {
            ChatOperationTimeSettingActivity.ConsultType.SINGLE -> {
                reqOperationTime.weekTimeTable.let { list ->
                    list.forEach { table ->
                        table.startAt = consultTimeRow.startAt
                        table.endAt = consultTimeRow.endAt
                    }
                }
            }
            ChatOperationTimeSettingActivity.ConsultType.WEEK -> {
                reqOperationTime.weekTimeTable
                    .find { it.day == consultTimeRow.day }
                    .let { current ->
                        if (null == current) {
                            reqOperationTime.weekTimeTable.add(ConsultTimeRow(consultTimeRow.day, consultTimeRow.startAt, consultTimeRow.endAt))
                        }
                        else {
                            current.startAt = consultTimeRow.startAt
                            current.endAt = consultTimeRow.endAt
                        }
                    }
            }
        }
    }

    fun initRequestParam(consult: PfProfileConsult) {
        profileId = consult.profileId
        // toMutableList gives a new list, so adding and removing rows leaves consult's list alone,
        // but the row objects are shared.
        reqOperationTime.weekTimeTable = consult.weekTimeTable.toMutableList()

        // Rows with a null day are dropped from the selected days.
        post(onSelectedWeekOfDay, reqOperationTime.weekTimeTable.mapNotNull { it.day })

        val consultType =
            if (PfProfileConsult.isSameAllOfStartAndEndTime(consult.weekTimeTable)) {
                ChatOperationTimeSettingActivity.ConsultType.SINGLE
            }
            else {
                ChatOperationTimeSettingActivity.ConsultType.WEEK
            }
        post(onInitConsultType, consultType)
    }

    fun setConsultType(type: ChatOperationTimeSettingActivity.ConsultType) {
        this.consultType = type
        when (type) {
            // A single-time editor needs one row with no day. It takes the shared times when all
            // rows agree.
            ChatOperationTimeSettingActivity.ConsultType.SINGLE -> {
                // 운영시간 모두 동일하지 않은 경우 기본 시간(-> 09:00~18:00) 으로 다시 설정
                val nextOperationTime = if (PfProfileConsult.isSameAllOfStartAndEndTime(reqOperationTime.weekTimeTable)) {
                    reqOperationTime.weekTimeTable
                        .first()
                        .let { first -> ConsultTimeRow(null, first.startAt, first.endAt) }
                } else {
                    ConsultTimeRow(null, "0900", "1800")
                }
                post(showSingleTimeSettingView, nextOperationTime)
            }
            ChatOperationTimeSettingActivity.ConsultType.WEEK -> {
                post(showWeekTimeSettingView, reqOperationTime.weekTimeTable)
            }
        }
    }

    // On success the returned consult info is stored in onChatsConsultInfo. No error handler is
    // attached here.
    fun saveOperationTime() = launch {
        repository.patchChatConsultOperationTime(profileId, reqOperationTime)
            .onSuccess { pfConsult -> set(onChatsConsultInfo, pfConsult) }
            .execute()
    }
}

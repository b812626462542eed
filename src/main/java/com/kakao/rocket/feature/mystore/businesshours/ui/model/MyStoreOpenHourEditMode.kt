/*
 * Edit modes for one open-hour period; createByIndex maps the add sentinel index to Add and every
 * other index to Edit.
 */
package com.kakao.rocket.feature.mystore.businesshours.ui.model

/**
 * 일별 운영정보 수정 모드
 */
enum class MyStoreOpenHourEditMode {

    /** 신규 */
    Add,

    /** 수정 */
    Edit,

    /** 삭제 */
    Remove;

    companion object {

        fun createByIndex(index: Int): MyStoreOpenHourEditMode {
            return if (index == MyStoreOpenHourEditState.INDEX_FOR_ADD) {
                Add
            }
            else {
                Edit
            }
        }
    }
}

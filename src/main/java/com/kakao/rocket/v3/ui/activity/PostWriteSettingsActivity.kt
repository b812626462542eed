package com.kakao.rocket.v3.ui.activity

import com.kakao.rocket.databinding.PostWriteSettingsActivityBinding
import com.kakao.rocket.extension.gone
import com.kakao.rocket.extension.visible
import com.kakao.rocket.model.PublishType

/**
 * Leaves only the given type's row and radio button enabled and disables the other two.
 */
private fun PostWriteSettingsActivityBinding.disableRadioButtons(publishType: PublishType) {
    when (publishType) {
        PublishType.NOW -> {
            disableRadioButtons(now = true)
        }
        PublishType.DRAFT -> {
            disableRadioButtons(draft = true)
        }
        PublishType.SCHEDULE -> {
            disableRadioButtons(reservation = true)
        }
    }
}

private fun PostWriteSettingsActivityBinding.disableRadioButtons(
    now: Boolean = false,
    draft: Boolean = false,
    reservation: Boolean = false
) {
    itemNow.isEnabled = now
    rbNow.isEnabled = now
    itemDraft.isEnabled = draft
    rbDraft.isEnabled = draft
    itemReservation.isEnabled = reservation
    rbReservation.isEnabled = reservation
}

/**
 * Enables the chosen row and selects it; the other rows keep their current enabled state.
 */
private fun PostWriteSettingsActivityBinding.checkPublishType(publishType: PublishType) {
    when (publishType) {
        PublishType.NOW -> {
            itemNow.isEnabled = true
            selectPublishType(PublishType.NOW)
        }
        PublishType.DRAFT -> {
            itemDraft.isEnabled = true
            selectPublishType(PublishType.DRAFT)
        }
        PublishType.SCHEDULE -> {
            itemReservation.isEnabled = true
            selectPublishType(PublishType.SCHEDULE)
        }
    }
}

/**
 * Exactly one radio button ends up checked, and the picker shows only for SCHEDULE.
 */
private fun PostWriteSettingsActivityBinding.selectPublishType(publishType: PublishType) {
    rbNow.isChecked = publishType == PublishType.NOW
    rbDraft.isChecked = publishType == PublishType.DRAFT
    rbReservation.isChecked = publishType == PublishType.SCHEDULE

    if (publishType == PublishType.SCHEDULE) {
        pickerLayout.visible()
    } else {
        pickerLayout.gone()
    }
}

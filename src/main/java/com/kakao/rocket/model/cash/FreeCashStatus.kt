/*
 * Lists the states of a free cash record, each tied to a string resource for its label.
 */
package com.kakao.rocket.model.cash

import com.kakao.rocket.R
import kotlinx.serialization.Serializable

@Serializable
enum class FreeCashStatus(val id: Int) {
    READY(R.string.free_cash_status_ready),
    USING(R.string.free_cash_status_using),
    USED(R.string.free_cash_status_used),
    CANCEL(R.string.free_cash_status_cancel),
    EXPIRED(R.string.free_cash_status_expired),
}

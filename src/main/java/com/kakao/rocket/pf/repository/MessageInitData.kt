/*
 * Groups wallet, pricing, voucher-page and target-country models into one data-class value;
 * walletSummary alone is a var and can be reassigned.
 */
package com.kakao.rocket.pf.repository

import com.kakao.rocket.api.Pageable
import com.kakao.rocket.model.MessageTargetCountries
import com.kakao.rocket.model.ProfileMessageCpms
import com.kakao.rocket.model.Voucher
import com.kakao.rocket.model.cash.ProfileWalletSummary

data class MessageInitData(
    var walletSummary: ProfileWalletSummary,
    val messageCpms: ProfileMessageCpms,
    val vouchers: Pageable<Voucher>,
    val targetCountries: MessageTargetCountries
)

/*
 * Copies a received target count into the current target data and into totalReceiveCount, but only
 * while that data is of the counting type.
 */
package com.kakao.rocket.v3.ui.viewmodel

import com.kakao.rocket.message.TargetCount
import com.kakao.rocket.message.sender.model.TargetData

internal class RequestEtcTypeCountCollector(private val viewModel:MessageSenderViewModel){
    suspend operator fun invoke(count: TargetCount) {
        viewModel.targetData.value().let { targetData ->
            if (targetData.type == TargetData.Type.counting) {
                targetData.totalCount = count.total
                viewModel.set(viewModel.totalReceiveCount, targetData.totalCount)
            }
        }
    }
}

/*
 * Applies a received target count when targeting is by group: the total is written onto the target
 * data and posted to totalReceiveCount, and other target types are ignored.
 */
package com.kakao.rocket.v3.ui.viewmodel

import com.kakao.rocket.message.TargetCount
import com.kakao.rocket.message.sender.model.TargetData

internal class RequestGroupTypeCountCollector(private val viewModel:MessageSenderViewModel){
    suspend operator fun invoke(count: TargetCount) {
        viewModel.targetData.value()?.let { targetData ->
            if (targetData.type == TargetData.Type.group) {
                targetData.totalCount = count.total
                viewModel.post(viewModel.totalReceiveCount, targetData.totalCount)
            }
        } ?: TargetData().let {
            if (it.type == TargetData.Type.group) {
                it.totalCount = count.total
                viewModel.post(viewModel.totalReceiveCount, it.totalCount)
            }
        }
    }
}

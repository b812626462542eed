/*
 * Internal callbacks that hand over clip metadata, live metadata or a chatting group id, one value
 * per call.
 */
package com.kakao.tv.player.listener

import com.kakao.tv.player.model.metadata.ClipMetaData
import com.kakao.tv.player.model.metadata.LiveMetaData

internal interface MetaDataListener {

    fun onNotifyClipMetaData(clipMetaData: ClipMetaData)
    fun onNotifyLiveMetaData(liveMetaData: LiveMetaData)
    fun onNotifyChattingGroupId(chattingGroupId: String)
}

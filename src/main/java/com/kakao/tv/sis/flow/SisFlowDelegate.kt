/*
 * Lets a caller decide how back and close requests are handled. Default first tries
 * returnToStartingPlayer; on back only, if that returns false, it tries showFloatingViewer.
 */
package com.kakao.tv.sis.flow

interface SisFlowDelegate {
    fun onRequestBack(flow: Flow): Boolean
    fun onRequestClose(flow: Flow): Boolean

    interface Flow {
        fun returnToStartingPlayer(): Boolean
        fun showFloatingViewer(): Boolean
    }

    object Default : SisFlowDelegate {
        override fun onRequestBack(flow: Flow): Boolean {
            return flow.returnToStartingPlayer() || flow.showFloatingViewer()
        }

        override fun onRequestClose(flow: Flow): Boolean {
            return flow.returnToStartingPlayer()
        }
    }
}

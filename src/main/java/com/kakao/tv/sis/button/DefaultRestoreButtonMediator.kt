/*
 * Builds Default-type restore button data with no value and the currently set listener.
 */
package com.kakao.tv.sis.button

internal open class DefaultRestoreButtonMediator: RestoreButtonMediator() {

    override fun createButtonData(): ButtonData {
        return ButtonData(
            CallbackType.Default,
            null,
            restoreButtonListener
        )
    }

}

/*
 * Holds the restore button's state as LiveData, and subclasses build its content in
 * createButtonData. Setting a listener calls updateButtonState. That call rebuilds the data and
 * publishes it only when the type, value or listener differ from the current value.
 */
package com.kakao.tv.sis.button

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.kakao.tv.sis.listener.RestoreButtonListener

abstract class RestoreButtonMediator {


    private val _buttonData =  MutableLiveData<ButtonData>()
    val buttonData: LiveData<ButtonData>
        get() = _buttonData

    protected var restoreButtonListener: RestoreButtonListener? = null

    /**
     * Equality of this data class is not used by updateButtonState, which compares the three
     * fields itself.
     */
    data class ButtonData(
        val callbackType: CallbackType,
        val callbackValue: String?,
        val restoreButtonListener: RestoreButtonListener?
    )

    enum class CallbackType {
        Default, ShoppingLive
    }

    /**
     * Republishes at once, so observers get data carrying the new listener.
     */
    internal fun setRestoreButtonListener(restoreButtonListener: RestoreButtonListener) {
        this.restoreButtonListener = restoreButtonListener
        updateButtonState()
    }

    internal fun updateButtonState() {
        val currentData = _buttonData.value
        val newButtonData = createButtonData()

        // Type, value and listener are compared. A null current value never matches,
        // so the first call always publishes.
        if (currentData?.callbackType == newButtonData.callbackType
            && currentData?.callbackValue == newButtonData.callbackValue
            && currentData?.restoreButtonListener == newButtonData.restoreButtonListener
        ) {
            return
        }

        // This is setValue, which LiveData accepts only on the main thread, so updateButtonState
        // must be called there.
        _buttonData.value = newButtonData
    }

    abstract fun createButtonData(): ButtonData

}

package com.kakao.rocket.util

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import com.kakao.rocket.log.Logger

@JvmOverloads
fun View.hideSoftInput(flags: Int = 0) {
    context.getInputMethodManager()
            .hideSoftInputFromWindow(this.windowToken, flags)
}

@JvmOverloads
fun View.showSoftInput(flags: Int = InputMethodManager.SHOW_IMPLICIT) {
    context.getInputMethodManager()
            .showSoftInput(this, flags)
}

/**
 * 현재 액티비티의 window 에 지정한 타입의 inputModeAdjust 값을 강제하고자 할 때 호출 한다.
 *
 */
fun Activity.setInputModeAdjustType(adjustFlag: Int) {
    Logger.d("Changing softInputMode to %d at %s", adjustFlag, javaClass.simpleName)
    // When the window is null, nothing changes, but the log line is still written.
    window?.setInputModeAdjustType(adjustFlag)
}

/**
 * 지정한 타입으로 inputModeAdjust 값을 강제 한다.
 *
 */
fun Window.setInputModeAdjustType(adjustFlag: Int) {
    // 0xf0 masks the adjust bits. Those bits are replaced by adjustFlag, while the state bits and
    // any others are kept. For example, 0x14 (resize | state visible) with ADJUST_NOTHING (0x30)
    // gives 0x34. adjustFlag is ORed unmasked, so it should contain adjust bits only.
    setSoftInputMode(adjustFlag or (attributes.softInputMode and 0xf0.inv()))
}

private fun Context.getInputMethodManager(): InputMethodManager {
    return getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
}

/**
 * 현재 Window의 softInputMode Adjust Mode 타입을 리턴 한다.
 *
 */
fun Window.getSoftInputModeAdjustType(): Int{
    // This keeps only the adjust bits; for example, 0x14 gives 0x10 (ADJUST_RESIZE).
    return attributes.softInputMode and 0xf0
}

/**
 * 현재 액티비티의 inputModeAdjust 타입이 SOFT_INPUT_ADJUST_RESIZE  인지 확인 한다.
 *
 */
fun Activity.isSoftInputModeAdjustResize(): Boolean {
    // A null window compares null to the constant, so the result is false.
    return window?.getSoftInputModeAdjustType() == WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
}

/**
 * 키보드가 올라왔을 때 상단의 뷰가 밀리지 않도록 수동으로 조정이 가능하도록 하는 설정(SOFT_INPUT_ADJUST_NOTHING)을 사용할 때 호출 한다.
 *
 */
fun Activity.setModeAsAdjustNothing() {
    Logger.d("Changing softInputMode to adjustNothing at %s", javaClass.simpleName)

    window?.setInputModeAdjustType(
        WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
    )
}

/**
 * 키보드가 올라왔을 때 상단의 뷰가 밀려 올라오게 하는 설정(SOFT_INPUT_ADJUST_RESIZE)을 사용할 때 호출 한다.
 *
 */
fun Activity.setModeAsAdjustResize() {
    Logger.d("Changing softInputMode to adjustResize at %s", javaClass.simpleName)

    window?.setInputModeAdjustType(
        WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
    )
}

/**
 * Call forms of the extensions above for callers that name the file's class: SoftInputUtils.x(...).
 * A null view does nothing.
 */
object SoftInputUtils {
    @JvmStatic
    @JvmOverloads
    fun hideSoftInput(view: View?, flags: Int = 0) {
        view?.hideSoftInput(flags)
    }

    @JvmStatic
    @JvmOverloads
    fun showSoftInput(view: View?, flags: Int = InputMethodManager.SHOW_IMPLICIT) {
        view?.showSoftInput(flags)
    }

    @JvmStatic
    fun getSoftInputModeAdjustType(window: Window): Int = window.getSoftInputModeAdjustType()

    @JvmStatic
    fun setModeAsAdjustResize(activity: Activity) = activity.setModeAsAdjustResize()

    @JvmStatic
    fun setModeAsAdjustNothing(activity: Activity) = activity.setModeAsAdjustNothing()
}

package com.kakao.rocket.feature.mystore.ui

import android.content.Context
import android.graphics.Rect
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import androidx.core.view.GestureDetectorCompat

/**
 * Closes the keyboard when a tap lands outside the last focused AppCompatEditText. prevFocus
 * changes only through setPrevFocusView on ACTION_UP, so that must be called for taps to be
 * judged.
 */
class ScreenTouchKeyboardController(
    private val excludeViews: List<View> = listOf(),
    private val getCurrentFocus: (() -> View?)? = null,
) {
    private var mDetector: GestureDetectorCompat? = null
    private var prevFocus: View? = null

    /**
     * targetEditText 가 containerView 의 직접적인 자식(depth-1) 인지 확인한다.
     * targetEditText 보다 먼저 다른 EditText 자식을 만나면 false 를 반환한다.
     */
    private fun containsEditTextDirectly(
        containerView: View,
        targetEditText: View,
    ): Boolean {
        if (containerView !is ViewGroup) return false
        for (i in 0 until containerView.childCount) {
            val child = containerView.getChildAt(i)
            if (child == targetEditText) return true
            // Child order matters: if another EditText comes before the target, this container
            // does not count as the target's own.
            if (child is EditText) return false // 다른 EditText 는 제외
        }
        return false
    }

    /**
     * EditText 의 parent 를 타고 올라가며,
     * 터치 위치를 포함하고 EditText 를 직접 자식으로 가진 parent 가 있으면 true를 반환한다.
     */
    private fun isTouchInsideEditTextContainer(
        editText: View,
        e: MotionEvent,
    ): Boolean {
        var parent = editText.parent
        // The loop ends at the root, whose parent is a ViewParent rather than a View.
        while (parent is View) {
            val parentView = parent as View
            val parentRect =
                Rect().apply {
                    parentView.getGlobalVisibleRect(this)
                }

            if (parentRect.contains(e.rawX.toInt(), e.rawY.toInt())) {
                if (containsEditTextDirectly(parentView, editText)) return true
            }

            parent = parentView.parent
        }

        return false
    }

    fun attach(context: Context) {
        mDetector =
            GestureDetectorCompat(
                context,
                object : GestureDetector.SimpleOnGestureListener() {
                    override fun onSingleTapUp(e: MotionEvent): Boolean {
                        val currentFocus = getCurrentFocus?.invoke()

                        // Only AppCompatEditText focus is handled; a plain EditText never closes
                        // the keyboard here.
                        if (e.action == MotionEvent.ACTION_UP && prevFocus is AppCompatEditText) {
                            // 이전 포커스가 뷰가 null인 경우 키보드를 닫을 수 없음.
                            val prevFocusR = prevFocus ?: return false

                            // 터치 좌표가 prevFocusR 안에 있는 경우엔 처리하지 않음.
                            val rect = Rect().apply { prevFocusR.getGlobalVisibleRect(this) }

                            if (rect.contains(e.rawX.toInt(), e.rawY.toInt())) return super.onSingleTapUp(e)

                            // 터치 좌표가 prevFocusR 를 직접 포함하는 컨테이너 영역에 있는 경우엔 처리하지 않음.
                            if (isTouchInsideEditTextContainer(prevFocusR, e)) return false

                            // 현재 뷰 중 터치 좌표가 excludeView 안에 있는 경우엔 처리하지 않음.
                            excludeViews.forEach {
                                val r = Rect().apply { it.getGlobalVisibleRect(this) }

                                if (r.contains(e.rawX.toInt(), e.rawY.toInt())) return false
                            }

                            // 현재 포커스가 prevFocusR 가 아닌 다른 EditText 인 경우엔 처리하지 않음.
                            if (currentFocus is AppCompatEditText && currentFocus != prevFocusR) {
                                // Moving focus to another field keeps the keyboard open for that
                                // field.
                                return false
                            }

                            // |위 조건 모두 필터링된 상태에서 이제 키보드를 닫음.|

                            ContextCompat
                                .getSystemService(context, InputMethodManager::class.java)
                                ?.hideSoftInputFromWindow(prevFocusR.windowToken, 0)

                            // Focus is cleared as well, so the field does not keep focus with the
                            // keyboard hidden.
                            prevFocusR.clearFocus()
                        }

                        return super.onSingleTapUp(e)
                    }
                },
            )
    }

    fun onTouchEvent(ev: MotionEvent?) {
        if (ev == null) return

        mDetector?.onTouchEvent(ev)
    }

    fun setPrevFocusView(ev: MotionEvent?) {
        // A null event or any action other than ACTION_UP leaves prevFocus unchanged.
        if (ev?.action == MotionEvent.ACTION_UP) {
            prevFocus =
                getCurrentFocus?.invoke()
        }
    }
}

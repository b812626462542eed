/*
 * Shows toasts one at a time. show queues each text with a Toast built for it, and
 * dispatchShowToast takes the next entry whenever nothing is on screen. impressionToast holds the
 * toast now showing and acts as the busy flag, so the queue drains through each toast's hidden
 * callback.
 */
package com.kakao.tv.tool.util

import android.annotation.SuppressLint
import android.content.Context
import android.widget.Toast
import java.util.LinkedList
import java.util.Queue

internal class SequentialToastManager : ToastManager {
    private val queue: Queue<Pair<String, Toast>> = LinkedList()

    private var impressionToast: Pair<String, Toast>? = null

    @SuppressLint("ShowToast")
    override fun show(context: Context, text: String?, duration: Int) {
        // Null text, or the same text as the toast on screen, is dropped; duplicates still waiting
        // in the queue are kept.
        if (impressionToast?.first != text && text != null) {
            queue.offer(text to Toast.makeText(context, text, duration))

            // Starts the chain only when nothing is showing; otherwise the current toast's
            // onToastHidden picks up the new entry.
            if (impressionToast == null) {
                dispatchShowToast()
            }
        }
    }

    private fun dispatchShowToast() {
        val poll = queue.poll() ?: return
        val text = poll.first
        val toast = poll.second

        if (impressionToast?.first == text) {
            dispatchShowToast()
            return
        }

        // Toast.Callback needs API 30, and the Factory creates this class only from Android R on.
        toast.addCallback(object : Toast.Callback() {
            override fun onToastShown() {
                impressionToast = text to toast
            }

            override fun onToastHidden() {
                // Detaches this callback, frees the slot, then continues with the next queued
                // entry.
                toast.removeCallback(this)
                impressionToast = null
                dispatchShowToast()
            }
        })

        toast.show()
    }

    override fun clear() {
        // Drops only pending entries; a toast already showing runs to the end, and its hidden
        // callback then finds an empty queue.
        queue.clear()
    }
}

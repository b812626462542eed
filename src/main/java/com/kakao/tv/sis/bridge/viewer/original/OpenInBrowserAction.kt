/*
 * Action that opens the URL in an external app through an ACTION_VIEW intent started from the
 * fragment.
 */
package com.kakao.tv.sis.bridge.viewer.original

import android.content.Intent
import android.net.Uri

private class OpenInBrowserAction(
    private val fragment: SisFragment,
    private val url: String
) : () -> Unit {
    override fun invoke() {
        Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse(url)
            // Starts the target activity in a new task.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            fragment.startActivity(this)
        }
    }
}

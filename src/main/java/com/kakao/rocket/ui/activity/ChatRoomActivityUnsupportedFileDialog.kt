/*
 * Shows the unsupported file type message through the layout's dialog helper.
 */
package com.kakao.rocket.ui.activity

import com.kakao.rocket.R

private fun ChatRoomActivity.showUnsupportedFileDialog() {
    layout.showDialog(R.string.chat_file_unsupported_type_message, null, true)
}

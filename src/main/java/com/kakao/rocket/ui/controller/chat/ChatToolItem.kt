/*
 * Lists the chat tool entries, each pairing a label resource, an icon resource and the command run
 * when the entry is chosen.
 */
package com.kakao.rocket.ui.controller.chat

import com.kakao.rocket.R

enum class ChatToolItem(
    val stringResId: Int,
    val drawableResId: Int,
    val command: ChatToolCommand,
    val onlyDebug: Boolean = false,
    val onlyProd: Boolean = true,
) {
    Album(
        R.string.text_for_album,
        R.drawable.btn_chat_photo,
        ChatToolForAlbum()
    ),
    Camera(
        R.string.text_for_camera,
        R.drawable.btn_chat_camera,
        ChatToolForCamera()
    ),
    File(
        R.string.text_for_file,
        R.drawable.btn_chat_file,
        ChatToolForFile()
    ),
    Test(
        R.string.setting_test,
        R.drawable.es_2200001_emot_014_x1,
        ChatToolForTest(),
        onlyProd = false
    );

    companion object {
        /**
         * Recomputed on every access. It keeps entries with onlyDebug false and onlyProd true, so
         * Album, Camera and File pass, while Test, which sets onlyProd to false, is left out.
         */
        val items: List<ChatToolItem>
            get() = ChatToolItem.values()
                .filter { !it.onlyDebug && it.onlyProd }
    }
}

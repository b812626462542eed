/*
 * Debug screen that shows one ChatLog as highlighted JSON and lets the user copy or share it.
 * newIntent serializes the ChatLog with RocketJson into an intent extra; onCreate lazily reads
 * that string back, falling back to a fixed JSON message, hands it to CodeView and wires the copy
 * and share buttons. checkAttachBtnAvaliable then parses the same string and shows a button that
 * copies only the "attachment" field when it exists.
 */
package com.kakao.rocket.debug

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.view.isVisible
import com.kakao.rocket.chat.ChatLog
import com.kakao.rocket.core.serialization.RocketJson
import com.kakao.rocket.databinding.ActivityChatLogViewerBinding
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject

class ChatLogViewerActivity : Hilt_ChatLogViewerActivity() {
    companion object {
        private const val EXTRA_JSON_STRING_KEY = "extra_json_string_key"
        /**
         * Fallback for a missing extra; it is valid JSON with no attachment key, so the viewer
         * still renders and the attachment button stays hidden.
         */
        private const val invalidJsonString = """{"message": "invalid json object"}"""

        fun newIntent(context: Context, chatLog: ChatLog): Intent {
            return Intent(context, ChatLogViewerActivity::class.java)
                .putExtra(EXTRA_JSON_STRING_KEY, RocketJson.get().encodeToString(chatLog))
        }
    }

    private val binding by lazy { ActivityChatLogViewerBinding.inflate(layoutInflater) }
    private val jsonString by lazy { intent.getStringExtra(EXTRA_JSON_STRING_KEY) ?: invalidJsonString }
    private val clipboardManager by lazy { getSystemService(CLIPBOARD_SERVICE) as ClipboardManager }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate, the order the splash screen API expects.
        installSplashScreen()
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        binding.codeView.highlight(jsonString)
        binding.copy.setOnClickListener {
            // Copies the full JSON under the label RocketDebug as plain text.
            clipboardManager.setPrimaryClip(ClipData("RocketDebug", arrayOf("text/plain"), ClipData.Item(jsonString)))
            Toast.makeText(this, "복사 완료", Toast.LENGTH_SHORT).show()
        }
        binding.share.setOnClickListener {
            val shareIntent = Intent()
                .setAction(Intent.ACTION_SEND)
                .putExtra(Intent.EXTRA_TEXT, jsonString)
                .setType("text/plain")
            startActivity(shareIntent)
        }
        checkAttachBtnAvaliable()
    }

    private fun checkAttachBtnAvaliable() {
        try {
            // A missing key, unparseable text or a non-object root all throw into the catch below,
            // so each case hides the button.
            val attachment = Json.parseToJsonElement(jsonString).jsonObject["attachment"] ?: throw Exception("No attachment")
            // Re-encoded with RocketJson so the copied text follows its formatting rather than the
            // raw source text.
            val attachmentJson = RocketJson.get().encodeToString(JsonElement.serializer(), attachment)
            binding.apply {
                copyAttachment.visibility = View.VISIBLE
                copyAttachment.setOnClickListener {
                    clipboardManager.setPrimaryClip(ClipData("RocketDebug", arrayOf("text/plain"), ClipData.Item(attachmentJson)))
                    Toast.makeText(this@ChatLogViewerActivity, "복사 완료", Toast.LENGTH_SHORT).show()
                }
            }
        } catch (e: Exception) {
            binding.copyAttachment.isVisible = false
        }
    }
}

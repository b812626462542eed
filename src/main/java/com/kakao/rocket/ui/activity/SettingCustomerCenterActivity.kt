/*
 * Shows the customer center menu and acts on taps that arrive as
 * SettingCustomerCenterLayout.SettingBoxClicked events over EventBus. The chat bot entry opens a
 * deep link with ACTION_VIEW. If no installed app can handle the link, it shows a one-button
 * dialog that opens a market details page instead. The question and help entries open
 * SettingCSWebViewActivity with different Target values.
 */
package com.kakao.rocket.ui.activity

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Window
import android.widget.Button
import android.widget.TextView
import com.kakao.rocket.R
import com.kakao.rocket.extension.show
import com.kakao.rocket.ui.layout.SettingCustomerCenterLayout
import org.greenrobot.eventbus.Subscribe

class SettingCustomerCenterActivity: BaseActivity<SettingCustomerCenterLayout>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    @Subscribe
    fun onEvent(event: SettingCustomerCenterLayout.SettingBoxClicked) {
        when (event.clickedResId) {
            R.id.ll_chat_bot -> {
                try {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("kakaoplus://plusfriend/talk/bot/000000000/kakaoplusfriend")))
                } catch (exception: ActivityNotFoundException) {
                    notExistKakaotalk()
                }
            }
            R.id.ll_question -> startActivity(SettingCSWebViewActivity.getIntent(this, Target.QUESTION))
            R.id.ll_help -> startActivity(SettingCSWebViewActivity.getIntent(this, Target.HELP))
        }
    }

    private fun notExistKakaotalk() {
        // Inflated with no parent because the dialog below takes the view as its whole content.
        val layout = LayoutInflater.from(this).inflate(R.layout.dialog_one_button_layout, null)
        val dialog = Dialog(this)
        // The no-title feature has to be requested before setContentView, or the window rejects
        // it.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(layout)

        val message = layout.findViewById<TextView>(R.id.tv_content)
        message.setText(R.string.err_chat_bot_because_not_exist_kakaotalk)
        val okBtn = layout.findViewById<Button>(R.id.btn_positive)
        okBtn.setText(R.string.confirm)
        // Opens the market listing, then closes the dialog.
        okBtn.setOnClickListener { view ->
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.kakao.talk"))
            startActivity(intent)
            dialog.dismiss()
        }

        // Cancelable, so back or an outside tap closes the dialog without opening the market.
        dialog.setCancelable(true)
        dialog.show(true)
    }

    companion object {
        const val CUSTOMER_CENTER_TEL = "tel:1500-0000"
        @JvmStatic
        fun getIntent(context: Context): Intent {
            return Intent(context, SettingCustomerCenterActivity::class.java)
        }
    }
}

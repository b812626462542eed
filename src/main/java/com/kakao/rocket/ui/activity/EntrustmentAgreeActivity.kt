/*
 * Shows entrustment terms loaded from a raw resource and requires an answer before the app
 * continues. Agreeing calls putAgreeEnturstment and opens MainActivity; declining logs out and
 * returns to login. The layout reports the choice as a UserActionEvent through EventBus.
 */
package com.kakao.rocket.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import com.kakao.rocket.R
import com.kakao.rocket.api.ApiCompletable
import com.kakao.rocket.api.ApiSingle
import com.kakao.rocket.application.GlobalApplication
import com.kakao.rocket.ui.layout.AbsLayout
import com.kakao.rocket.ui.layout.EntrustmentAgreeLayout
import com.trello.rxlifecycle2.android.RxLifecycleAndroid.bindActivity
import java.io.IOException
import java.nio.charset.Charset
import org.apache.commons.io.IOUtils
import org.greenrobot.eventbus.Subscribe

class EntrustmentAgreeActivity : BaseActivity<EntrustmentAgreeLayout>() {
    /**
     * Enabled from the start and never disabled, so back only shows the need-agree popup and never
     * leaves this screen.
     */
    private val entrustmentBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            layout.showNeedAgreePopup()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onBackPressedDispatcher.addCallback(this, entrustmentBackPressedCallback)

        layout.setEntrustmentTerms(loadEntrustmentTermsText())
    }

    @Subscribe
    fun onEvent(event: EntrustmentAgreeLayout.UserActionEvent) {
        if (event.isAgree) {
            // Shows a progress dialog bound to this request through layout.bind.
            rocketApi.putAgreeEnturstment()
                    .compose(bindActivity(activityEventSubject))
                    .compose(layout.bind(AbsLayout.ProgressType.Dialog, true))
                    .subscribe(ApiSingle.result(
                            {
                                goHomeActivity()
                            },
                            {
                                // This error shows the server message and still goes home when the
                                // dialog is dismissed. Every other error goes to
                                // processApiException.
                                if (it.httpErrorCode == 400 && it.code == -9) {
                                    layout.showDialog(it.message!!, {
                                        goHomeActivity()
                                    }, false)
                                } else {
                                    layout.processApiException(it)
                                }
                            }))
        } else {
            // doFinally clears the account and starts login whether the logout succeeds or fails.
            // The result callback does nothing.
            rocketApi.logoutByCompletable()
                    .doFinally { GlobalApplication.getInstance().clearAccountToStartLoginActivity() }
                    .subscribe(ApiCompletable.result() {})
        }
    }

    private fun goHomeActivity() {
        startActivity(MainActivity.getIntent(this))
        finish()
    }

    private fun loadEntrustmentTermsText(): String {
        // Reads the whole resource with the default charset. An IOException yields empty terms
        // text.
        return try {
            IOUtils.toString(resources.openRawResource(R.raw.entrustment_terms), Charset.defaultCharset())
        } catch (e: IOException) {
            ""
        }
    }

    companion object {
        @JvmStatic
        fun getIntent(context: Context): Intent = Intent(context, EntrustmentAgreeActivity::class.java)
    }
}

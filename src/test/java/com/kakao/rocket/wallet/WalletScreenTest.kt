package com.kakao.rocket.wallet

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.kakao.rocket.R
import com.kakao.rocket.wallet.ui.WalletActivity
import com.kakao.testsupport.open
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The wallet as the menu tab opens it. The space's connected wallets come from a service call made by the main
 * screen (none here), so the screen shows its own "no connected wallet" state and offers to connect one.
 */
@RunWith(RobolectricTestRunner::class)
class WalletScreenTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun withoutAConnectedWalletTheScreenOffersToConnectOne() {
        val activity = open(WalletActivity::class.java, WalletActivity.getIntent(context, WalletActivity.Entry.MENU)).get()

        val error = activity.findViewById<TextView>(R.id.error)
        assertEquals(View.VISIBLE, error.visibility)
        assertEquals(context.getString(R.string.wallet_no_connected_wallet_master), error.text.toString())
        val connect = activity.findViewById<TextView>(R.id.btn_connect_wallet)
        assertEquals(View.VISIBLE, connect.visibility)
        assertEquals(context.getString(R.string.wallet_connect_wallet), connect.text.toString())
    }
}

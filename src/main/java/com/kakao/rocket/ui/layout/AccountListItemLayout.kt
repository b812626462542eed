/*
 * Shows the signed-in account's email and a logout control, and reports logout taps over the
 * default EventBus instead of handling them here. The row is inflated into its own binding, so
 * callers must place `view` in a layout themselves.
 */
package com.kakao.rocket.ui.layout

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout

import com.kakao.rocket.databinding.AccountListItemBinding
import com.kakao.rocket.di.PreferenceAccessor
import com.kakao.rocket.preference.AccountPreference

import org.greenrobot.eventbus.EventBus

class AccountListItemLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Inflated with no parent and not attached, so this LinearLayout stays empty and the row lives
     * only in `view`.
     */
    private val binding: AccountListItemBinding =
        AccountListItemBinding.inflate(LayoutInflater.from(context), null, false)

    private val accountPreference: AccountPreference by lazy {
        PreferenceAccessor.getAccountPreference()
    }

    /**
     * Call before showing the row; until then the email is blank and the logout tap does nothing.
     */
    fun bind() {
        binding.tvEmail.setText(accountPreference.getMeEmail())
        binding.tvLogout.setOnClickListener {
            EventBus.getDefault().post(LogoutEvent())
        }
    }

    val view: ConstraintLayout
        get() = binding.root

    /**
     * Carries no data; subscribers only need to know that logout was tapped.
     */
    class LogoutEvent
}

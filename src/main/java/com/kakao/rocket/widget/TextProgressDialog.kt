/*
 * A themed dialog whose content is the inflated TextProgressDialogBinding layout;
 * updateProgressText replaces its tvProgress text at any time after construction.
 */
package com.kakao.rocket.widget

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater

import com.kakao.rocket.databinding.TextProgressDialogBinding

class TextProgressDialog(
    context: Context,
    themeResId: Int
) : Dialog(context, themeResId) {

    private val binding by lazy { TextProgressDialogBinding.inflate(LayoutInflater.from(context)) }

    init {
        setContentView(binding.root)
    }

    fun updateProgressText(progressText: String) {
        binding.tvProgress.text = progressText
    }
}

package com.kakao.rocket.util

import android.widget.Toast
import androidx.annotation.StringRes
import com.kakao.rocket.application.GlobalApplication

/** A short toast over whatever screen is shown, from the application context. */
fun toast(@StringRes resId: Int) {
    Toast.makeText(GlobalApplication.getInstance(), resId, Toast.LENGTH_SHORT).show()
}

fun toast(message: CharSequence?) {
    Toast.makeText(GlobalApplication.getInstance(), message, Toast.LENGTH_SHORT).show()
}

/** Receiver forms of the two above: R.string.x.toast(), message.toast(). */
@JvmName("toastStringRes")
fun @receiver:StringRes Int.toast() {
    toast(this)
}

@JvmName("toastText")
fun CharSequence?.toast() {
    toast(this)
}

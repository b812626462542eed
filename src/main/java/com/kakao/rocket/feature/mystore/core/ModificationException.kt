/*
 * Store exception whose title and message come from application string resources, looked up on
 * every access rather than cached.
 */
package com.kakao.rocket.feature.mystore.core

import com.kakao.rocket.R
import com.kakao.rocket.application.GlobalApplication

class ModificationException : MyStoreException() {
    override val title: String
        get() = GlobalApplication.instance.getString(R.string.my_store_exception_verifying_title)

    override val message: String
        get() = GlobalApplication.instance.getString(R.string.my_store_exception_verifying_message)
}

/*
 * Each delete mode carries the string resource shown as its title.
 */
package com.kakao.rocket.channelmanagement.delete.ui

import androidx.annotation.StringRes
import com.kakao.rocket.R

enum class DeleteMode(@StringRes val titleResId: Int) {
    Channel(R.string.management_profile_delete),
    MyStore(R.string.management_my_store_delete),
}

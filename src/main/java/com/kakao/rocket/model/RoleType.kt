/*
 * Enumerates two role kinds with integer codes. It turns a code back into a constant, and a
 * constant into a localized label from string resources.
 */
package com.kakao.rocket.model

import android.content.Context
import com.kakao.rocket.R
import kotlinx.serialization.Serializable

@Serializable
enum class RoleType(val code: Int) {
    master(0),
    manager(1);

    companion object {
        fun getLabel(context: Context, roleType: RoleType): String {
            return when (roleType) {
                master -> {
                    context.getString(R.string.label_master)
                }
                manager -> {
                    context.getString(R.string.label_manager)
                }
            }
        }

        @JvmStatic
        fun getRoleType(code: Int): RoleType? {
            // Linear search over values(); an unknown code such as 2 yields null.
            return values().find { it.code == code }
        }
    }
}

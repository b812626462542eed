/*
 * Edge-to-edge settings for a chat room: a fixed-colour, light-style status bar, the default
 * navigation bar, and keyboard and focus handling switched off.
 */
package com.kakao.rocket.core.edgetoedge

import android.graphics.Color
import androidx.activity.SystemBarStyle

class ChatRoomConfig(
    override val statusBarColor: Int = Color.rgb(181, 189, 200),
    override val statusBarStyle: SystemBarStyle = SystemBarStyle.light(
        statusBarColor,
        statusBarColor
    ),
    override val navigationBarStyle: SystemBarStyle = DefaultConfig.navigationBarStyle,
    override val shouldHandleKeyboardAndFocus: Boolean = false,
): EdgeToEdgeInteropConfig

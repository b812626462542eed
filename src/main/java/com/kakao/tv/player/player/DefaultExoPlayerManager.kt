/*
 * A concrete ExoPlayerManager that adds nothing to its parent.
 */
package com.kakao.tv.player.player

import android.content.Context

internal class DefaultExoPlayerManager(appContext: Context) : ExoPlayerManager(appContext)

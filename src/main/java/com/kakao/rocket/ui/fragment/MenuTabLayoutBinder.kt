/*
 * Exposes MenuTabLayoutBinding::bind as a singleton function object through interface delegation.
 */
package com.kakao.rocket.ui.fragment

import android.view.View
import com.kakao.rocket.databinding.MenuTabLayoutBinding

internal object MenuTabLayoutBinder : (View) -> MenuTabLayoutBinding by MenuTabLayoutBinding::bind

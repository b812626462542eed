/*
 * Binds an already inflated view to the dashboard tab layout binding, through a plain function
 * reference.
 */
package com.kakao.rocket.ui.fragment

import android.view.View
import com.kakao.rocket.databinding.DashboardTabLayoutBinding

private val dashBoardFragmentBinding: (View) -> DashboardTabLayoutBinding = DashboardTabLayoutBinding::bind

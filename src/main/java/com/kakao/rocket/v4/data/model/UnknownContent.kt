/*
 * Dashboard content with no fields that unknown content entries map to.
 */
package com.kakao.rocket.v4.data.model

import com.kakao.rocket.model.DashBoardContent

class UnknownContent : DashBoardContent()

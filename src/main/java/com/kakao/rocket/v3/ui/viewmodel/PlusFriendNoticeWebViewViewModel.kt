/*
 * View model carrying a url that must be set before reading.
 */
package com.kakao.rocket.v3.ui.viewmodel

import javax.inject.Inject

class PlusFriendNoticeWebViewViewModel @Inject constructor() : PlusFriendBaseViewModel() {

    lateinit var url: String

}

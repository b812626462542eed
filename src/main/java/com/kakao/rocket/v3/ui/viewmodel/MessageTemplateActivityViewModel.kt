/*
 * Injectable view model that adds nothing to PlusFriendBaseViewModel; all behavior is inherited.
 */
package com.kakao.rocket.v3.ui.viewmodel

import javax.inject.Inject

class MessageTemplateActivityViewModel @Inject constructor(
) : PlusFriendBaseViewModel()

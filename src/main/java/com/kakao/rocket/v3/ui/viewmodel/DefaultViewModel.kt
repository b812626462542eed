/*
 * Adds no members of its own, giving an injectable view model with only the base class behavior.
 */
package com.kakao.rocket.v3.ui.viewmodel

import javax.inject.Inject

class DefaultViewModel @Inject constructor() : PlusFriendBaseViewModel()

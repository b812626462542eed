/*
 * Injectable view model that adds no members to PlusFriendBaseViewModel.
 */
package com.kakao.rocket.v3.ui.viewmodel

import javax.inject.Inject

class ProfileListViewModel @Inject constructor() : PlusFriendBaseViewModel()

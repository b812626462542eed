/*
 * An injectable view model with an empty body, relying entirely on PlusFriendBaseViewModel.
 */
package com.kakao.rocket.v3.ui.viewmodel

import javax.inject.Inject

class FilterActivityViewModel @Inject constructor() : PlusFriendBaseViewModel() {

}

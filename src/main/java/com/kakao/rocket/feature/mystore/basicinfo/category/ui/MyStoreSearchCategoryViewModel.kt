/*
 * Hilt-injected view model for the category search screen, with no constructor dependencies.
 */
package com.kakao.rocket.feature.mystore.basicinfo.category.ui

import com.kakao.rocket.v4.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class MyStoreSearchCategoryViewModel @Inject constructor(
    ) : BaseViewModel()

package com.kakao.rocket.v3.ui.base

//marker interface for view model that does not need view data observing
interface NonObservingBaseViewModel

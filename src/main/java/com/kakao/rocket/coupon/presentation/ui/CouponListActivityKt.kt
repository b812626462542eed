package com.kakao.rocket.coupon.presentation.ui

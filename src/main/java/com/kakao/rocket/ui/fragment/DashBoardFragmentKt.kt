package com.kakao.rocket.ui.fragment

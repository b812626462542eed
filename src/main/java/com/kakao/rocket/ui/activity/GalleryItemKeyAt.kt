package com.kakao.rocket.ui.activity

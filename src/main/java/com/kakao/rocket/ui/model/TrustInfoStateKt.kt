package com.kakao.rocket.ui.model

package com.kakao.rocket.api

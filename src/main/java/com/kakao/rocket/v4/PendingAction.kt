package com.kakao.rocket.v4

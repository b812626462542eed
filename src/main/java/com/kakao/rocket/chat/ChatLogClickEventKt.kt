package com.kakao.rocket.chat

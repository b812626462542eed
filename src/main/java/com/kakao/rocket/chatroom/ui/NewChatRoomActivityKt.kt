package com.kakao.rocket.chatroom.ui

package com.kakao.rocket.chatroom.core

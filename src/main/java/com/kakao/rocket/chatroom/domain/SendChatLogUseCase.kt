package com.kakao.rocket.chatroom.domain

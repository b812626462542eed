package com.kakao.rocket.ui.controller.chat

package com.kakao.rocket.core.designsystem.component.dialog

import android.os.Bundle

/**
 * 취소/확인 Callback 처리용 메서드 모음
 */
fun Bundle?.isChecked(): Boolean = this?.getBoolean("isChecked", false) ?: false

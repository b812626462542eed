/*
 * Handles a failed reload after writing by only suppressing the error alert.
 */
package com.kakao.rocket.comment

import com.kakao.rocket.v4.Error

private fun onReloadAfterWriteError(error: Error) {
    // 刷新失败时忽略错误提示
    error.ignoreErrorAlert()
}

/*
 * Empty subtype of SharedFlow that adds no members of its own.
 */
package com.kakao.rocket.v3.ui.flow

import kotlinx.coroutines.flow.SharedFlow

interface PlusSharedFlow<T>: SharedFlow<T> {
}

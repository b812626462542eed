/*
 * Empty subtype of StateFlow that adds no members of its own.
 */
package com.kakao.rocket.v3.ui.flow

import kotlinx.coroutines.flow.StateFlow

interface PlusStateFlow<T>: StateFlow<T> {
}

/*
 * An empty interface that declares no members for implementers.
 */
package com.kakao.rocket.v3.ui.base

interface PlusViewModelReceiver {
}

/*
 * Action that does nothing when invoked, usable wherever a () -> Unit is required.
 */
package com.kakao.tv.sis.bridge.viewer.original

private object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}

/*
 * Receives a linked time string; SisViewModel's implementation parses it into milliseconds and
 * seeks.
 */
package com.kakao.tv.sis.bridge.viewer.original.comment

interface LinkTimeListener {
    fun onLinked(link: String)
}

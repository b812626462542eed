/*
 * Declares a single shared action bound to ColdStartPage that carries one fixed click label.
 */
package com.kakao.rocket.tracker

data object ColdStartCreateClickEvent : Action(ColdStartPage, "만들기_클릭")

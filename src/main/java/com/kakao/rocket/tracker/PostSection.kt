/*
 * Supplies the section string that the post pages point to through their section property.
 */
package com.kakao.rocket.tracker

data object PostSection : Section {
    override val section = "소식"
}

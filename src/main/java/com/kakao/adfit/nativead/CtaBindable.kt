package com.kakao.adfit.nativead

/**
 * A view with a call-to-action button that shows its view model's text and colour.
 */
internal interface CtaBindable {
    fun bindCta()
}

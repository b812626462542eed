package com.kakao.adfit.ad

/**
 * How the server asks an ad to be drawn: its template name, if any.
 */
class RenderInfo internal constructor(val template: String?)

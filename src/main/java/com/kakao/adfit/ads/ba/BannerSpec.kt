package com.kakao.adfit.ads.ba

/**
 * The size of a banner ad, in dp: either a width with an aspect ratio ([FixedSize]) or a fixed
 * width and height ([Size2]).
 */
sealed class BannerSpec {

    /**
     * Sized by its ratio; a width of 0 or less leaves only the ratio.
     */
    class FixedSize(val ratioWidth: Int, val ratioHeight: Int, val width: Int) : BannerSpec()

    /**
     * A fixed width and height.
     */
    sealed class Size(val width: Int, val height: Int) : BannerSpec()

    class Size2(width: Int, height: Int) : Size(width, height)
}

package com.kakao.adfit.nativead

/**
 * The prepared content of a talk ad that is more than one image: the layers of a motion ad.
 */
internal interface AdResource

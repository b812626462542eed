/*
 * Holds one video filter's lookup settings and, when it is built, derives lookupType from which
 * lookup source is present. A non-empty lookupFilename wins and gives L512. Otherwise a non-empty
 * lookup1D gives L1D and puts a Lookup1D into LookupStorage under originalId. With neither, the
 * type is NONE.
 */
package com.kakao.rocket.ui.picker.filter

import org.apache.commons.lang3.StringUtils

class VideoFilterInfo(var originalId: String, var filterId: Int, var lookupFilename: String?, var lookup1D: String?, var vignetteInfo: VignetteInfo?) {
    var lookupType: LOOKUP

    enum class LOOKUP {
        L512, L1D, NONE
    }

    init {
        lookupType = LOOKUP.NONE
        if (!StringUtils.isEmpty(lookupFilename)) {
            lookupType = LOOKUP.L512
        } else if (!StringUtils.isEmpty(lookup1D)) {
            lookupType = LOOKUP.L1D
            LookupStorage.INSTANCE.put(originalId, Lookup1D(lookup1D!!))
        }
    }
}

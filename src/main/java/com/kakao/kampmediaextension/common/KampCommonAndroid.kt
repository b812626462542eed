/*
 * Loads the shared PhaseConfig hosts for a deploy phase, either the default one or one given as a
 * code string.
 */
package com.kakao.kampmediaextension.common

import com.kakao.kampmediaextension.common.constant.DeployPhase
import com.kakao.kampmediaextension.common.constant.PhaseConfig

class KampCommonAndroid {
    companion object {
        var enableLog = false

        fun init() {
            PhaseConfig.init(DeployPhase.current())
        }

        /**
         * A null code throws at the !! operator, and an unrecognized code becomes Real through
         * convert.
         */
        fun init(deployPhase: String?) {
            PhaseConfig.init(DeployPhase.convert(deployPhase!!))
        }
    }
}

package com.kakao.rocket.service

import com.kakao.rocket.api.ApiSingle
import com.kakao.rocket.ui.layout.AbsLayout
import com.kakao.rocket.util.Strings

/**
 * Decides from the memberships response whether a new profile can be created. It runs doSucceed
 * when creation is allowed; otherwise it shows the server's reason in a dialog if a layout was
 * given.
 */
class ProfileService(val plusfriendService: PlusFriendService) {

    fun checkCreateProfile(layout: AbsLayout<*>? = null, doSucceed: () -> Unit) {
        plusfriendService.getMemberships()
                .let { if (layout != null) it.compose(layout.bind()) else it }
                .subscribe(ApiSingle.result {
                    when {
                        it.allowCreateProfile -> {
                            doSucceed()
                        }
                        // Both operands of and are evaluated. If there is no reason or no layout,
                        // a refusal does nothing.
                        Strings.isNotEmptyOrNull(it.disallowCreateProfileReason) and (layout != null) -> {
                            layout?.showDialog(
                                    it.disallowCreateProfileReason,
                                    {},
                                    true
                            )

                        }
                    }
                })

    }

}

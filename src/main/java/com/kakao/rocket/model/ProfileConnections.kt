/*
 * Serializable holder for two optional profile links, order and store, each with a service type,
 * connection id and profile id read from snake_case keys; private setters leave assignment to
 * deserialization.
 */
package com.kakao.rocket.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class ProfileConnections {
    var order: ProfileConnectionItem? = null
        private set
    var store: ProfileConnectionItem? = null
        private set

    @Serializable
    class ProfileConnectionItem {
        @SerialName("service_type")
        var serviceType: String? = null
            private set
        @SerialName("connection_id")
        var connectionId: Long = 0
            private set
        @SerialName("profile_id")
        var profileId: Long = 0
            private set
    }
}

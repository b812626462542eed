// Stand-in for Firebase Remote Config's ConfigUpdate (com.google.firebase:firebase-config, not served here).
package com.google.firebase.remoteconfig

abstract class ConfigUpdate {
    abstract val updatedKeys: Set<String>
}

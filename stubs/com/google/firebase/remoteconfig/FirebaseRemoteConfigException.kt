// Stand-in for Firebase Remote Config's exception (com.google.firebase:firebase-config, not served here).
package com.google.firebase.remoteconfig

import com.google.firebase.FirebaseException

open class FirebaseRemoteConfigException(detailMessage: String) : FirebaseException(detailMessage)

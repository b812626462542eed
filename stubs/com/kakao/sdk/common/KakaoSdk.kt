// Stand-in for the login SDK's com.kakao.sdk.common.KakaoSdk (not served by any registry here): init keeps
// the app key and hosts; no request leaves the device.
package com.kakao.sdk.common

import android.content.Context
import com.kakao.sdk.common.model.ServerHosts

object KakaoSdk {
    lateinit var appKey: String
        private set
    var hosts: ServerHosts = ServerHosts()
        private set

    fun init(context: Context, appKey: String, hosts: ServerHosts = ServerHosts()) {
        this.appKey = appKey
        this.hosts = hosts
    }
}

/*
 * Holds one app-link target (device OS, device type, install and execute URLs), filled by
 * kotlinx.serialization or Java serialization; its validation hook reports a missing OS.
 */
package com.kakao.rocket.chat.attachment.linkv3

import com.kakao.rocket.chat.attachment.DataInvalidException
import com.kakao.rocket.chat.attachment.DataValidCheck
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class LinkActionInfo : DataValidCheck(), java.io.Serializable {
    /**
     * Only os is checked, so deviceType and both URLs may stay null; a null list skips reporting.
     */
    override fun checkToAddException(exceptions: MutableList<DataInvalidException>?) {
        if (os == null && exceptions != null) {
            // 지원되지 않는 OS 정보 입니다.
            exceptions.add(DataInvalidException(LinkActionInfo::class.java, "Os is Unknown"))
        }
    }

    @SerialName("os")
    var os: OS? = null
        /**
         * Private setters leave deserialization as the only way to fill these fields.
         */
        private set

    @Serializable
    enum class OS { //Device OS info
        ANDROID,
        IOS
    }

    @SerialName("devicetype")
    var deviceType: DeviceType? = null
        private set

    @Serializable
    enum class DeviceType {
        PHONE,  //스마트폰 타입
        PAD     //태블릿 타입
    }

    @SerialName("installurl")
    var installUrl: String? = null //앱 설치 url
        private set
    @SerialName("executeurl")
    var executeUrl: String? = null //앱 실행 url
        private set

    companion object {
        /**
         * Changing this value stops previously Java-serialized instances from deserializing.
         */
        private const val serialVersionUID = 54480913786477775L
    }
}

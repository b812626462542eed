/*
 * Wraps one parsed VastModel built through Builder; vastModel stays null unless Builder.vastModel
 * was called before build.
 */
package com.kakao.tv.ad.model

/**
 * VASTAdData 객체. (VastModel의 Wrapper)
 */
class VastAdData(builder: Builder) {
    var vastModel = builder.vastModel

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }

    class Builder {
        var vastModel: VastModel? = null

        fun vastModel(value: VastModel) = this.apply { vastModel = value }

        fun build() = VastAdData(this)
    }
}

/*
 * Lists the VastAdModel entries of one VAST document; addVastAdModel appends in call order and
 * build shares the builder's list.
 */
package com.kakao.tv.ad.model

/**
 * VAST 모델.
 */
class VastModel(builder: Builder) {
    val vastAdModels = builder.vastAdModels

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }

    class Builder {
        var vastAdModels = mutableListOf<VastAdModel>()

        fun addVastAdModel(value: VastAdModel) = this.apply { vastAdModels.add(value) }

        fun build() = VastModel(this)
    }
}

/*
 * Gathers an optional pre-roll, ordered mid-rolls, an optional post-roll and extensions through a
 * Builder whose setters return itself via apply. Repeating preRoll or postRoll overwrites;
 * addMidRoll and extension append in call order.
 */
package com.kakao.tv.ad.model

data class VMapModel constructor(var preRoll: AdBreak?,
                                 val midRollList: MutableList<AdBreak>,
                                 var postRoll: AdBreak?,
                                 val extensions: MutableList<Extension>) {

    class Builder {
        private var preRoll: AdBreak? = null
        private val midRollList: MutableList<AdBreak> = mutableListOf()
        private var postRoll: AdBreak? = null
        private val extensions: MutableList<Extension> = mutableListOf()

        fun preRoll(value: AdBreak) = apply {
            preRoll = value
        }

        fun addMidRoll(value: AdBreak) = apply {
            midRollList.add(value)
        }

        fun postRoll(value: AdBreak) = apply {
            postRoll = value
        }

        fun extension(value: List<Extension>) = apply {
            extensions.addAll(value)
        }

        /**
         * Passes the builder's own lists, so a later addMidRoll on the same Builder also grows the
         * built model. With nothing set, the model has null rolls and empty lists.
         */
        fun build() = VMapModel(preRoll,
                midRollList,
                postRoll,
                extensions)
    }
}

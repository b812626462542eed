package com.kakao.tv.player.utils

import com.kakao.tv.player.R
import java.util.Collections
import java.util.Random

/**
 * desc: 해당 클래스는 channel Image 의 default 이미지 & 채널 no 이미지를 diff 하게 제공해주는 역할이다.
 * 채널 default img는 3개, 채널 no img는 6개 존재하는데 img seq의 경우 뷰에 필요한 개수 만큼 toss하고, seq exceed 시 init 화 작업을 진행한다.
 */
class ChannelImage private constructor() {
    /**
     * One cursor shared by both getters, so each call to either one moves the other's position.
     */
    private var index = 0
    private val channelDefaultImages = ArrayList<Int>(3).apply {
        add(R.drawable.ktv_channel_1)
        add(R.drawable.ktv_channel_2)
        add(R.drawable.ktv_channel_3)

        // Shuffled once per instance with a time seed, so the order can differ between process
        // launches.
        Collections.shuffle(this, Random(System.currentTimeMillis()))
    }

    private val channelNoImages = ArrayList<String>(6).apply {
        add("img_profile01.png")
        add("img_profile02.png")
        add("img_profile03.png")
        add("img_profile04.png")
        add("img_profile05.png")
        add("img_profile06.png")
    }

    companion object {
        /**
         * Lazy singleton: the private constructor keeps this the only instance.
         */
        val instance: ChannelImage by lazy { ChannelImage() }
    }

    fun getChannelNoImage(): String? {
        if (index == channelNoImages.size) index = 0
        return channelNoImages[index++]
    }

    fun getDefaultChannelImage(): Int? {
        // index 는 getChannelNoImage 와 공유되므로 크기를 넘었을 때도 초기화한다.
        if (index >= channelDefaultImages.size) index = 0
        return channelDefaultImages[index++]
    }
}

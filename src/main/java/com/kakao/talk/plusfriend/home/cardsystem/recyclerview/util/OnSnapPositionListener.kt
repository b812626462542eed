package com.kakao.talk.plusfriend.home.cardsystem.recyclerview.util

/**
 * [RecyclerView]가 snapping을 통해 새로운 position을 얻게 되었을 경우의 콜백이다.
 */
fun interface OnSnapPositionListener {
    /**
     * snap된 [RecyclerView]의 position을 전달받는다.
     *
     * @param position 변경된 [RecyclerView]의 position.
     */
    fun onSnap(position: Int)
}

package com.kakao.tv.player.presenter

/**
 * What a player view hands to its controllers and layouts: the presenter of its playback (the KAMP player
 * presenters implement it).
 */
interface Presenter

package com.kakao.talk.video.deco;

/**
 * 자식 Sprite 또는 레이어만을 이용해서 Frame 을 구성하기 위한 Layer
 * viewport 의 크기를 가지며, 중앙에 배치된다.
 */
public class Layer extends Node {
    @Override
    protected void onRebuild() {

    }

    @Override
    public void onAttached(int viewportWidth, int viewportHeight) {
        super.onAttached(viewportWidth, viewportHeight);
        // The layer covers the whole viewport and is centered, so its area matches the viewport.
        this.setSize(viewportWidth, viewportHeight);
        this.setPosition(viewportWidth / 2, viewportHeight / 2);
    }
}

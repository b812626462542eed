/*
 * Shows its child tree only inside a time window and shifts timestamps so that children see time
 * relative to the window's start.
 */
package com.kakao.talk.video.deco;

/**
 * 특정 시간에만 보여야 되는 Layer 일때 사용한다.
 */
public class VisibleInTimeLayer extends Layer {
    private long beginUS;
    private long endUS;
    private boolean onShow = false;

    public VisibleInTimeLayer(long beginUS, long endUS) {
        this.beginUS = beginUS;
        this.endUS = endUS;
    }

    @Override
    public void onDraw(long timestampUS) {
        // Both bounds are exclusive; only drawing is gated, since pre-draw still runs through
        // Layer.
        if (beginUS < timestampUS && endUS > timestampUS) {
            if(!onShow) {
                // on show
                onShow = true;
            }
            // With beginUS 1,000,000 and a timestamp of 1,500,000, children receive 500,000.
            super.onDraw(timestampUS - beginUS);
        } else {
            if(onShow) {
                // on hide
                onShow = false;
            }
        }
    }
}

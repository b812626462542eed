package com.kakao.rocket.widget;

import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * Image span that shows a sticker in place of its "(Sticker)" text. Text views look it up by type
 * to measure sticker lines and to keep each sticker on a line of its own.
 */
public class StickerSpan extends ImageSpan {

    public StickerSpan(Drawable drawable) {
        super(drawable);
    }
}

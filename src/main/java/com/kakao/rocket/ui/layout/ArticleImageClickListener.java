/*
 * Adapts a KConsumer to the collage adapter's layout listener, so each image click passes the
 * clicked position straight to that consumer.
 */
package com.kakao.rocket.ui.layout;

import com.kakao.rocket.api.KConsumer;
import com.kakao.rocket.ui.adapter.ArticleImageCollageAdapter;

public final class ArticleImageClickListener implements ArticleImageCollageAdapter.LayoutListener {
    public final KConsumer consumer;

    public ArticleImageClickListener(KConsumer consumer) {
        this.consumer = consumer;
    }

    @Override
    public final void onClickImage(int position) {
        this.consumer.accept(position);
    }
}

/*
 * Feed row for a draft or scheduled card post. The base draft bind fills date, settings, text and
 * title, then a CardViewObject built on the same root view draws the card.
 */
package com.kakao.rocket.ui.layout;

import android.app.Activity;

import com.kakao.rocket.model.DraftPost;
import com.kakao.rocket.model.PostItemType;

public class FeedCardDraftPostLayout extends FeedDraftPostLayout {

    CardViewObject cardViewObject;

    @Override
    public void bind(DraftPost post) {
        super.bind(post);
        cardViewObject.updateCard(post);
    }

    public FeedCardDraftPostLayout(Activity activity, boolean isScheduled) {
        super(activity);

        cardViewObject = new CardViewObject(activity, getView(), isScheduled ? CardViewObject.From.ScheduledFeed : CardViewObject.From.DraftFeed);

        feedItemType = PostItemType.card;
    }
}

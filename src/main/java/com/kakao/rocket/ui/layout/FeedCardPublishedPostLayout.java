/*
 * Feed row for a published card post. bind runs the published base bind first, then a
 * CardViewObject built on the same root with the Feed source draws the card.
 */
package com.kakao.rocket.ui.layout;

import android.app.Activity;

import com.kakao.rocket.model.PostItemType;
import com.kakao.rocket.model.PublishedPost;

public class FeedCardPublishedPostLayout extends FeedPublishedPostLayout {

    CardViewObject cardViewObject;

    @Override
    public void bind(PublishedPost post) {
        super.bind(post);

        cardViewObject.updateCard(post);
    }

    public FeedCardPublishedPostLayout(Activity activity) {
        super(activity);
        cardViewObject = new CardViewObject(activity, getView(), CardViewObject.From.Feed);
        feedItemType = PostItemType.card;
    }
}

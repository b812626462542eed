/*
 * Feed row for a published post of an item type the app does not handle, which fills the row's
 * object slot with a placeholder view. Tapping the placeholder starts the activity for the intent
 * built by IntentUtils.getPackageMarketDetailIntent().
 */
package com.kakao.rocket.ui.layout;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.kakao.rocket.R;
import com.kakao.rocket.databinding.FeedActivityItemBinding;
import com.kakao.rocket.model.PostItemType;
import com.kakao.rocket.util.IntentUtils;

public class FeedUnknownItemLayout extends FeedPublishedPostLayout {
    public FeedUnknownItemLayout(Activity activity) {
        super(activity);
        feedItemType = PostItemType.unknown;

        // A ViewStub can be inflated only once, so the placeholder is set up here in the
        // constructor and stays fixed for the life of this row.
        getViewBinding().llObjectViewStub.setLayoutResource(R.layout.feed_activity_unknown_object);
        View inflatedLayout = getViewBinding().llObjectViewStub.inflate();
        inflatedLayout.findViewById(R.id.root_unknown).setOnClickListener(v -> {
            Intent intent = IntentUtils.getPackageMarketDetailIntent();
            activity.startActivity(intent);
        });
    }
}

/*
 * Shows the detail screen of one post. The constructor wraps a DraftPostContentLayout in a
 * ScrollView inside the refresh layout. setData fills that content and decides whether the
 * feedback bar with post-setting labels is attached to it. The feedback bar binding comes from
 * setFeedbackBinding and has to be set before setData, because setData and both settings helpers
 * read it without a null check. scrollToMedia finds the same ScrollView again to jump to an image,
 * and processApiException closes the screen on HTTP 403.
 */
package com.kakao.rocket.ui.layout;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ScrollView;

import com.kakao.rocket.R;
import com.kakao.rocket.annotation.LayoutId;
import com.kakao.rocket.api.ApiException;
import com.kakao.rocket.databinding.DraftPostLayoutBinding;
import com.kakao.rocket.databinding.FeedbackCountsLayoutBinding;
import com.kakao.rocket.model.DraftPost;
import com.kakao.rocket.model.PublishedPost;
import com.kakao.rocket.model.ViolationType;

/**
 * 포스팅 상세 화면 레이아웃<br> 발행 예약 상세 화면 레이아웃<br>
 * Layout of post detail and scheduled post detail screen.
 */

@LayoutId(R.layout.draft_post_layout)
public class DraftPostLayout extends AbsLayout<DraftPostLayoutBinding> {

    /**
     * Content view built in the constructor with pins hidden. setData forwards the post to it, and
     * it hosts or drops the feedback root.
     */
    DraftPostContentLayout postContentLayout;
    FeedbackCountsLayoutBinding feedbackBinding;
    /**
     * When true, a 403 is reported as handled after the toast and finish. When false, the same 403
     * is still passed on to the superclass handler afterwards.
     */
    public boolean isCatchException = false;

    public DraftPostLayout(Activity activity) {
        super(activity);

        postContentLayout = new DraftPostContentLayout(activity, false);
        postContentLayout.setPinVisibility(false);
        // MATCH_PARENT width with WRAP_CONTENT height lets the content grow taller than the
        // screen, which gives the ScrollView something to scroll.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        postContentLayout.getView().setLayoutParams(layoutParams);

        ScrollView scrollView = new ScrollView(activity);
        scrollView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        scrollView.addView(postContentLayout.getView() , ViewGroup.LayoutParams.MATCH_PARENT , ViewGroup.LayoutParams.WRAP_CONTENT);
        // scrollToMedia finds this ScrollView by scanning the refresh layout's children for the
        // first ScrollView, so another ScrollView added ahead of it would be picked instead.
        refreshLayout().addView(scrollView);
    }

    /**
     * True when at least one setting label will be shown; it checks the same four conditions that
     * updatePostSettings turns into labels.
     */
    private boolean hasPostSettings(DraftPost post) {
        return !post.commentable || post.unlisted || post.adultOnly || post.isPrivate;
    }

    /**
     * Hides the setting labels and bullets and detaches the feedback root from the content;
     * setData uses this for a draft that has no settings to show.
     */
    private void removePostSettings() {
        feedbackBinding.tvNotCommentable.setVisibility(View.GONE);
        feedbackBinding.ivBullet1.setVisibility(View.GONE);
        feedbackBinding.tvMessageOnly.setVisibility(View.GONE);
        feedbackBinding.ivBullet2.setVisibility(View.GONE);

        feedbackBinding.tvAdultOnly.setVisibility(View.GONE);

        postContentLayout.removeFeedbackView(feedbackBinding.getRoot());
    }

    /**
     * Resets all seven views to GONE, then turns on each label whose setting applies, in the fixed
     * order not-commentable, message-only, private, adult-only. A bullet before a label appears
     * only if an earlier label is already visible, so bullets only sit between labels. Example:
     * unlisted and adultOnly alone give message-only, ivBullet3 and adult-only, with ivBullet1 and
     * ivBullet2 left hidden.
     */
    private void updatePostSettings(DraftPost post) {
        feedbackBinding.tvNotCommentable.setVisibility(View.GONE);
        feedbackBinding.ivBullet1.setVisibility(View.GONE);
        feedbackBinding.tvMessageOnly.setVisibility(View.GONE);
        feedbackBinding.ivBullet2.setVisibility(View.GONE);

        feedbackBinding.tvPrivate.setVisibility(View.GONE);
        feedbackBinding.ivBullet3.setVisibility(View.GONE);
        feedbackBinding.tvAdultOnly.setVisibility(View.GONE);

        if (!post.commentable) {
            feedbackBinding.tvNotCommentable.setVisibility(View.VISIBLE);
        }

        if (post.unlisted) {
            if (feedbackBinding.tvNotCommentable.getVisibility() == View.VISIBLE) {
                feedbackBinding.ivBullet1.setVisibility(View.VISIBLE);
            }
            feedbackBinding.tvMessageOnly.setVisibility(View.VISIBLE);
        }

        if (post.isPrivate) {
            if (feedbackBinding.tvNotCommentable.getVisibility() == View.VISIBLE
                    || feedbackBinding.tvMessageOnly.getVisibility() == View.VISIBLE) {
                feedbackBinding.ivBullet2.setVisibility(View.VISIBLE);
            }
            feedbackBinding.tvPrivate.setVisibility(View.VISIBLE);
        }

        if (post.adultOnly) {
            if (feedbackBinding.tvNotCommentable.getVisibility() == View.VISIBLE
                    || feedbackBinding.tvMessageOnly.getVisibility() == View.VISIBLE
                    || feedbackBinding.tvPrivate.getVisibility() == View.VISIBLE) {
                feedbackBinding.ivBullet3.setVisibility(View.VISIBLE);
            }
            feedbackBinding.tvAdultOnly.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public DraftPostLayoutBinding createViewBinding(View view) {
        return DraftPostLayoutBinding.bind(view);
    }

    /**
     * For an HTTP 403 the user sees a toast and the activity is finished, and the result then
     * depends on isCatchException. A null exception, other kinds and other HTTP codes go straight
     * to the superclass.
     */
    @Override
    public boolean processApiException(ApiException ex, ViolationType[] violationTypes) {
        if (ex != null) {
            switch (ex.kind) {
                case HTTP:
                    switch (ex.httpErrorCode) {
                        case 403:
                            showToast(R.string.error_message_for_403);
                            getActivity().finish();
                            if(isCatchException) {
                                return true;
                            }
                    }
                    break;
            }
        }

        return super.processApiException(ex, violationTypes);
    }

    /**
     * Negative indexes are ignored. The scroll waits for the next global layout so the image has a
     * position, then waits a further 100 ms before measuring.
     */
    public void scrollToMedia(int index) {
        if (index < 0)
            return;
        final View view = postContentLayout.getTargetImage(index);
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                view.postDelayed(()->{
                    // The offset is the image's vertical position in the window minus the
                    // ScrollView's top on screen. It is used as an absolute scrollTo y, with x
                    // fixed at 0.
                    int[] imageLocation = new int[2];
                    view.getLocationInWindow(imageLocation);
                    ScrollView scrollView = null;
                    for (int j = 0; j < refreshLayout().getChildCount(); j++) {
                        if (refreshLayout().getChildAt(j) instanceof ScrollView) {
                            scrollView = (ScrollView) refreshLayout().getChildAt(j);
                            break;
                        }
                    }
                    if (scrollView != null) {
                        int[] scrollViewLocation = new int[2];
                        scrollView.getLocationOnScreen(scrollViewLocation);
                        scrollView.scrollTo(0, imageLocation[1] - scrollViewLocation[1]);
                    }
                },100);
                // Removing the listener inside its own callback makes the scroll run once, on the
                // first layout pass after the call.
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    /**
     * Published posts, and drafts with any setting, get the divider shown and the share, comment
     * and comment-list controls hidden, so only the settings row remains before the bar is
     * attached. Drafts without settings have the bar removed.
     */
    public void setData(DraftPost post) {
        postContentLayout.setData(post);

        if (post instanceof PublishedPost || hasPostSettings(post)) {
            feedbackBinding.divider.setVisibility(View.VISIBLE);
            feedbackBinding.shareCountLayout.setVisibility(View.GONE);
            feedbackBinding.commentLayout.setVisibility(View.GONE);
            feedbackBinding.commentListController.setVisibility(View.GONE);
            feedbackBinding.lineCenter.setVisibility(View.GONE);

            updatePostSettings(post);
            postContentLayout.addFeedbackView(feedbackBinding.getRoot());
        } else {
            removePostSettings();
        }
    }

    public void setFeedbackBinding(FeedbackCountsLayoutBinding feedbackBinding) {
        this.feedbackBinding = feedbackBinding;
    }
}

/*
 * Builds the feed list row for draft and scheduled posts and defines the events it raises. bind
 * stores the post and fills the date, setting labels, capped body text and title. The constructor
 * wires the row click and the menu icon; both read the stored post at click time and post events
 * on the default EventBus. createLayout picks the subclass for a post type index. Subclasses
 * overwrite feedItemType after this constructor, which changes the player pause on click and
 * whether bind writes the accessibility description.
 */
package com.kakao.rocket.ui.layout;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.kakao.rocket.R;
import com.kakao.rocket.annotation.LayoutId;
import com.kakao.rocket.application.ApplicationHelper;
import com.kakao.rocket.core.common.util.DateUtil;
import com.kakao.rocket.databinding.FeedDraftPostItemBinding;
import com.kakao.rocket.event.PostDataChangedEvent;
import com.kakao.rocket.log.Logger;
import com.kakao.rocket.model.DraftPost;
import com.kakao.rocket.model.ListAction;
import com.kakao.rocket.model.Post;
import com.kakao.rocket.model.PostItemType;
import com.kakao.rocket.model.ScheduledPost;
import com.kakao.rocket.util.DecoratorUtils;
import com.kakao.rocket.util.DialogUtils;
import org.apache.commons.lang3.time.FastDateFormat;
import com.kakao.rocket.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Feed list item layout of draft and scheduled posts.<br>
 * Menu: 1. 지금 발행<br> 2. 수정하기<br> 3. 삭제하기
 */
@LayoutId(R.layout.feed_draft_post_item)
public class FeedDraftPostLayout extends FeedItemLayout<DraftPost, FeedDraftPostItemBinding> {

    public static final int FEED_CONTENT_MAX_LINE = 10000;
    /**
     * Line caps for the body text. bind picks one by whether the post's type is text and whether
     * its title is blank, and a visible title takes two lines from each pair.
     */
    public static final int MAXLINE_FEED_ACTIVITY_WITHOUT_OBJECT_TITLE = 12;
    public static final int MAXLINE_FEED_ACTIVITY_WITHOUT_OBJECT_NOTITLE = 14;
    public static final int MAXLINE_FEED_ACTIVITY_WITH_OBJECT_TITLE = 2;
    public static final int MAXLINE_FEED_ACTIVITY_WITH_OBJECT_NOTITLE = 4;

    /**
     * Scheduled posts show their publish time followed by the scheduled-time label, other drafts
     * show their creation time. A null time leaves tvDate unchanged.
     */
    @Override
    public void bind(DraftPost post) {
        this.post = post;

        if (post instanceof ScheduledPost) {
            String scheduledTime = getContext().getString(R.string.post_unpublished_scheduled_time);
            if (post.publishAt != null) {
                V.tvDate.setText(DateUtil.formatPostDisplayDateNoSkip(getContext(), post.publishAt) + " " + scheduledTime);
            }
        } else {
            if (post.createdAt != null) {
                V.tvDate.setText(DateUtil.formatPostDisplayDateNoSkip(getContext(), post.createdAt));
            }
        }

        V.layPostStatus.setVisibility(arePostSettingsVisible() ? View.VISIBLE : View.GONE);
        updatePostSettings();

        CharSequence content = DecoratorUtils.getDecoratedTextForTextView(post.contents);
        // Empty decorated text is still set, so text from an earlier bind does not remain, and the
        // view is then hidden.
        if (TextUtils.isEmpty(content)) {
            V.content.setText(content);
            V.content.setVisibility(View.GONE);
        } else {
            V.content.setVisibility(View.VISIBLE);
            V.content.setText(content);
            boolean isTitleEmpty = StringUtils.isBlank(post.title);

            // The cap follows the post's own type, not feedItemType. Example: a text post with a
            // blank title gets 14 lines, and an image post with a title gets 2.
            if (PostItemType.text.eq(post.getType().name())) {
                V.content.setMaxLines(isTitleEmpty ? MAXLINE_FEED_ACTIVITY_WITHOUT_OBJECT_NOTITLE : MAXLINE_FEED_ACTIVITY_WITHOUT_OBJECT_TITLE);

            } else {
                V.content.setMaxLines(isTitleEmpty ? MAXLINE_FEED_ACTIVITY_WITH_OBJECT_NOTITLE : MAXLINE_FEED_ACTIVITY_WITH_OBJECT_TITLE);
            }
        }

        updateTitle();

        // Only text rows build the description here; image rows call setContentDescription with
        // their own preview text after this bind returns.
        if (ApplicationHelper.isAccessibilityEnabled() && feedItemType == PostItemType.text) {
            setContentDescription(null);
        }
    }

    @Override
    public FeedDraftPostItemBinding createViewBinding(View view) {
        return FeedDraftPostItemBinding.bind(view);
    }

    /**
     * feedItemType starts as text and subclass constructors overwrite it after this runs. The
     * listeners read it at click time, so they see the subclass value.
     */
    public FeedDraftPostLayout(Activity activity) {
        super(activity);
        feedItemType = PostItemType.text;
        V.rlActivity.setOnClickListener(view -> {
            Logger.d("onClick() " + FeedDraftPostLayout.this.getView().getClass().getSimpleName() + ", " + FeedDraftPostLayout.this.getView());
            if (post instanceof ScheduledPost) {
                EventBus.getDefault().post(new ScheduledFeedClickEvent(post));
            } else {
                EventBus.getDefault().post(new DraftFeedClickEvent(post));
            }
            if (feedItemType == PostItemType.video || feedItemType == PostItemType.link) {
                doPlayerPause();
            }
        });

        // Passes whether the stored post is a ScheduledPost, which getActions uses to tag each
        // event as Scheduled or Draft.
        V.iconMenu.setOnClickListener(view -> DialogUtils.showListDialog(getContext(), getActions(post instanceof ScheduledPost)));
    }

    private boolean arePostSettingsVisible() {
        return !post.commentable || post.unlisted || post.adultOnly || post.isPrivate;
    }

    /**
     * The index goes through PostItemType.values(), so an index outside the enum range throws
     * ArrayIndexOutOfBoundsException instead of reaching the default branch. The default branch
     * covers only constants without their own case. For card, isMyPostViewer is passed on as the
     * scheduled flag and is unboxed, so a null value throws.
     */
    public static FeedDraftPostLayout createLayout(Activity activity, int postItemTypeIndex, Boolean isMyPostViewer) {
        PostItemType type = PostItemType.values()[postItemTypeIndex];

        switch (type) {
            case text:
                return new FeedDraftPostLayout(activity);
            case image:
                return new FeedImageDraftPostLayoutKo(activity);
            case link:
                return new FeedLinkDraftPostLayout(activity);
            case video:
                return new FeedVideoDraftPostLayout(activity);
            case card:
                return new FeedCardDraftPostLayout(activity , isMyPostViewer);
            default:
                return new FeedUnknownDraftPostLayout(activity);
        }
    }

    /**
     * Builds three menu entries in order: publish now, edit, delete. Each posts a
     * PostDataChangedEvent with the stored post, this layout's runtime class name and null as the
     * last argument, and each callback returns null. The flag selects Kind.Scheduled or
     * Kind.Draft.
     */
    private List<ListAction> getActions(Boolean isMyPostViewer) {
        final ArrayList<ListAction> actions = new ArrayList<>();

        actions.add(new ListAction("지금발행", () -> {
            EventBus.getDefault().post(new PostDataChangedEvent(post,
                    PostDataChangedEvent.Type.post_publication_requested,
                    isMyPostViewer.booleanValue() ? PostDataChangedEvent.Kind.Scheduled : PostDataChangedEvent.Kind.Draft,
                    FeedDraftPostLayout.this.getClass().getSimpleName(),
                    null));
            return null;
        }));

        // 수정
        actions.add(new ListAction("수정하기", () -> {
            EventBus.getDefault().post(new PostDataChangedEvent(post,
                    PostDataChangedEvent.Type.post_edit_requested,
                    isMyPostViewer.booleanValue() ? PostDataChangedEvent.Kind.Scheduled : PostDataChangedEvent.Kind.Draft,
                    FeedDraftPostLayout.this.getClass().getSimpleName(),
                    null));
            return null;
        }));
        // 삭제
        actions.add(new ListAction("삭제하기", () -> {
            EventBus.getDefault().post(new PostDataChangedEvent(post,
                    PostDataChangedEvent.Type.post_delete_requested,
                    isMyPostViewer.booleanValue() ? PostDataChangedEvent.Kind.Scheduled : PostDataChangedEvent.Kind.Draft,
                    FeedDraftPostLayout.this.getClass().getSimpleName(),
                    null));
            return null;
        }));
        return actions;
    }

    /**
     * Row-click event; the constructor's listener posts this one for a ScheduledPost and
     * DraftFeedClickEvent otherwise.
     */
    public static class ScheduledFeedClickEvent {
        public final Post post;

        public ScheduledFeedClickEvent(Post post) {
            this.post = post;
        }
    }

    public static class DraftFeedClickEvent {
        public final Post post;

        public DraftFeedClickEvent(Post post) {
            this.post = post;
        }
    }

    public static class ScheduledMenuClickEvent {
        public final int postId;

        public ScheduledMenuClickEvent(int postId) {
            this.postId = postId;
        }
    }

    public static class DraftMenuClickEvent {
        public final int postId;

        public DraftMenuClickEvent(int postId) {
            this.postId = postId;
        }
    }

    /**
     * Same rule as the detail screen: all seven views start GONE, then labels turn on in order,
     * with a bullet only after an earlier visible label. Example: only commentable false and
     * isPrivate gives tvNotCommentable, ivBullet2 and tvPrivate.
     */
    private void updatePostSettings() {
        V.tvNotCommentable.setVisibility(View.GONE);
        V.ivBullet1.setVisibility(View.GONE);
        V.tvMessageOnly.setVisibility(View.GONE);
        V.ivBullet2.setVisibility(View.GONE);

        V.tvPrivate.setVisibility(View.GONE);
        V.ivBullet3.setVisibility(View.GONE);
        V.tvAdultOnly.setVisibility(View.GONE);

        if (!post.commentable) {
            V.tvNotCommentable.setVisibility(View.VISIBLE);
        }

        if (post.unlisted) {
            if (V.tvNotCommentable.getVisibility() == View.VISIBLE) {
                V.ivBullet1.setVisibility(View.VISIBLE);
            }
            V.tvMessageOnly.setVisibility(View.VISIBLE);
        }

        if (post.isPrivate) {
            if (V.tvNotCommentable.getVisibility() == View.VISIBLE
                    || V.tvMessageOnly.getVisibility() == View.VISIBLE) {
                V.ivBullet2.setVisibility(View.VISIBLE);
            }
            V.tvPrivate.setVisibility(View.VISIBLE);
        }

        if (post.adultOnly) {
            if (V.tvNotCommentable.getVisibility() == View.VISIBLE
                    || V.tvMessageOnly.getVisibility() == View.VISIBLE
                    || V.tvPrivate.getVisibility() == View.VISIBLE) {
                V.ivBullet3.setVisibility(View.VISIBLE);
            }
            V.tvAdultOnly.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The title text is always set, but the view is hidden when the title is blank.
     */
    private void updateTitle() {
        boolean isTitleBlank = StringUtils.isBlank(post.title);
        V.title.setText(post.title);
        V.title.setVisibility(isTitleBlank ? View.GONE : View.VISIBLE);
    }

    /**
     * Builds the row's accessibility text: date, title, body and optional preview, each followed
     * by a newline, with blank parts skipped. The date is publishAt for scheduled posts and
     * createdAt otherwise, shown as month, day, AM/PM marker and 12-hour time.
     */
    public void setContentDescription(String previewText) {
        StringBuilder sb = new StringBuilder();

        FastDateFormat dateFormat = FastDateFormat.getInstance("MM월 dd일 a h:mm");
        Object date = post instanceof ScheduledPost ? post.publishAt : post.createdAt;
        if (date != null) {
            sb.append(dateFormat.format(date));
            sb.append("\n");
        }

        if (StringUtils.isBlank(V.title.getText()) == false) {
            sb.append(V.title.getText());
            sb.append("\n");
        }

        // Reads the body back from the content view, so it reflects what bind set. A body over 100
        // characters is cut: 150 characters become the first 100, a newline, then the omitted-text
        // notice.
        String text = V.content.getText().toString();
        if (StringUtils.isBlank(text) == false) {
            if (text.length() > 100) {
                sb.append(text.substring(0, 100));
                sb.append("\n");
                sb.append(getActivity().getString(R.string.feed_desc_text_omitted));
            } else {
                sb.append(text);
            }
            sb.append("\n");
        }

        if (previewText != null) {
            sb.append(previewText);
            sb.append("\n");
        }

        V.rlActivity.setContentDescription(sb.toString());
    }

    /**
     * Does nothing here; the row and image click handlers call it only when feedItemType is video
     * or link.
     */
    public void doPlayerPause() {

    }
}

/*
 * Binds a published post into the shared feed_activity_item row. It fills the date, the trimmed
 * content with a line limit chosen by post type, the title, the feedback counts, the blind banner,
 * the post-settings labels and the notice badge, and sets click handlers that post events on the
 * EventBus. createLayout picks the subclass for each item type; subclasses call this bind first
 * and then fill their own object area and accessibility text. setContentDescription reads back the
 * texts that bind placed in the views, so it must run after bind.
 */
package com.kakao.rocket.ui.layout;

import android.app.Activity;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.BulletSpan;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.kakao.rocket.R;
import com.kakao.rocket.annotation.LayoutId;
import com.kakao.rocket.application.ApplicationHelper;
import com.kakao.rocket.core.common.util.DateUtil;
import com.kakao.rocket.databinding.FeedActivityItemBinding;
import com.kakao.rocket.log.Logger;
import com.kakao.rocket.model.Post;
import com.kakao.rocket.model.PostItemType;
import com.kakao.rocket.model.PublishedPost;
import com.kakao.rocket.util.DecoratorUtils;
import org.apache.commons.lang3.time.FastDateFormat;
import com.kakao.rocket.util.MetricsUtils;
import com.kakao.rocket.util.StringUtils;
import com.kakao.rocket.widget.span.PostFeedbackCountSpan;

import java.io.StringReader;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import org.apache.commons.io.IOUtils;

import com.squareup.phrase.Phrase;

@LayoutId(R.layout.feed_activity_item)
public class FeedPublishedPostLayout extends FeedItemLayout<PublishedPost, FeedActivityItemBinding> {

    public FeedPublishedPostLayout(Activity activity) {
        super(activity);
        feedItemType = PostItemType.text;
        // The blind banner starts hidden; bind shows it only for blinded posts.
        V.includeBlind.getRoot().setVisibility(View.GONE);
    }

    @Override
    public FeedActivityItemBinding createViewBinding(View convertView) {
        return FeedActivityItemBinding.bind(convertView);
    }

    @Override
    public void bind(PublishedPost post) {
        this.post = post;
        // post must be assigned before this call, because onVisible reads post.id for its log
        // line.
        onVisible();

        // Listeners are reset on every bind because rows are reused. Video and link rows also
        // pause their player when the row is tapped.
        V.rlActivity.setOnClickListener(v -> {
            Logger.d(":::setOnClickListener() - " + post.title + ", id:" + post.id);
            EventBus.getDefault().post(new FeedClickEvent(post.id));

            if (PostItemType.video == feedItemType || PostItemType.link == feedItemType) {
                doPlayerPause();
            }
        });

        V.iconStat.setVisibility(View.VISIBLE);
        V.iconStat.setOnClickListener(v -> EventBus.getDefault().post(new StatClickEvent(post.id)));

        if (post.pinned) {
            V.iconPin.setVisibility(View.VISIBLE);
            V.iconPin.setOnClickListener(v -> EventBus.getDefault().post(new PinIconClickEvent()));
        } else {
            V.iconPin.setVisibility(View.GONE);
        }

        // A null publishedAt leaves tvDate unchanged, so a reused row keeps its earlier date text.
        if (post.publishedAt != null) {
            V.tvDate.setText(
                    DateUtil.formatPostDisplayDate(getContext(), post.publishedAt.getTime(), 0)
            );
        }

        CharSequence trimmedText = DecoratorUtils.getDecoratedTextForTextView(post.contents);
        // Empty decorated text hides the content view. Otherwise the text is trimmed of outer
        // whitespace before it is shown.
        if (TextUtils.isEmpty(trimmedText)) {
            V.content.setText(trimmedText);
            V.content.setVisibility(View.GONE);
        } else {
            V.content.setVisibility(View.VISIBLE);
            V.content.setText(trimmedText.toString().trim());

            StringUtils.isBlank(post.title);
            // Only posts whose type name matches text get 14 lines; any other type, or a null
            // type, gets 4. This limit also decides how many lines the spoken description reads.
            if (post.getType() != null && PostItemType.text.eq(post.getType().name())) {
                V.content.setMaxLines(FeedItemLayout.MAXLINE_FEED_POST_ONLY_TEXT);
            } else {
                V.content.setMaxLines(FeedItemLayout.MAXLINE_FEED_POST_WITH_OBJECT);
            }
        }

        // Counts must be set before any description is built, since setContentDescription reads
        // the count texts back from the views.
        updateTitle();
        updateFeedbackCount();

        // Only plain text rows describe themselves here; subclasses set their own description
        // after super.bind returns.
        if (ApplicationHelper.isAccessibilityEnabled() && feedItemType == PostItemType.text) {
            setContentDescription(null);
        }

        // Image rows hide lineRemover; every other type shows it.
        switch (feedItemType) {
            case image:
                V.lineRemover.setVisibility(View.GONE);
                break;
            default:
                V.lineRemover.setVisibility(View.VISIBLE);
                break;
        }

        // Rights-infringement blinds (type t) print the creation date; every other blind prints
        // the blind date. The description panel starts collapsed on each bind.
        if (post.isBlinded()) {
            if (Post.BlindType.t == post.blindType) {
                V.includeBlind.tvBlind.setText(R.string.label_blind_for_rights_infringement);
                CharSequence blindDesc = Phrase.from(getContext(), R.string.text_blind_desc_for_rights_infringement)
                        .put("date", DateUtil.getPrintableDateForBlind(post.createdAt))
                        .format();
                V.includeBlind.tvBlindDesc.setText(blindDesc);
            } else {
                V.includeBlind.tvBlind.setText(R.string.label_blind);
                CharSequence blindDesc = Phrase.from(getContext(), R.string.text_blind_desc_for_hidden)
                        .put("date", DateUtil.getPrintableDateForBlind(post.blindedAt))
                        .format();
                V.includeBlind.tvBlindDesc.setText(blindDesc);
            }
            V.includeBlind.iconBlindArrow.setSelected(false);
            V.includeBlind.layDesc.setVisibility(View.GONE);
            // Toggles the blind description open and closed
            V.includeBlind.getRoot().setOnClickListener(v -> {
                // The arrow's selected state is the only record of whether the panel is open.
                if (V.includeBlind.iconBlindArrow.isSelected()) {
                    V.includeBlind.layDesc.setVisibility(View.GONE);
                    V.includeBlind.iconBlindArrow.setSelected(false);
                } else {
                    V.includeBlind.layDesc.setVisibility(View.VISIBLE);
                    V.includeBlind.iconBlindArrow.setSelected(true);
                }
            });
            V.includeBlind.getRoot().setVisibility(View.VISIBLE);
        } else {
            V.includeBlind.getRoot().setVisibility(View.GONE);
        }

        // The settings container is shown when the post is not commentable, unlisted, adult-only
        // or private. Unlisted posts also hide the share count.
        V.layPostSettings.setVisibility(arePostSettingsVisible() ? View.VISIBLE : View.GONE);
        updatePostSettings();
        if (post.unlisted) {
            V.shareCountLayout.setVisibility(View.GONE);
        } else {
            V.shareCountLayout.setVisibility(View.VISIBLE);
        }

        V.commentLayout.setVisibility(post.commentable ? View.VISIBLE : View.GONE);

        // The bullet span covers only the first character of the notice string and uses a 5 dp gap
        // in gray, so the string must not be empty.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(getContext().getString(R.string.notice));
        spannableStringBuilder.setSpan(
                new BulletSpan(
                        MetricsUtils.dipToPixel(5.0f),
                        ContextCompat.getColor(getContext(), R.color.gray_aaaaaa)
                ), 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        V.tvNotice.setText(spannableStringBuilder);
        V.tvNotice.setVisibility(post.isNotice ? View.VISIBLE : View.GONE);
    }

    /**
     * Every label and bullet is reset to GONE first because the row is reused. A bullet goes
     * before a label only when some earlier label is visible. For example, a post that is not
     * commentable and adult-only shows tvNotCommentable, ivBullet3 and tvAdultOnly, and no bullet
     * appears before the first label.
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
            if (V.tvNotCommentable.getVisibility() == View.VISIBLE ||
                    V.tvMessageOnly.getVisibility() == View.VISIBLE) {
                V.ivBullet2.setVisibility(View.VISIBLE);
            }
            V.tvPrivate.setVisibility(View.VISIBLE);
        }
        if (post.adultOnly) {
            if (V.tvNotCommentable.getVisibility() == View.VISIBLE ||
                    V.tvMessageOnly.getVisibility() == View.VISIBLE ||
                    V.tvPrivate.getVisibility() == View.VISIBLE) {
                V.ivBullet3.setVisibility(View.VISIBLE);
            }
            V.tvAdultOnly.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Uses the same four flags as updatePostSettings, so the container is visible exactly when at
     * least one label is.
     */
    private boolean arePostSettingsVisible() {
        return !post.commentable ||
                post.unlisted ||
                post.adultOnly ||
                post.isPrivate;
    }

    /**
     * Joins the setting strings and inserts a spaced bullet separator only after a non-empty
     * prefix, so the result never starts with a separator.
     */
    private String getPostSettingsText() {
        StringBuilder settings = new StringBuilder();
        if (!post.commentable) {
            settings.append(getContext().getString(R.string.plus_post_settings_no_commentable));
        }
        if (post.unlisted) {
            if (settings.length() > 0) {
                settings.append(" \u2022 ");
            }
            settings.append(getContext().getString(R.string.plus_post_settings_message_only));
        }
        if (post.adultOnly) {
            if (settings.length() > 0) {
                settings.append(" \u2022 ");
            }
            settings.append(getContext().getString(R.string.plus_post_settings_age_restricted));
        }
        if (!post.isPrivate) {
            if (settings.length() > 0) {
                settings.append(" \u2022 ");
            }
            settings.append(getContext().getString(R.string.plus_post_settings_private));
        }
        return settings.toString().trim();
    }

    private void updateTitle() {
        // The title text is set even when blank, so a reused row never keeps an old title; the
        // view is hidden when the title is blank.
        boolean blankTitle = StringUtils.isBlank(post.title);

        V.title.setText(post.title);
        V.title.setVisibility(blankTitle ? View.GONE : View.VISIBLE);
    }

    private void updateFeedbackCount() {
        // Counts are zeroed on the model object itself, so any later reader of this post also sees
        // 0.
        if (post.isBlinded()) {
            post.commentCount = 0;
            post.likeCount = 0;
            post.shareCount = 0;
        }

        // Each count is wrapped by PostFeedbackCountSpan.from and placed into the num slot of its
        // own phrase.
        V.commentCount.setText(
                Phrase.from(getContext(), R.string.post_feedback_comment_count)
                        .put("num", PostFeedbackCountSpan.from(post.commentCount))
                        .format()
        );

        V.likeCount.setText(
                Phrase.from(getContext(), R.string.post_feedback_like_count)
                        .put("num", PostFeedbackCountSpan.from(post.likeCount))
                        .format()
        );

        V.shareCount.setText(
                Phrase.from(getContext(), R.string.post_feedback_share_count)
                        .put("num", PostFeedbackCountSpan.from(post.shareCount))
                        .format()
        );
    }

    /**
     * Does nothing here; the link row overrides it, and the row click calls it for video and link
     * types.
     */
    public void doPlayerPause() {

    }

    /**
     * itemType is an ordinal into PostItemType.values(); a value outside that range throws
     * ArrayIndexOutOfBoundsException. Enum constants without a case fall back to
     * FeedUnknownItemLayout.
     */
    public static FeedPublishedPostLayout createLayout(Activity activity, int itemType) {
        PostItemType postItemType = PostItemType.values()[itemType];

        switch (postItemType) {
            case link:
                return new FeedLinkPublishedPostLayout(activity);
            case image:
                return new FeedImagePublishedPostLayoutKo(activity);
            case video:
                return new FeedVideoPublishedPostLayout(activity);
            case text:
                return new FeedPublishedPostLayout(activity);
            case card:
                return new FeedCardPublishedPostLayout(activity);
            default:
                return new FeedUnknownItemLayout(activity);
        }
    }

    /**
     * Builds the spoken text in this order: date, title, content, additionalDesc, then the like,
     * comment and share counts, each ending with a newline. The result goes on rlActivity, and the
     * content part alone also goes on the content view.
     */
    public void setContentDescription(String additionalDesc) {
        StringBuilder desc = new StringBuilder();
        if (post.publishedAt != null) {
            // FastDateFormat caches instances per pattern, so calling getInstance on every call
            // does not rebuild the formatter.
            desc.append(FastDateFormat.getInstance("MM월 dd일 a h:mm").format(post.publishedAt))
                    .append("\n");
        }
        if (!StringUtils.isBlank(V.title.getText())) {
            desc.append(V.title.getText())
                    .append("\n");
        }

        CharSequence originContents = V.content.getText();
        StringBuilder contentDescStr = new StringBuilder();
        String contentStr = originContents.toString();

        if (!StringUtils.isBlank(contentStr)) {
            try {
                List<String> lines = IOUtils.readLines(new StringReader(contentStr));
                int maxLines = V.content.getMaxLines();

                if (lines.size() > V.content.getMaxLines()) {
                    for (int i = 0; i < maxLines; i++) {
                        contentDescStr.append(lines.get(i));
                    }

                    contentDescStr.append("\n")
                            .append(getActivity().getString(R.string.feed_desc_text_omitted));

                } else {
                    contentDescStr.append(contentStr);
                }

            } catch (Exception e) {
                // If splitting fails, the whole content is read as it is.
                contentDescStr.append(contentStr);
            }
        }

        desc.append(contentDescStr);

        V.content.setContentDescription(contentDescStr.toString());

        // Subclasses pass their own text here, such as the image count or link details; null adds
        // nothing.
        if (additionalDesc != null) {
            desc.append(additionalDesc)
                    .append("\n");
        }

        // A blank count text is skipped, so no empty line is spoken.
        if (!StringUtils.isBlank(V.likeCount.getText())) {
            desc.append(V.likeCount.getText())
                    .append("\n");
        }

        if (!StringUtils.isBlank(V.commentCount.getText())) {
            desc.append(V.commentCount.getText())
                    .append("\n");
        }

        if (!StringUtils.isBlank(V.shareCount.getText())) {
            desc.append(V.shareCount.getText())
                    .append("\n");
        }

        V.rlActivity.setContentDescription(desc.toString());
    }

    /**
     * Posted when the row is tapped; it carries only the post id.
     */
    public static class FeedClickEvent {

        public final int postId;

        @SuppressWarnings("unused")
        public FeedClickEvent(int postId) {
            this.postId = postId;
        }
    }

    public static class StatClickEvent {

        public final int postId;

        @SuppressWarnings("unused")
        public StatClickEvent(int postId) {
            this.postId = postId;
        }
    }

    public static class PinIconClickEvent {

    }

    @SuppressWarnings("unused")
    public static class ShareClickEvent {
        public final long id;

        public ShareClickEvent(long id) {
            this.id = id;
        }
    }

    @SuppressWarnings("unused")
    public static class CommentClickEvent {
        public final long id;
        public final boolean focus;

        public CommentClickEvent(long id, boolean focus) {
            this.id = id;
            this.focus = focus;
        }
    }

    @SuppressWarnings("unused")
    public static class UnlistedHelpEvent {

    }
}

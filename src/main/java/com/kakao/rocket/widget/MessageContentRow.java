/*
 * A table row made of two inflated halves. The left half holds a label, an item image, an image
 * description and a VOD icon; the right half holds the title, description, image, extra-info lines
 * and an arrow. Each setter fills one child view and makes it VISIBLE, and nothing here hides them
 * again, so a row is built by calling just the setters it needs. The spacer between title and
 * description is shown only once both are visible; setTitle and setDesc each check for the other,
 * so their call order does not matter.
 */
package com.kakao.rocket.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TableRow;

import com.bumptech.glide.Glide;
import com.kakao.rocket.R;
import com.kakao.rocket.databinding.MessageContentTableRowLeftBinding;
import com.kakao.rocket.databinding.MessageContentTableRowRightBinding;
import com.kakao.rocket.util.MetricsUtils;
import com.kakao.rocket.util.ViewUtilsKtKt;

import org.apache.commons.lang3.StringUtils;

import kotlin.Unit;

public class MessageContentRow extends TableRow {
    /**
     * Kept for the Glide loads in setImage and setItemImage.
     */
    Context context;
    private final MessageContentTableRowLeftBinding leftBinding;
    private final MessageContentTableRowRightBinding rightBinding;

    public MessageContentRow(Context context) {
        this(context,null);
    }
    public MessageContentRow(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        // Both halves are inflated without a parent and added by hand, so the left half gets the
        // row's default layout params.
        leftBinding = MessageContentTableRowLeftBinding.inflate(LayoutInflater.from(context), null, false);
        addView(leftBinding.getRoot());

        rightBinding = MessageContentTableRowRightBinding.inflate(LayoutInflater.from(context), null, false);
        // Weight 1 lets the right half take whatever width the left half leaves.
        TableRow.LayoutParams params = new TableRow.LayoutParams();
        params.weight = 1;
        rightBinding.getRoot().setLayoutParams(params);
        addView(rightBinding.getRoot());

        setBackgroundResource(R.drawable.bg_message_table_row);
        // 10dp above and below, converted to pixels; clearTopPadding keeps only the bottom part.
        setPadding(0, MetricsUtils.dipToPixel(10), 0, MetricsUtils.dipToPixel(10));
    }

    public void setDesc(CharSequence desc, int maxLines) {
        // The max line count is applied even when setDesc returned early for empty text.
        setDesc(desc);
        rightBinding.txtDesc.setMaxLines(maxLines);
    }

    public void setDesc(CharSequence desc) {
        // Null or empty text leaves the description view and the spacer untouched.
        if (desc == null || desc.toString().isEmpty()) {
            return;
        }

        rightBinding.txtDesc.setText(desc);
        rightBinding.txtDesc.setVisibility(VISIBLE);
        if (rightBinding.txtTitle.getVisibility() == VISIBLE) {
            rightBinding.marginTitleDesc.setVisibility(VISIBLE);
        }
    }

    public void setExtraInfo(String title, String params) {
        // A null title gives a fixed placeholder text; otherwise the text is "title : params",
        // e.g. "Home : id=5", shown on one ellipsized line.
        setExtraInfo(title == null ? "링크 설정 안함" : title + " : " + params);
    }

    /**
     * This overload writes to the right half; a String argument resolves to setImageDesc(String),
     * which writes to the left half instead.
     */
    public void setImageDesc(CharSequence desc) {
        if (desc == null) {
            return;
        }

        rightBinding.imageDesc.setText(desc);
        rightBinding.imageDesc.setVisibility(VISIBLE);
    }

    public void setExtraInfo(String text) {
        rightBinding.txtExtraInfo.setMaxLines(1);
        rightBinding.txtExtraInfo.setEllipsize(TextUtils.TruncateAt.END);
        rightBinding.txtExtraInfo.setText(text);
        rightBinding.txtExtraInfo.setVisibility(VISIBLE);
    }

    public void setExtraInfo(String text, int line) {
        rightBinding.txtExtraInfo.setMaxLines(line);
        // More than one line turns ellipsizing off; a count of 1 or less keeps the end ellipsis.
        if (line > 1) {
            rightBinding.txtExtraInfo.setEllipsize(null);
        } else {
            rightBinding.txtExtraInfo.setEllipsize(TextUtils.TruncateAt.END);
        }

        rightBinding.txtExtraInfo.setText(text);
        rightBinding.txtExtraInfo.setVisibility(VISIBLE);
    }

    public void setExtraInfoCoupon(String text) {
        rightBinding.txtExtraInfoCoupon.setText(text);
        rightBinding.txtExtraInfoCoupon.setVisibility(VISIBLE);
    }

    public void setExtraInfoPcLink(String text) {
        rightBinding.txtExtraInfoPcLink.setText(text);
        rightBinding.txtExtraInfoPcLink.setVisibility(VISIBLE);
    }

    public void setImage(String thumbnailUrl, ImageView.ScaleType scaleType) {
        rightBinding.image.setVisibility(View.VISIBLE);
        // A blank URL shows the image view with no load and CENTER_INSIDE; a null scaleType keeps
        // the current one.
        if(StringUtils.isNotBlank(thumbnailUrl)) {
            Glide.with(context).load(thumbnailUrl).into(rightBinding.image);
            if(scaleType != null) {
                rightBinding.image.setScaleType(scaleType);
            }
        } else {
            rightBinding.image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        }
    }

    public void setItemImage(int resId) {
        leftBinding.imgItem.setVisibility(VISIBLE);
        leftBinding.imgItem.setImageResource(resId);
        // The background is cleared only for resource images, not URL loads.
        leftBinding.imgItem.setBackground(null);
    }

    public void setItemImage(String thumbnailUrl, ImageView.ScaleType scaleType) {
        leftBinding.imgItem.setVisibility(VISIBLE);
        // Unlike setImage, a blank URL only reveals the view and leaves its scale type alone.
        if(StringUtils.isNotBlank(thumbnailUrl)) {
            Glide.with(context).load(thumbnailUrl).into(leftBinding.imgItem);
            if(scaleType != null) {
                leftBinding.imgItem.setScaleType(scaleType);
            }
        }
    }

    public void setLabel() {
        leftBinding.txtLabel.setText(R.string.message_content_item_title);
        leftBinding.txtLabel.setVisibility(VISIBLE);
    }

    public void setLabel(CharSequence label) {
        leftBinding.txtLabel.setText(label);
        leftBinding.txtLabel.setVisibility(VISIBLE);
    }

    public void setImageDesc(String text) {
        leftBinding.txtImageDesc.setText(text);
        leftBinding.txtImageDesc.setVisibility(VISIBLE);
    }

    public void setTitle(String title) {
        if(!StringUtils.isBlank(title)) {
            rightBinding.txtTitle.setText(title.trim());
            rightBinding.txtTitle.setVisibility(VISIBLE);
            if (rightBinding.txtDesc.getVisibility() == VISIBLE) {
                rightBinding.marginTitleDesc.setVisibility(VISIBLE);
            }
        }
    }

    public void clearBackground() {
        // Resource id 0 removes the row background.
        setBackgroundResource(0);
    }

    public void clearTopPadding() {
        setPadding(0, 0, 0, MetricsUtils.dipToPixel(10));
    }

    /**
     * Only shows or hides the arrow; super is not called, so the view's own clickable flag stays
     * as it was.
     */
    @Override
    public void setClickable(boolean clickable) {
        if(clickable) {
            rightBinding.arrow.setVisibility(View.VISIBLE);
        } else {
            rightBinding.arrow.setVisibility(View.GONE);
        }
    }

    public void setLinkClickListener(final View.OnClickListener listener) {
        // The same listener is attached to both halves; the lambdas return Unit.INSTANCE because
        // the helper takes a Kotlin function.
        ViewUtilsKtKt.setOnGentleClickListener(rightBinding.layoutRowRight, view -> {
            listener.onClick(view);
            return Unit.INSTANCE;
        });

        ViewUtilsKtKt.setOnGentleClickListener(leftBinding.getRoot(), view -> {
            listener.onClick(view);
            return Unit.INSTANCE;
        });
    }

    public void showVodLog() {
        leftBinding.imgVod.setVisibility(View.VISIBLE);
    }

    public void showListVodLogo() {
        rightBinding.imgListVod.setVisibility(View.VISIBLE);
    }
}

/*
 * Character style that marks hashtag text and reports itself as a HASHTAG decorator whose id is
 * the tag without its '#'. When drawn, it sets black text with no underline, adds an orange
 * background only if asked to in the constructor, and uses fake bold when the tag equals
 * selectedHashTag.
 */
package com.kakao.rocket.widget;

import android.text.TextPaint;
import android.text.style.CharacterStyle;

import androidx.core.content.ContextCompat;

import com.kakao.rocket.application.GlobalApplication;
import com.kakao.rocket.model.DecoratorType;
import com.kakao.rocket.model.IDecoratorType;

public class HashTagSpan extends CharacterStyle implements IDecoratorType<String> {

    private final String hashTag;
    private int color;
    private boolean isSetBackgroundColor = false;

    @Override
    public String getId() {
        return hashTag;
    }

    private String selectedHashTag = null;

    public HashTagSpan(String hashTag, boolean isSetBackgroundColor) {
        hashTag = removeHashSymbol(hashTag);
        this.hashTag = hashTag;
        this.isSetBackgroundColor = isSetBackgroundColor;
    }

    /**
     * Drops everything up to and including the first '#', wherever it is: "#tag" gives "tag",
     * "ab#cd" gives "cd", and text without '#' is returned unchanged.
     */
    public static String removeHashSymbol(String hashTag) {
        int pos = hashTag.indexOf("#");

        if (pos >= 0) {
            hashTag = hashTag.substring(pos + 1);
        }

        return hashTag;
    }

    @Override
    public DecoratorType getDecoratorType() {
        return DecoratorType.HASHTAG;
    }

    public String getHashTag() {
        return hashTag;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        if (isSetBackgroundColor) {
            ds.bgColor = ContextCompat.getColor(GlobalApplication.getInstance(), android.R.color.holo_orange_light);
        }

        ds.setUnderlineText(false);
        if (hashTag.equals(selectedHashTag)) {
            ds.setFakeBoldText(true);
        }

        // The color is looked up again on each draw.
        color = ContextCompat.getColor(GlobalApplication.getInstance(), android.R.color.black);
        ds.setColor(color);
    }
}

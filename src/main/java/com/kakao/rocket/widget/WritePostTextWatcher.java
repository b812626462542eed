/*
 * Watches the text of a post editor and keeps its spans in step with each edit. beforeTextChanged
 * records the line count and any decorator spans in the replaced or deleted range.
 * afterTextChanged hands those spans to the callback, clears them, caps the text at 128 characters
 * and rebuilds hashtag spans from regex matches. onTextChanged keeps sticker spans on their own
 * lines by inserting newlines. A link scrape is requested on Enter, on whitespace-only insertions
 * or on insertions longer than 10 characters.
 */
package com.kakao.rocket.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Toast;

import com.kakao.rocket.R;
import com.kakao.rocket.constant.RocketPolicy;
import com.kakao.rocket.log.Logger;
import com.kakao.rocket.model.DecoratorType;
import com.kakao.rocket.model.LinkUrl;

import java.util.regex.Matcher;

import org.apache.commons.lang3.StringUtils;

import com.squareup.phrase.Phrase;

public class WritePostTextWatcher implements TextWatcher {
    /**
     * Matches text made only of whitespace, such as a single space or newline typed after a link.
     */
    private static final String WHITE_CHAR_PATTERN = "^\\s+$";

    private Context context;

    private final EditText mactContent;
    private final ScrollView svScrollView;
    private final WatcherCallback watcherCallback;
    /**
     * While true, the Enter key and inserted text do not request a scrape; span handling still
     * runs.
     */
    private boolean ignoreChangeEvent;
    /**
     * Filled by beforeTextChanged on pure deletions and cleared by afterTextChanged once the spans
     * are handed on.
     */
    private DecoratorType[] deletedSpans;
    private DecoratorType[] spansToRemoveByDragAndInput;
    /**
     * Line count before the current edit, compared in afterTextChanged to see whether lines were
     * added.
     */
    private int lineCountBefore;

    public WritePostTextWatcher(Context context, EditText mactContent, ScrollView svScrollView, WatcherCallback watcherCallback) {
        this.context = context;
        this.mactContent = mactContent;
        this.svScrollView = svScrollView;
        this.watcherCallback = watcherCallback;
        // The listener always returns false, so the key still reaches the EditText after Enter
        // requests a scrape.
        this.mactContent.setOnKeyListener((v, keyCode, event) -> {
            if (isIgnoreChangeEvent()) {
                return false;
            }

            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                requestScrap();
            }

            return false;
        });
    }

    private void requestScrap() {
        // Scans the whole text; the callback runs only when a link is found.
        String linkUrl = LinkUrl.extractLinkUrl(mactContent.getText().toString());
        if (!TextUtils.isEmpty(linkUrl)) {
            watcherCallback.onRequestScrap(linkUrl);
        }
    }

    /**
     * 글자수 제한 적용.
     */
    private void updateViewState() {
        mactContent.getText().delete(Math.min(mactContent.length(), 128),
                Math.min(mactContent.length(), 128));
        // Caps later edits at 128 characters; a new filter array is set on every afterTextChanged.
        mactContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(128)});
    }

    @Override
    public void afterTextChanged(Editable s) {
        // When an edit adds lines, the scroll view is asked to lay out again.
        if (mactContent.getLineCount() > lineCountBefore) {
            svScrollView.requestLayout();
        }

        // Shows the toast on every edit while the text is at or over the limit, not just once.
        if (s != null && s.length() >= 128) {
            Toast.makeText(context, Phrase.from(context, R.string.message_for_post_write_input_limit).put("limit", 128).format().toString(), Toast.LENGTH_SHORT).show();
        }

        updateViewState();

        // drag and drop, input 이벤트 발생한 Span을 텍스트에서 삭제
        if (spansToRemoveByDragAndInput != null && spansToRemoveByDragAndInput.length > 0) {
            for (DecoratorType span : spansToRemoveByDragAndInput) {
                s.removeSpan(span);
                watcherCallback.processDeleteSpan(span);
            }

            // Cleared so the same spans are not handled again on the next edit.
            spansToRemoveByDragAndInput = null;
        }

        // 키보드의 Delete 를 통해 삭제 처리
        if (deletedSpans != null && deletedSpans.length > 0) {
            // Only the callback is told here; this loop does not remove any spans from the text.
            for (DecoratorType span : deletedSpans) {
                watcherCallback.processDeleteSpan(span);
            }

            try {
                // An IndexOutOfBoundsException from measuring is logged rather than thrown.
                mactContent.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            } catch (IndexOutOfBoundsException e) {
                Logger.w(e);
            }

            deletedSpans = null;
        }

        mactContent.setOnEditorActionListener((arg0, arg1, arg2) -> false);

        // Rescans the whole text on every change, since onTextChanged removed the hashtag spans it
        // touched.
        Matcher matcher = RocketPolicy.HASH_TAG_PATTERN.matcher(s.toString());
        boolean foundOverLengthText = false;

        while (matcher.find()) {
            int spanStart = matcher.start(1);
            int spanEnd = matcher.end(1);
            // Tags are cut to 100 characters; a 150-character match at 10 gets the span 10 to 110.
            // The flag stays set for the rest of this scan.
            if (spanEnd - spanStart > 100) {
                spanEnd = spanStart + 100;
                foundOverLengthText = true;
            }

            String newTag = HashTagSpan.removeHashSymbol(s.subSequence(spanStart, spanEnd).toString());
            HashTagSpan[] hashTagSpans = s.getSpans(spanStart, spanEnd, HashTagSpan.class);
            // A span whose id already equals the tag is kept; otherwise the first span found is
            // replaced.
            if (hashTagSpans.length > 0) {
                if (hashTagSpans[0].getId().equals(newTag)) {
                    continue;
                }

                Logger.i("Remove HashTag:%s", hashTagSpans[0].getId());
                s.removeSpan(hashTagSpans[0]);
            }

            // Once an over-length tag has been seen in this scan, numeric-only tags get no span.
            if (foundOverLengthText && StringUtils.isNumeric(HashTagSpan.removeHashSymbol(newTag))) {
                continue;
            }

            Logger.i("Insert HashTag:%s", newTag);
            s.setSpan(new HashTagSpan(newTag, true), spanStart, spanEnd, 0);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        lineCountBefore = mactContent.getLineCount();

        // drag and drop 또는 입력으로 텍스트가 대체되는 경우 (count > 0 and after > 0) 해당 span 을 저장
        boolean isDragging = count > 0 && after > 0;
        if (isDragging && (s instanceof Spanned)) {
            spansToRemoveByDragAndInput = ((Spanned) s).getSpans(start, start + count, DecoratorType.class);
        }

        // 키보드의 Delete Key 는 after == 0 이고. EditText 의 염력은 추후 처리
        if (after == 0 && s instanceof Spanned) {
            deletedSpans = ((Spanned) s).getSpans(start, start + count, DecoratorType.class);
        }
    }

    public boolean isIgnoreChangeEvent() {
        return ignoreChangeEvent;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s instanceof Spanned) {
            Spanned spanned = (Spanned) s;

            // Hashtag spans over the inserted text are removed; afterTextChanged adds them back
            // from the regex.
            HashTagSpan[] hashTagSpan = spanned.getSpans(start, start + count, HashTagSpan.class);
            for (HashTagSpan span : hashTagSpan) {
                Logger.i("Remove HashTag:%s", span.getId());
                mactContent.getText().removeSpan(span);
            }

            StickerSpan[] sticksTagSpanAtStart = spanned.getSpans(start, start + 1, StickerSpan.class);
            // Typing at a sticker that is not at position 0 removes its span and skips the newline
            // and scrape steps.
            if (start != 0 && count > 0 && sticksTagSpanAtStart.length > 0) {
                mactContent.getText().removeSpan(sticksTagSpanAtStart[0]);
                return;
            }

            // The range is widened by one character on each side, so stickers right next to the
            // edit are checked too.
            StickerSpan[] stickerSpans = spanned.getSpans(start - 1, start + count + 1, StickerSpan.class);
            for (StickerSpan span : stickerSpans) {
                int spanStart = spanned.getSpanStart(span);

                int hasNewLineAtStart = spanStart - 1;
                // The index just past the sticker text, where a newline is expected.
                int hasNewLineAtEnd = hasNewLineAtStart + RocketPolicy.STICKER_TEXT_LENGTH + 1;

                // Inserting a newline edits the text again and re-enters this watcher, so the loop
                // stops after one insertion.
                if (hasNewLineAtStart >= 0 && s.charAt(hasNewLineAtStart) != '\n') {
                    mactContent.getText().insert(spanStart, "\n");
                    mactContent.setSelection(spanStart);
                    break;
                } else if (s.length() > hasNewLineAtEnd && s.charAt(hasNewLineAtEnd) != '\n') {
                    mactContent.getText().insert(hasNewLineAtEnd, "\n");
                    // The cursor is moved only when the edit shrank the text, meaning more
                    // characters were removed than inserted.
                    if (before > count) {
                        mactContent.setSelection(hasNewLineAtEnd);
                    }

                    break;
                }
            }
        }

        if (!ignoreChangeEvent && count > 0) {
            String text = s.subSequence(start, start + count).toString();
            // A lone space or newline ends a typed link, and more than 10 characters suggests a
            // paste.
            if (text.matches(WHITE_CHAR_PATTERN) || text.length() > 10) {
                requestScrap();
            }
        }
    }

    public void setIgnoreChangeEvent(boolean ignoreChangeEvent) {
        this.ignoreChangeEvent = ignoreChangeEvent;
    }

    /**
     * Implemented by the editor screen to scrape links and to clean up after decorator spans that
     * were removed.
     */
    public interface WatcherCallback {
        void onRequestScrap(String linkUrl);

        void processDeleteSpan(DecoratorType span);
    }
}

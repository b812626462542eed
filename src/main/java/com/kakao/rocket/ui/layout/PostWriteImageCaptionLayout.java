/*
 * Edits a caption for one image. A live character count follows the caption field, and both the
 * cancel and the confirm button post an ImageCaptionEvent on the default EventBus. The event's
 * btnResid is the clicked view's id, which is what tells cancel from confirm. Confirm reads the
 * image index from ivThumb's tag under R.string.tag_key_index, so that tag must be set before
 * confirm can be clicked.
 */
package com.kakao.rocket.ui.layout;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.kakao.rocket.R;
import com.kakao.rocket.annotation.LayoutId;
import com.kakao.rocket.databinding.PostWriteImageCaptionInputLayoutBinding;

import org.greenrobot.eventbus.EventBus;

@LayoutId(R.layout.post_write_image_caption_input_layout)
public class PostWriteImageCaptionLayout extends AbsLayout<PostWriteImageCaptionInputLayoutBinding> {

    /**
     * For cancel, index is 0 and caption is null; for confirm, they are the thumb's tagged index
     * and the trimmed caption.
     */
    public static class ImageCaptionEvent {
        public final int btnResid;
        public final int index;
        public final String caption;

        public ImageCaptionEvent(int btnResid, int index, String caption) {
            this.btnResid = btnResid;
            this.index = index;
            this.caption = caption;
        }
    }

    protected PostWriteImageCaptionLayout(Activity activity, int resid, int theme, int styleResId) {
        super(activity, resid, theme, styleResId);
        initLayout();
    }

    public PostWriteImageCaptionLayout(Activity activity) {
        super(activity);
        initLayout();
    }

    @Override
    public PostWriteImageCaptionInputLayoutBinding createViewBinding(View root) {
        return PostWriteImageCaptionInputLayoutBinding.bind(root);
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getViewBinding().etCaption.getWindowToken(), 0);
    }

    private void initLayout() {
        // textChangeEvents emits the current text when subscribed, so the count is set at once; it
        // counts the raw text, so '  hi ' shows 5 although confirm sends 'hi'.
        disposable.add(RxTextView.textChangeEvents(getViewBinding().etCaption)
                .subscribe(textViewTextChangeEvent -> getViewBinding().tvCount.setText(String.valueOf(textViewTextChangeEvent.text().length()))));

        getViewBinding().tvCancel.setOnClickListener(v -> {
            // Only cancel hides the keyboard; confirm leaves it as it is.
            hideKeyboard();
            EventBus.getDefault().post(new ImageCaptionEvent(v.getId(), 0, null));
        });

        getViewBinding().tvConfirm.setOnClickListener(v -> {
            // The tag must hold an Integer; a missing tag makes this unboxing cast fail.
            int index = (int) getViewBinding().ivThumb.getTag(R.string.tag_key_index);
            String caption = getViewBinding().etCaption.getText().toString().trim();
            EventBus.getDefault().post(new ImageCaptionEvent(v.getId(), index, caption));
        });

    }
}

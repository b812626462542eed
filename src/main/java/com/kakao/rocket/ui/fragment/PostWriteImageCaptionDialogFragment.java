/*
 * Shows one image thumbnail with an editable caption in a title-less dialog. The static
 * getArguments turns an AddThumbCaptionEvent into an arguments Bundle with the caption, index, and
 * either a local Uri or a remote URL plus a local flag. onActivityCreated calls loadArgument,
 * which fills the caption field and tags the thumbnail with the index. It then loads the image
 * with Glide from the Uri or the URL, depending on the flag.
 */
package com.kakao.rocket.ui.fragment;

import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.bumptech.glide.Glide;
import com.kakao.rocket.R;
import com.kakao.rocket.log.Logger;
import com.kakao.rocket.ui.adapter.HorizontalImageThumbRcViewAdapter;
import com.kakao.rocket.ui.layout.PostWriteImageCaptionLayout;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.SubscriberExceptionEvent;

public class PostWriteImageCaptionDialogFragment extends BaseDialogFragment<PostWriteImageCaptionLayout> {
    public static final String KEY_IMG_URL = "key_img_url";
    public static final String KEY_IMG_URI = "key_img_uri";
    public static final String KEY_CAPTION = "key_desc";
    public static final String KEY_INDEX = "key_index";
    public static final String KEY_IS_LOCAL = "key_is_local_data";

    /**
     * A static overload beside Fragment's no-argument getArguments(). A null event gives an empty
     * Bundle, which loadArgument reads as an empty caption, index -1 and the local branch.
     */
    public static Bundle getArguments(HorizontalImageThumbRcViewAdapter.AddThumbCaptionEvent event) {
        Bundle bundle = new Bundle();
        if (event != null) {
            // An empty or null caption is left out, and loadArgument then falls back to "".
            if (StringUtils.isNotEmpty(event.caption))
                bundle.putString(KEY_CAPTION, event.caption);
            // When both are set, the Uri wins. When neither is set, KEY_IS_LOCAL is absent, so
            // loadArgument defaults to true and takes the Uri branch with a null Uri.
            if (event.imgUri != null) {
                bundle.putParcelable(KEY_IMG_URI, event.imgUri);
                bundle.putBoolean(KEY_IS_LOCAL, true);
            }
            else if (event.imgUrl != null) {
                bundle.putString(KEY_IMG_URL, event.imgUrl);
                bundle.putBoolean(KEY_IS_LOCAL, false);
            }
            // Only indexes of 0 or more are stored. A missing key reads back as -1.
            if (event.itemIndex > -1)
                bundle.putInt(KEY_INDEX, event.itemIndex);
        }
        return bundle;
    }

    private void loadArgument() {
        // Arguments must be set, since the Bundle is used without a null check.
        Bundle bundle = getArguments();
        String desc = bundle.getString(KEY_CAPTION, "");
        int index = bundle.getInt(KEY_INDEX, -1);

        layout.getBinding().etCaption.setText(desc);
        // Moves the cursor to the end of the text. For example, "hello" gives selection 5.
        layout.getBinding().etCaption.setSelection(desc.length());
        // Stores the index (-1 when absent) on the thumbnail view under the tag_key_index key.
        layout.getBinding().ivThumb.setTag(R.string.tag_key_index, index);

        // Defaults to true when the flag is missing, so the Uri branch is taken.
        boolean isLocal = bundle.getBoolean(KEY_IS_LOCAL, true);
        if(isLocal) {
            Uri imgUri = bundle.getParcelable(KEY_IMG_URI);
            Glide.with(getContext()).load(imgUri).into(layout.getBinding().ivThumb);
        }
        else {
            String imgUrl = bundle.getString(KEY_IMG_URL);
            Glide.with(getContext()).load(imgUrl).into(layout.getBinding().ivThumb);
            Logger.d("thumb url : " + imgUrl);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Logger.d("PostWriteImageCaptionDialogFragment : onActivityCreated ()");
        // Runs after super.onActivityCreated, so the views are filled once per activity creation.
        loadArgument();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Logger.d("PostWriteImageCaptionDialogFragment : onCreateDialog ()");
        // Makes sure the layout exists before its view becomes the dialog's content.
        if (layout == null) {
            doCreateLayout();
        }
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout.getView());

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.d("PostWriteImageCaptionDialogFragment : onCreateView ()");
        layout.getBinding().ivThumb.postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, 1000);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onSubscriberExceptionEvent(SubscriberExceptionEvent event) {
        // Subscriber exceptions are ignored.
    }
}

/*
 * Full-screen preview item for one local media in a picker. bind loads GIFs and other images into
 * the preview with Glide, tapping the preview posts OnItemClick, and onDestroy clears the request
 * and Glide's memory cache.
 */
package com.kakao.rocket.ui.layout;

import android.app.Activity;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.kakao.rocket.R;
import com.kakao.rocket.annotation.LayoutId;
import com.kakao.rocket.databinding.MediaPickerFullviewItemBinding;
import com.kakao.rocket.model.LocalMedia;

import com.google.common.net.MediaType;

import org.greenrobot.eventbus.EventBus;

@LayoutId(R.layout.media_picker_fullview_item)
public class MediaPickerFullViewItemLayout extends AbsLayout<MediaPickerFullviewItemBinding> {

    public MediaPickerFullViewItemLayout(Activity activity) {
        super(activity);

        V.ivPreview.setOnClickListener(v -> {
            EventBus.getDefault().post(new OnItemClick());
        });
    }

    public void bind(final LocalMedia localMedia, final boolean showMask) {
        V.ivPreview.setVisibility(View.VISIBLE);
        // GIF is tested first because image/gif also matches the any-image type; DATA caching
        // keeps the source bytes. Non-image media are made visible but not loaded.
        if (localMedia.mediaType.is(MediaType.GIF)) {
            Glide
                    .with(getContext())
                    .load(localMedia.uri)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .into(V.ivPreview);
        } else if (localMedia.mediaType.is(MediaType.ANY_IMAGE_TYPE)) {
            Glide
                    .with(getContext())
                    .load(localMedia.uri)
                    .thumbnail(0.1f)
                    .into(V.ivPreview);
        }
    }

    @Override
    public void onDestroy() {
        Glide.with(getActivity()).clear(V.ivPreview);
        // Clears Glide's whole memory cache, not just this item's bitmap.
        Glide.get(getActivity()).clearMemory();
        super.onDestroy();
    }

    @Override
    public MediaPickerFullviewItemBinding createViewBinding(View view) {
        return MediaPickerFullviewItemBinding.bind(view);
    }

    public class OnItemClick {
    }
}

/*
 * One cell of the picker grid. bind fills a reused cell from a LocalMedia: thumbnail, GIF badge,
 * date description and, for videos, a duration label. setChecked then shows the selection number,
 * highlight and GIF checkbox mark. Taps are only posted to the default EventBus: the full-view
 * button posts MediaItemEvent with the bound position, and the duration area posts
 * VideoPreviewPlayClickEvent with the bound media. bind must run before setChecked, because
 * setChecked reads the media field that bind sets.
 */
package com.kakao.rocket.ui.layout;

import android.app.Activity;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.kakao.rocket.R;
import com.kakao.rocket.annotation.LayoutId;
import com.kakao.rocket.databinding.MediaPickerItemBinding;
import com.kakao.rocket.log.Logger;
import com.kakao.rocket.model.LocalMedia;
import com.kakao.rocket.model.LocalVideoMedia;

import com.google.common.net.MediaType;

import java.text.DateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

@LayoutId(R.layout.media_picker_item)
public class MediaPickerItemLayout extends AbsLayout<MediaPickerItemBinding> implements MediaPickerItem {

    /**
     * A non-static inner class, so each instance also holds a reference to the cell that posted
     * it.
     */
    public class MediaItemEvent {
        public final View v;
        public final int position;

        public MediaItemEvent(View v, int position) {
            this.v = v;
            this.position = position;
        }
    }

    public class VideoPreviewPlayClickEvent {
        public final LocalMedia media;

        VideoPreviewPlayClickEvent(LocalMedia media) {
            this.media = media;
        }
    }

    LocalMedia media;
    int position;

    public MediaPickerItemLayout(Activity activity) {
        super(activity);
        // Set once in the constructor; it reads the media field at click time, so it reports
        // whichever item was bound last.
        V.llDuration.setOnClickListener(v -> {
            EventBus.getDefault().post(new VideoPreviewPlayClickEvent(media));
        });
    }

    @Override
    public void bind(LocalMedia item, int position) {
        media = item;
        this.position = position;

        // Clears the old image first so a reused cell does not show the previous item while the
        // new one loads.
        V.ivPreview.setImageDrawable(null);
        V.vGifIcon.setVisibility(item.mediaType != null && item.mediaType.is(MediaType.GIF) ? View.VISIBLE : View.GONE);
        // Replaced on every bind, capturing this call's position argument.
        V.vBtnFullview.setOnClickListener(v -> EventBus.getDefault().post(new MediaItemEvent(v, position)));
        // dateTaken is read as milliseconds since the epoch and spoken as a full date with a
        // medium time.
        getView().setContentDescription(DateFormat.getDateTimeInstance(DateFormat.FULL, DateFormat.MEDIUM).format(new Date(item.dateTaken)));

        if (item.mediaType != null && item.mediaType.is(MediaType.ANY_VIDEO_TYPE)) {
            V.llDuration.setVisibility(View.VISIBLE);
            // Rounded to whole seconds: 90,600 ms gives 90.6, then 91 s, so min 1, sec 31 and the
            // label "01:31".
            int durationSec = Math.round(((LocalVideoMedia)item).durationMillis / 1000f);
            int min = durationSec / 60;
            int sec = durationSec % 60;
            V.tvDuration.setText(String.format("%02d:%02d", min, sec));
            V.llDuration.setContentDescription(com.squareup.phrase.Phrase.from(getActivity(), R.string.media_picker_desc_video_duration)
                    .put("min", min)
                    .put("sec", sec)
                    .format().toString());

            // Video cells hide the full-view button, leaving the duration area as their tap
            // target.
            V.vBtnFullview.setVisibility(View.GONE);

            // Videos load from the file with fitCenter; other media load from the uri with disk
            // caching turned off.
            RequestBuilder request = (RequestBuilder) Glide.with(getActivity())
                    .load(item.file)
                    .fitCenter();
            request.into(V.ivPreview);
        } else {
            V.llDuration.setVisibility(View.GONE);
            RequestBuilder request = (RequestBuilder) Glide.with(getActivity())
                    .load(item.uri)
                    .diskCacheStrategy(DiskCacheStrategy.NONE);
            request.into(V.ivPreview);
            // Debug logging only; any exception, such as from a null file, is caught so the log
            // cannot break bind.
            try {
                Logger.d("bind() img - exits : %s, path : %s, size %s", item.file.exists(), item.file.getPath(), item.file.length());
            } catch (Exception e) {
            }
        }
    }



    @Override
    public View getItemView() {
        return getView();
    }

    @Override
    public void onDestroy() {
        // Cancels this cell's image request and clears Glide's memory cache before the parent
        // teardown.
        Glide.with(getContext()).clear(V.ivPreview);
        Glide.get(getContext()).clearMemory();

        super.onDestroy();
    }

    @Override
    public void setChecked(boolean checked, int index) {
        V.cbChecked.setChecked(checked);
        // Must follow bind(); a null mediaType is treated as not a GIF.
        if (media.mediaType != null && media.mediaType.is(MediaType.GIF)) {
            V.vGifCheckbox.setVisibility(checked ? View.VISIBLE : View.GONE) ;
        } else {
            V.vGifCheckbox.setVisibility(View.GONE) ;
        }
        // The index is shown exactly as given (2 shows "2"); unchecking sets the text to null,
        // which clears it.
        V.cbChecked.setText(checked ? Integer.toString(index) : null);
        V.vStroke.setVisibility(checked ? View.VISIBLE : View.GONE);
    }

    @Override
    public MediaPickerItemBinding createViewBinding(View view) {
        return MediaPickerItemBinding.bind(view);
    }
}

/*
 * Camera tile in the picker grid. It implements MediaPickerItem, but it has no media of its own,
 * so bind and setChecked do nothing. Only its icon and accessibility description change, chosen
 * from the camera mime type passed in.
 */
package com.kakao.rocket.ui.layout;

import android.app.Activity;
import android.view.View;

import com.kakao.rocket.R;
import com.kakao.rocket.annotation.LayoutId;
import com.kakao.rocket.constant.StringKeySet;
import com.kakao.rocket.databinding.MediaPickerItemCameraBinding;
import com.kakao.rocket.model.LocalMedia;

@LayoutId(R.layout.media_picker_item_camera)
public class MediaPickerItemCameraLayout extends AbsLayout<MediaPickerItemCameraBinding> implements MediaPickerItem {

    public static class MediaItemCameraEvent {}

    public MediaPickerItemCameraLayout(Activity activity, String cameraMimeType) {
        super(activity);

        this.updateCameraMimeType(cameraMimeType);
    }

    /**
     * Does nothing: the camera tile shows no media and no selection state.
     */
    @Override
    public void bind(LocalMedia item, int position) {

    }

    @Override
    public void setChecked(boolean checked, int count) {

    }

    @Override
    public View getItemView() {
        return getView();
    }

    public void updateCameraMimeType(String cameraMimeType) {
        // The type is matched against StringKeySet.video, ignoring case; any other value,
        // including null, selects the picture description and leaves the icon as the layout sets
        // it.
        if (StringKeySet.video.equalsIgnoreCase(cameraMimeType)) {
            V.ivCameraIcon.setImageResource(R.drawable.btn_media_picker_video);
            V.layout.setContentDescription(getActivity().getResources().getString(R.string.media_picker_desc_record));
        } else {
            V.layout.setContentDescription(getActivity().getResources().getString(R.string.media_picker_desc_picture));
        }
    }

    @Override
    public MediaPickerItemCameraBinding createViewBinding(View view) {
        return MediaPickerItemCameraBinding.bind(view);
    }
}

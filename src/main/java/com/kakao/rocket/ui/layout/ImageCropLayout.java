/*
 * Drives the image crop screen. bind adds one radio button per crop type, shows the bitmap in the
 * pinch view, attaches the punch-hole overlay and calls setupBound, which places the crop zone
 * once layout has run. Checking another button re-runs setupBound with the CropType kept in the
 * button's tag, and the save button hands the pinch view's bound rectangle to the Listener set by
 * setListener.
 */
package com.kakao.rocket.ui.layout;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.kakao.rocket.R;
import com.kakao.rocket.annotation.LayoutId;
import com.kakao.rocket.databinding.ImageCropActivityBinding;
import com.kakao.rocket.ui.image.ImageCropActivity;
import com.kakao.rocket.ui.image.ImageCropActivity.CropType;
import com.kakao.rocket.util.MetricsUtils;

@LayoutId(R.layout.image_crop_activity)
public class ImageCropLayout extends AbsLayout<ImageCropActivityBinding> implements CompoundButton.OnCheckedChangeListener {

    public interface Listener {
        void onSave(Rect rect);
    }

    public static final int BTN_FREE = 0;
    public static final int BTN_SQUARE = 1;
    public static final int BTN_RATE_21 = 2;
    public static final int BTN_RATE_34 = 3;
    public static final int BTN_RATE_43 = 4;

    public static final int IMAGEVIEW_MARGIN = 30;

    private Listener listener;

    public ImageCropLayout(Activity activity) {
        super(activity);
        V.save.setOnClickListener(view -> {
            Rect boundRegionRect = getBoundRegionRect();
            // Saving is dropped when no listener is set or the pinch view reports no bound
            // rectangle.
            if (listener != null && boundRegionRect != null) {
                listener.onSave(boundRegionRect);
            }
        });
    }

    public void bind(Bitmap bitmap, CropType[] cropTypeArr, CropType cropType, int orientation, Rect rect) {
        if (V.pinchImage != null && bitmap != null) {
            // A null list means every CropType value is offered, in declaration order.
            if (cropTypeArr == null) {
                cropTypeArr = ImageCropActivity.CropType.values();
            }
            if (cropTypeArr != null && cropTypeArr.length > 0) {
                LayoutInflater layoutInflater = (LayoutInflater) getActivity().getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                int length = cropTypeArr.length;
                for (int index = 0; index < length; index++) {
                    RadioButton radioButton = (RadioButton) layoutInflater.inflate(R.layout.view_crop_radio_btn, null);
                    // IDs run from 1, so the third crop type's button gets id 3.
                    radioButton.setId(index + 1);
                    ImageCropActivity.CropType cropType2 = cropTypeArr[index];
                    radioButton.setText(cropType2.btnTextRes);
                    radioButton.setCompoundDrawablesWithIntrinsicBounds(0, cropType2.btnDrawableRes, 0, 0);
                    radioButton.setTag(cropTypeArr[index]);
                    // The initial check is made before the listener is attached, so it does not
                    // trigger setupBound; bind calls setupBound once itself below.
                    if (cropType == cropTypeArr[index]) {
                        radioButton.setChecked(true);
                    }
                    radioButton.setOnCheckedChangeListener(this);
                    V.cropTypeLayout.addView(radioButton);
                }
            }
            V.pinchImage.setImageBitmap(bitmap);
            setupBound(cropType);
            V.pinchImage.bindCropZoneView(V.punchHole);
            V.pinchImage.setOrientation(orientation);
        }
    }

    public Rect getBoundRegionRect() {
        return V.pinchImage.getBoundRegionRect();
    }

    @Override
    public ImageCropActivityBinding createViewBinding(View view) {
        return ImageCropActivityBinding.bind(view);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Radio buttons report both the one losing and the one gaining the check; only the newly
        // checked button recomputes the crop zone.
        if (compoundButton instanceof RadioButton && isChecked) {
            setupBound((CropType) compoundButton.getTag());
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    // Posted so the image view has been laid out before its size is read
    public void setupBound(final CropType cropType) {
        V.pinchImage.post(() -> {
            if (V.pinchImage == null) {
                showToast(R.string.image_view_size_error);
                return;
            }
            Rect rect = new Rect(0, 0, 0, 0);
            int currentImageWidth = V.pinchImage.getCurrentImageWidth();
            int currentImageHeight = V.pinchImage.getCurrentImageHeight();
            // A zero width or height means the image has no usable size yet; the toast is shown
            // and the previous bounds stay.
            if (currentImageWidth <= 0 || currentImageHeight <= 0) {
                showToast(R.string.image_view_size_error);
                return;
            }
            // Takes the view's on-screen rectangle and insets it by 30 dp per side, e.g.
            // (0,200,1080,1400) at a density of 3 becomes (90,290,990,1310).
            V.pinchImage.getGlobalVisibleRect(rect);
            rect.left += MetricsUtils.dipToPixel(30.0F);
            rect.top += MetricsUtils.dipToPixel(30.0F);
            rect.right -= MetricsUtils.dipToPixel(30.0F);
            rect.bottom -= MetricsUtils.dipToPixel(30.0F);
            Rect calculateFitRect = MetricsUtils.calculateFitRect(rect, currentImageWidth, currentImageHeight);

            // The fitted rectangle becomes the image's bounding area in every branch below.
            V.pinchImage.setBound(true);
            V.pinchImage.setBoundingRect(calculateFitRect);
            if (cropType == CropType.FREE) {
                V.punchHole.setCropZoneRect(calculateFitRect);
                V.pinchImage.setKeepRatio(false);
            } else if (cropType != null) {
                // A fixed-ratio type fits a second rectangle of its width-to-height ratio inside
                // the first, locks the ratio and bounds the image by that zone without refitting
                // it.
                calculateFitRect = MetricsUtils.calculateFitRect(calculateFitRect, cropType.widthRatio, cropType.heighthRatio);
                V.punchHole.setCropZoneRect(calculateFitRect);
                V.pinchImage.setKeepRatio(true);
                V.pinchImage.setBoundingRectWithoutFitImage(calculateFitRect);
            } else {
                V.punchHole.setCropZoneRect(calculateFitRect);
                V.pinchImage.setKeepRatio(false);
            }
        });
    }
}

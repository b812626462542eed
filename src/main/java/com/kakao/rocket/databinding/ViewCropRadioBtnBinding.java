/*
 * Wraps a layout whose only view is a RadioButton used as the crop option. inflate creates it from
 * the layout resource and optionally adds it to a parent, and bind wraps it so that btnCrop and
 * getRoot both return that same button.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.kakao.rocket.R;

import androidx.viewbinding.ViewBinding;

public final class ViewCropRadioBtnBinding implements ViewBinding {
    private final RadioButton rootView;

    public final RadioButton btnCrop;

    private ViewCropRadioBtnBinding(RadioButton rootView, RadioButton btnCrop) {
        this.rootView = rootView;
        this.btnCrop = btnCrop;
    }

    public static ViewCropRadioBtnBinding bind(View view) {
        if (view != null) {
            // The root view itself is the crop button.
            return new ViewCropRadioBtnBinding((RadioButton) view, (RadioButton) view);
        }
        // Only a null view reaches this line. A non-null view of another type fails at the cast
        // above with ClassCastException instead.
        throw new NullPointerException("rootView");
    }

    public static ViewCropRadioBtnBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ViewCropRadioBtnBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.view_crop_radio_btn, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    public RadioButton getRoot() {
        return this.rootView;
    }
}

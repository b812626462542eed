/*
 * Supplies ViewPager pages for a list of local images, one ImageEditorPageLayout per item.
 * instantiateItem builds the layout, stores it in a position-keyed SparseArray, initialises it and
 * adds its view, so getImageEditorPageLayout can later return the editor for a page while it is
 * cached. The page's view itself is the key object, which isViewFromObject compares by identity.
 */
package com.kakao.rocket.ui.image;

import android.app.Activity;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.kakao.rocket.R;
import com.kakao.rocket.model.LocalImageMedia;
import com.kakao.rocket.ui.layout.ImageEditorPageLayout;

import java.util.List;

public class ImageEditorPagerAdapter extends PagerAdapter implements IconPagerAdapter {

    private Activity context;
    private List<LocalImageMedia> mediaList;
    private SparseArray<ImageEditorPageLayout> imageEditorPageLayouts;

    public ImageEditorPagerAdapter(Activity activity, List<LocalImageMedia> list) {
        this.context = activity;
        this.mediaList = list;
        imageEditorPageLayouts = new SparseArray<>();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Looks up the layout cached by instantiateItem for this position; the array entry is left
        // in place after the view is removed.
        container.removeView(imageEditorPageLayouts.get(position).getView());
    }

    @Override
    public int getCount() {
        if (mediaList == null) {
            return 0;
        }
        return mediaList.size();
    }

    @Override
    public int getIconResId(int index) {
        return R.drawable.filter_dot;
    }

    public ImageEditorPageLayout getImageEditorPageLayout(int index) {
        // Returns null past the end of the list, and SparseArray.get also yields null for a
        // position whose page was never instantiated.
        if (imageEditorPageLayouts == null || mediaList.size() <= index) {
            return null;
        }
        return imageEditorPageLayouts.get(index);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageEditorPageLayout imageEditorPageLayout = new ImageEditorPageLayout(context, mediaList.get(position));
        imageEditorPageLayouts.put(position, imageEditorPageLayout);
        imageEditorPageLayout.init();
        container.addView(imageEditorPageLayout.getView());
        return imageEditorPageLayout.getView();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}

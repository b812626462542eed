/*
 * Inflates the image-collage block into a feed row's view stub and fills it from a post's media.
 * The constructor inflates the stub and finds the placeholder and collage views. updateImage then
 * hides the placeholder, shows the collage and passes at most four media items to an adapter
 * created on first use.
 */
package com.kakao.rocket.ui.layout;

import android.content.Context;
import android.view.View;
import android.view.ViewStub;

import com.kakao.rocket.R;
import com.kakao.rocket.api.KConsumer;
import com.kakao.rocket.model.Medium;
import com.kakao.rocket.model.UnpublishedPost;
import com.kakao.rocket.ui.adapter.ArticleImageCollageAdapter;
import com.kakao.rocket.widget.CollageLayout;

import java.util.List;

public class FeedImageObject {

    private final Context context;

    private View ivImagesPlaceholder;
    private CollageLayout clImages;

    private ArticleImageCollageAdapter imageCollageAdapter;
    KConsumer<Integer> onImageClicked;

    public FeedImageObject(Context context, View layoutRoot) {
        this.context = context;

        // The stub must be present in the layout root, and a ViewStub can be inflated only once,
        // so each row view needs its own FeedImageObject.
        ViewStub viewStub = (ViewStub) layoutRoot.findViewById(R.id.ll_object_view_stub);
        viewStub.setLayoutResource(R.layout.feed_activity_image_object_primary);
        viewStub.inflate();

        ivImagesPlaceholder = layoutRoot.findViewById(R.id.iv_images_placeholder);
        clImages = (CollageLayout) layoutRoot.findViewById(R.id.cl_images);
    }

    private void showImageCollage(List<? extends Medium> media) {
        ivImagesPlaceholder.setVisibility(View.GONE);
        clImages.setVisibility(View.VISIBLE);

        // The adapter and its click listener are created on the first call only, and
        // onImageClicked is captured then. A consumer set later through setOnImageClicked does not
        // reach this listener.
        if (imageCollageAdapter == null) {
            imageCollageAdapter = new ArticleImageCollageAdapter(context);
            imageCollageAdapter.setLayoutListener(new ArticleImageClickListener(onImageClicked));
            clImages.setAdapter(imageCollageAdapter);
        }
        // The collage and the adapter are both limited to 4 items, so a post with 6 media shows
        // only 4.
        clImages.setMaxChild(4);
        imageCollageAdapter.setData(media, 4);
    }

    private void updateImages(List<? extends Medium> media) {
        showImageCollage(media);
    }

    public void setOnImageClicked(KConsumer<Integer> onImageClicked) {
        this.onImageClicked = onImageClicked;
    }

    public void updateImage(UnpublishedPost content) {
        List<? extends Medium> media = content.media;
        // An empty list returns early, leaving the placeholder and collage as earlier calls left
        // them.
        if (media.isEmpty()) {
            return;
        }
        updateImages(media);
    }
}

/*
 * Renders a link preview into a ViewStub, picking one of four layouts from the link's view type
 * and, for normal links, the image preview type. After inflation, title, description and host are
 * filled in and the preview's close button is hidden. Images are loaded with Glide.
 */
package com.kakao.rocket.ui.layout;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.kakao.rocket.R;
import com.kakao.rocket.annotation.LayoutId;
import com.kakao.rocket.databinding.LinkObjectBinding;
import com.kakao.rocket.model.Link;
import com.kakao.rocket.util.StringUtils;

@LayoutId(R.layout.link_object)
public class LinkObjectLayout extends AbsLayout<LinkObjectBinding> {

    /**
     * Kept for the link most recently bound; a null argument leaves it unchanged.
     */
    private Link link;

    public LinkObjectLayout(Activity activity) {
        super(activity);
    }

    @Override
    public LinkObjectBinding createViewBinding(View itemView) {
        return LinkObjectBinding.bind(itemView);
    }

    /**
     * The ViewStub inflates only once, so this is meant for a single call per layout instance.
     */
    public void bind(Link link) {
        if (link == null) {
            return;
        }

        this.link = link;

        View view = null;

        // Any view type other than normal or cover inflates nothing, and the text fields below are
        // then left untouched.
        switch (link.viewType) {
            case normal:
                // Large and Small both load the selected image into the preview view and differ
                // only in layout resource; None shows no image.
                Link.Image.PreviewType imageType = Link.getImageType(link);
                switch (imageType) {
                    case Large:
                        getViewBinding().vsLink.setLayoutResource(R.layout.post_write_midea_link_preview_big_img);
                        view = getViewBinding().vsLink.inflate();
                        loadLinkPreview(view.findViewById(R.id.iv_link_preview), link.getSelectedImage().getUrl());
                        break;
                    case Small:
                        getViewBinding().vsLink.setLayoutResource(R.layout.post_write_midea_link_preview_small_img);
                        view = getViewBinding().vsLink.inflate();
                        loadLinkPreview(view.findViewById(R.id.iv_link_preview), link.getSelectedImage().getUrl());
                        break;
                    case None:
                        getViewBinding().vsLink.setLayoutResource(R.layout.post_write_midea_link_preview_no_img);
                        view = getViewBinding().vsLink.inflate();
                        break;
                    default:
                        break;
                }
                break;
            case cover:
                getViewBinding().vsLink.setLayoutResource(R.layout.post_write_midea_link_preview_cover_img);
                view = getViewBinding().vsLink.inflate();
                // The cover image is loaded without the blank-URL check that loadLinkPreview
                // applies.
                Glide.with(getActivity()).load(link.getSelectedImage().getUrl()).into((ImageView) view.findViewById(R.id.iv_link_preview));
                break;
            default:
                break;
        }

        // view stays null when no layout was chosen, so the text setup runs only after an
        // inflation.
        if (view != null) {
            ((TextView) view.findViewById(R.id.tv_link_preview_title)).setText(link.title);
            ((TextView) view.findViewById(R.id.tv_link_preview_desc)).setText(link.description);
            ((TextView) view.findViewById(R.id.tv_link_preview_text_host)).setText(link.host);

            (view.findViewById(R.id.btn_preview_close)).setVisibility(View.GONE);
        }
    }

    /**
     * A blank URL hides the image view, so an empty placeholder does not take space.
     */
    private void loadLinkPreview(ImageView ivPreview, String url) {
        if (StringUtils.isNotBlank(url)) {
            ivPreview.setVisibility(View.VISIBLE);
            Glide.with(getActivity()).load(url).into(ivPreview);
        } else {
            ivPreview.setVisibility(View.GONE);
        }
    }
}

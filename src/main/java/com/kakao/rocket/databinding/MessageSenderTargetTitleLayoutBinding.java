/*
 * Holds typed references to the children of the message_sender_target_title_layout tree, so
 * callers use fields instead of repeated ID lookups. inflate builds the tree from the layout
 * resource, optionally adds it to a parent, and then hands the root to bind. bind finds each
 * required child beneath the root and builds the binding through the private constructor. All
 * fields are final and set once, so a binding keeps pointing at the views it was built from.
 * getRoot returns the top-level RelativeLayout, which bind also stores in the root field.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kakao.rocket.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MessageSenderTargetTitleLayoutBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final ImageView arrow;
    public final TextView description;
    public final LinearLayout descriptionLayout;
    /**
     * Same object as rootView, because bind casts the passed-in view and stores it in both, so
     * root and getRoot() return one RelativeLayout.
     */
    public final RelativeLayout root;
    public final TextView subDescription;
    public final TextView subTitle;
    public final TextView title;
    public final LinearLayout titleArea;

    public static MessageSenderTargetTitleLayoutBinding inflate(LayoutInflater inflater) {
        // With no parent the root gets no parent-derived layout params and stays detached until
        // the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    /**
     * The parent is passed with attachToParent false so the root takes its layout params from it
     * without being attached yet. When attachToParent is true it is attached by addView, so a null parent with
     * attachToParent true throws NullPointerException.
     */
    public static MessageSenderTargetTitleLayoutBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.message_sender_target_title_layout, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        // bind runs after addView, so if a required child is missing, the root has already been
        // added to viewGroup when the exception is thrown.
        return bind(root);
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    private MessageSenderTargetTitleLayoutBinding(RelativeLayout rootView, ImageView arrow, TextView description, LinearLayout descriptionLayout, RelativeLayout root, TextView subDescription, TextView subTitle, TextView title, LinearLayout titleArea) {
        this.rootView = rootView;
        this.arrow = arrow;
        this.description = description;
        this.descriptionLayout = descriptionLayout;
        this.root = root;
        this.subDescription = subDescription;
        this.subTitle = subTitle;
        this.title = title;
        this.titleArea = titleArea;
    }

    /**
     * Looks up each required child in a fixed order. id always holds the ID being looked up, so the
     * exception names the first one missing, even if later ones are missing too.
     */
    public static MessageSenderTargetTitleLayoutBinding bind(View view) {
        int id = R.id.arrow;
        ImageView arrow = (ImageView) ViewBindings.findChildViewById(view, R.id.arrow);
        if (arrow != null) {
            id = R.id.description;
            TextView description = (TextView) ViewBindings.findChildViewById(view, R.id.description);
            if (description != null) {
                id = R.id.description_layout;
                LinearLayout descriptionLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.description_layout);
                if (descriptionLayout != null) {
                    // This cast runs only after three children have been found, so a root that is
                    // not a RelativeLayout fails here with ClassCastException rather than with the
                    // missing-view exception.
                    RelativeLayout relativeLayout = (RelativeLayout) view;
                    id = R.id.sub_description;
                    TextView subDescription = (TextView) ViewBindings.findChildViewById(view, R.id.sub_description);
                    if (subDescription != null) {
                        id = R.id.sub_title;
                        TextView subTitle = (TextView) ViewBindings.findChildViewById(view, R.id.sub_title);
                        if (subTitle != null) {
                            id = R.id.title;
                            TextView title = (TextView) ViewBindings.findChildViewById(view, R.id.title);
                            if (title != null) {
                                id = R.id.title_area;
                                LinearLayout titleArea = (LinearLayout) ViewBindings.findChildViewById(view, R.id.title_area);
                                if (titleArea != null) {
                                    // The constructor's first and fifth arguments are the same
                                    // view, cast twice, which is what makes rootView and root
                                    // identical.
                                    return new MessageSenderTargetTitleLayoutBinding((RelativeLayout) view, arrow, description, descriptionLayout, relativeLayout, subDescription, subTitle, title, titleArea);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached as soon as any lookup returns null. For example, if arrow through subTitle are
        // found but title is not, id was last set to R.id.title and getResourceName gives the full
        // package:id/title form in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}

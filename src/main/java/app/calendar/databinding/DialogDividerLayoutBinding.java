/*
 * Wraps the root of the inflated divider layout in a binding object. inflate builds the view and
 * hands it to bind, which only checks it for null and stores it for getRoot.
 */
package app.calendar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.prolificinteractive.materialcalendarview.R;

public final class DialogDividerLayoutBinding implements ViewBinding {
    private final View root;

    /**
     * Calls the three-argument form with a null parent and no attach, so the root comes back
     * detached and takes no layout params from a container.
     */
    public static DialogDividerLayoutBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static DialogDividerLayoutBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The view is always inflated detached and added by hand. When attachToParent is true, viewGroup must
        // be non-null.
        View root = layoutInflater.inflate(R.layout.cal_dialog_divider_layout, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    private DialogDividerLayoutBinding(View view) {
        this.root = view;
    }

    @Override
    public View getRoot() {
        return this.root;
    }

    /**
     * Serves both inflate paths and parent bindings that already hold the divider view, and looks
     * up no children.
     */
    public static DialogDividerLayoutBinding bind(View view) {
        if (view != null) {
            return new DialogDividerLayoutBinding(view);
        }
        // A null view ends here, reported as rootView.
        throw new NullPointerException("rootView");
    }
}

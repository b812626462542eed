// Stand-in for androidx.viewbinding:viewbinding (the view-binding runtime of the Android Gradle plugin), which
// the package registry here does not serve. Only what the project's binding classes call.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

/** A class that holds the views of one layout, with the layout's root view. */
public interface ViewBinding {
    @NonNull
    View getRoot();
}

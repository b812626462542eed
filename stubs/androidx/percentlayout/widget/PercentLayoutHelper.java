// Stand-in for androidx.percentlayout:percentlayout (PercentLayoutHelper), which no package registry here
// serves. Only the per-child ratio that the app sets from code; no XML attributes are read.
package androidx.percentlayout.widget;

/** Holds the size rules a percent layout applies to one child. */
public class PercentLayoutHelper {

    private PercentLayoutHelper() {}

    /** Size rules of one child, changed in place by callers; a layout pass applies them. */
    public static class PercentLayoutInfo {
        /**
         * Width divided by height. 0 or less: no ratio, the child is measured as its layout params say.
         * Above 0: the child's width is its fixed width, or else the parent's whole free width, and its
         * height is that width divided by the ratio.
         */
        public float aspectRatio;

        public PercentLayoutInfo() {
            aspectRatio = 0f;
        }
    }
}

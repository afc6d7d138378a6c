/*
 * Static pass-throughs to WindowInsets.Builder that set insets, set visibility, or set insets that
 * ignore visibility for a type mask, each mutating the builder passed in.
 */
package androidx.core.view;

import android.graphics.Insets;
import android.view.WindowInsets;

public abstract class O00oou165O00oou4c2u165_2 {
    public static void O0Oo0ũO0Oo0ಒũ(WindowInsets.Builder builder, int type, Insets insets) {
        builder.setInsets(type, insets);
    }

    public static void O0OooūO0Oooېū(WindowInsets.Builder builder, int type, boolean isVisible) {
        builder.setVisible(type, isVisible);
    }

    public static void OOoOŽOOoOࣗŽ(WindowInsets.Builder builder, int type, Insets insets) {
        builder.setInsetsIgnoringVisibility(type, insets);
    }
}

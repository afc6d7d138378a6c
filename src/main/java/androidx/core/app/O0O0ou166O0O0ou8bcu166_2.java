/*
 * Static one-line helpers that call framework APIs directly: building a RemoteAction, wrapping a
 * bitmap drawable as an adaptive icon, allowing a data type on a RemoteInput builder, and setting
 * shortcuts and icon tint on a menu item. Each helper returns the framework result or mutates its
 * argument, and none keeps any state.
 */
package androidx.core.app;

import android.app.PendingIntent;
import android.app.RemoteAction;
import android.content.res.ColorStateList;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Icon;
import android.view.MenuItem;

public abstract class O0O0ou166O0O0ou8bcu166_2 {
    public static RemoteAction O00ooťO00ooӂť(Icon icon, CharSequence text, CharSequence contentDescription, PendingIntent intent) {
        return new RemoteAction(icon, text, contentDescription, intent);
    }

    public static AdaptiveIconDrawable O0oO0űO0oO0ƙű(BitmapDrawable wrappedDrawable) {
        // Null is passed as the background layer, so the given bitmap drawable is the only layer
        // the adaptive icon holds.
        return new AdaptiveIconDrawable(null, wrappedDrawable);
    }

    public static void OOOoźOOOoօź() {
    }

    public static void OOo0ŻOOo0૭Ż(android.app.RemoteInput.Builder builder, String mimeType) {
        // The true flag turns input of the given MIME type on for the remote input being built.
        builder.setAllowDataType(mimeType, true);
    }

    public static void Oo00oƀOo00oરƀ(MenuItem menuItem, char numericChar, char alphaChar, int numericModifiers, int alphaModifiers) {
        // The numeric and alphabetic shortcut characters each get their own modifier mask.
        menuItem.setShortcut(numericChar, alphaChar, numericModifiers, alphaModifiers);
    }

    public static void Oo0OOƂOo0OOஐƂ(MenuItem menuItem, ColorStateList tintList) {
        menuItem.setIconTintList(tintList);
    }

    public static void OoOO0ƏOoOO0ҞƏ() {
    }
}

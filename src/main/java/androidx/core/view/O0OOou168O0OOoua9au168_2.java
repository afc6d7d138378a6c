/*
 * Static helpers over Window and WindowInsetsController: an unchecked cast to the
 * controllable-insets listener type, turning decor-fits-system-windows back on, and setting or
 * clearing two system bar appearance bits.
 */
package androidx.core.view;

import android.view.Window;
import android.view.WindowInsetsController;
import android.view.WindowInsetsController.OnControllableInsetsChangedListener;

public abstract class O0OOou168O0OOoua9au168_2 {
    public static OnControllableInsetsChangedListener O0OOoŨO0OOoચŨ(Object obj) {
        // The cast throws ClassCastException at call time if the object does not implement the
        // listener interface.
        return (OnControllableInsetsChangedListener) obj;
    }

    public static void O0oOOŲO0oOOࢲŲ(Window window) {
        window.setDecorFitsSystemWindows(true);
    }

    public static void O0oOoųO0oOoৈų(WindowInsetsController windowInsetsController) {
        // The call takes a value and a mask, and a value equal to the mask turns bit 16 on.
        windowInsetsController.setSystemBarsAppearance(16, 16);
    }

    public static void OoO0OƌOoO0Oҏƌ(WindowInsetsController windowInsetsController) {
        // Same pattern as the bit-16 setter, here turning bit 8 on.
        windowInsetsController.setSystemBarsAppearance(8, 8);
    }

    public static void OoO0ƊOoO0јƊ(WindowInsetsController windowInsetsController) {
        // A value of 0 under mask 16 clears only that bit, leaving other appearance bits as they
        // were.
        windowInsetsController.setSystemBarsAppearance(0, 16);
    }

    public static void OoOO0ƏOoOO0ҞƏ(WindowInsetsController windowInsetsController) {
        // Clears bit 8 alone, the counterpart of the bit-8 setter.
        windowInsetsController.setSystemBarsAppearance(0, 8);
    }
}

package app.core.common.ui;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * The one insets listener CommonUtils.applyWindowInsets puts on a screen's root: the root is
 * padded by the system bars, so an edge-to-edge screen keeps its content clear of them.
 */
public final class InsetsListener implements OnApplyWindowInsetsListener {
    public static final InsetsListener INSTANCE = new InsetsListener();

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
        return insets;
    }
}

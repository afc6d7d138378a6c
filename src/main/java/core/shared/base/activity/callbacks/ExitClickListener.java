/*
 * When the bound view is clicked, closes the given activity and every activity below it in the
 * same task that shares its affinity.
 */
package core.shared.base.activity.callbacks;

import android.app.Activity;
import android.view.View;

/**
 * Cancel on the agreement dialog: leaves the app.
 */
public class ExitClickListener implements View.OnClickListener {
    public final Activity activity;

    public ExitClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finishAffinity();
    }
}

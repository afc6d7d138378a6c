/*
 * Returns the file path of the installed app package, taking sourceDir and falling back to
 * publicSourceDir when sourceDir is null.
 */
package ms.bz.bd.c.Pgl;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public final class u extends pbly.pgla {
    @Override
    public final Object oOoooĚoOoooюĚ(long j10, String str, Object obj) throws PackageManager.NameNotFoundException {
        Context context = pblv.oOoooĚoOoooюĚ.oOooOęoOooOၑę;
        PackageManager packageManager = context.getPackageManager();
        // Flags of 0 ask for no extra data. A NameNotFoundException propagates to the caller.
        ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);
        String str2 = applicationInfo.sourceDir;
        return str2 != null ? str2 : applicationInfo.publicSourceDir;
    }
}

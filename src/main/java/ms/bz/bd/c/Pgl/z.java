/*
 * Reports whether the app is marked debuggable. Returns Boolean.FALSE when the context is null or
 * any error is thrown.
 */
package ms.bz.bd.c.Pgl;

import android.content.Context;

public final class z extends pbly.pgla {
    @Override
    public final Object oOoooĚoOoooюĚ(long j10, String str, Object obj) {
        try {
            Context context = pblv.oOoooĚoOoooюĚ.oOooOęoOooOၑę;
            if (context != null) {
                // 2 is ApplicationInfo.FLAG_DEBUGGABLE
                return Boolean.valueOf((context.getApplicationInfo() == null || (context.getApplicationInfo().flags & 2) == 0) ? false : true);
            }
        } catch (Throwable unused) {
        }
        return Boolean.FALSE;
    }
}

/*
 * Returns a new random UUID string on each call and ignores all arguments.
 */
package ms.bz.bd.c.Pgl;

import java.util.UUID;

public final class t extends pbly.pgla {
    @Override
    public final Object oOoooĚoOoooюĚ(long j10, String str, Object obj) {
        String uuid = UUID.randomUUID().toString();
        return uuid;
    }
}

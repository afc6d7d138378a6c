/*
 * Returns an empty string while holding the lock on the object p1 returns.
 */
package ms.bz.bd.c.Pgl;

public final class v extends pbly.pgla
{
    @Override
    public final Object oOoooĚoOoooюĚ(long j10, String str, Object obj) {
        synchronized (p1.oOooOęoOooOၑę()) {
            return "";
        }
    }
}

/*
 * Predicate that hands each WeakReference to one of two static checks on
 * LocationManagerCompat.LocationListenerTransport, chosen by the constructor's int tag.
 */
package androidx.core.location;

import java.lang.ref.WeakReference;
import java.util.function.Predicate;

public final class O0O0ou166O0O0ou8bcu166_2 implements Predicate {
    public final int oOooOęoOooOၑę;

    public O0O0ou166O0O0ou8bcu166_2(int i) {
        this.oOooOęoOooOၑę = i;
    }

    @Override
    public final boolean test(Object obj) {
        switch (this.oOooOęoOooOၑę) {
            case 0:
                // The cast throws ClassCastException if the tested item is not a WeakReference,
                // and tags other than 0 all use the second check.
                return LocationManagerCompat.LocationListenerTransport.O000oŠO000o͗Š((WeakReference) obj);
            default:
                return LocationManagerCompat.LocationListenerTransport.O0OOoŨO0OOoચŨ((WeakReference) obj);
        }
    }
}

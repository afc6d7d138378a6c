/*
 * Runnable that carries a listener transport, a listener and a string into one of two static
 * methods on LocationManagerCompat.LocationListenerTransport. The int tag fixed at construction
 * picks the target, which lets one class stand in for two different deferred calls.
 */
package androidx.core.location;

public final class O00oou165O00oou4c2u165_2 implements Runnable {
    public final int oOoooĚoOoooюĚ;
    public final LocationManagerCompat.LocationListenerTransport oOoOŞoOoO๓Ş;
    public final LocationListenerCompat oOOooşoOOooವş;
    public final String O000oŠO000o͗Š;

    public O00oou165O00oou4c2u165_2(LocationManagerCompat.LocationListenerTransport transport, LocationListenerCompat listener, String str, int i) {
        this.oOoooĚoOoooюĚ = i;
        this.oOoOŞoOoO๓Ş = transport;
        this.oOOooşoOOooವş = listener;
        this.O000oŠO000o͗Š = str;
    }

    @Override
    public final void run() {
        // Tag 0 selects the first method; every other value, not only 1, falls to the default
        // branch.
        switch (this.oOoooĚoOoooюĚ) {
            case 0:
                LocationManagerCompat.LocationListenerTransport.oOooOęoOooOၑę(this.oOoOŞoOoO๓Ş, this.oOOooşoOOooವş, this.O000oŠO000o͗Š);
                return;
            default:
                LocationManagerCompat.LocationListenerTransport.O0O0oŦO0O0oࢼŦ(this.oOoOŞoOoO๓Ş, this.oOOooşoOOooವş, this.O000oŠO000o͗Š);
                return;
        }
    }
}

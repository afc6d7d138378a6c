/*
 * Stateless callback whose accept casts its argument to the result type, so any other argument
 * type fails with ClassCastException.
 */
package screen.share.app.ui.task;

import cn.synenia.jkf.screenshare.phone.PushTestActivity;

import O000ou160O000ou357u160.O0o0ou16fO0o0ou37bu16f.oOooOu119oOooOu1051u119.oOooOu119oOooOu1051u119;

import O00oou165O00oou4c2u165.oOooOu119oOooOu1051u119.O0o0ou16fO0o0ou37bu16f.O000ou160O000ou357u160_2;

public final class PermissionResultCallback implements O000ou160O000ou357u160_2 {
    /**
     * One shared instance suffices because the class holds no other state.
     */
    public static final PermissionResultCallback INSTANCE = new PermissionResultCallback();

    @Override
    public final void accept(Object obj) {
        // The result is read but not acted on.
        oOooOu119oOooOu1051u119 result = (oOooOu119oOooOu1051u119) obj;
        int i = PushTestActivity.DEFAULT_FLAGS;
        boolean granted = result.oOoooĚoOoooюĚ;
    }
}

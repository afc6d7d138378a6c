/*
 * Holds the FirstActivity that NfcSearchDialog callbacks are tied to, and declares no methods of
 * its own.
 */
package screen.share.app.ui.task;

import cn.synenia.jkf.screenshare.phone.FirstActivity;
import cn.synenia.jkf.screenshare.phone.dialog.NfcSearchDialog;

public class NfcSearchDialogListener implements NfcSearchDialog.Callback {
   public final FirstActivity activity;

   public NfcSearchDialogListener(FirstActivity activity) {
      this.activity = activity;
   }
}

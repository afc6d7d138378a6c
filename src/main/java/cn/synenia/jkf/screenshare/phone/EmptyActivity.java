/*
 * Hands on files that are shared to or opened with the app. For an ACTION_SEND intent it resolves
 * a file path from the stream extra, and for ACTION_VIEW from the data Uri. It then forwards that
 * path and the MIME type to MainActivity when the shared SocketClient already holds a config, or
 * to FirstActivity otherwise. Any other action does nothing.
 */
package cn.synenia.jkf.screenshare.phone;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import screen.share.app.ui.task.EmptyToastTask;
import app.core.net.socket.SocketClient;
import app.core.core.controller.CommonUtils;

public class EmptyActivity extends Activity {

    /**
     * Shared SocketClient singleton, fetched in onCreate; whether its config is null decides which
     * screen receives the file.
     */
    public SocketClient manager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        manager = SocketClient.getInstance();
        Intent intent =getIntent();
        if(Intent.ACTION_SEND.equals(intent.getAction())
                || Intent.ACTION_VIEW.equals(intent.getAction()))
        {
            String mimeType=intent.getType();
            // Default empty path. TextUtils.isEmpty below treats empty and null alike, so an
            // unresolvable Uri in the no-config branch forwards nothing.
            String filePath="";
            if(Intent.ACTION_SEND.equals(intent.getAction()))
            {
                Uri imageUri  = intent.getParcelableExtra(Intent.EXTRA_STREAM);
                filePath=CommonUtils.getFilePathFromUri(this,imageUri);
            }
            else if(Intent.ACTION_VIEW.equals(intent.getAction()))
            {
                Uri imageUri  = intent.getData();
                filePath=CommonUtils.getFilePathFromUri(this,imageUri);
            }
            // With a config present the path goes to MainActivity even when it is empty; without
            // one, FirstActivity is opened only for a non-empty path.
            if (manager.config != null) {
                Intent intent1 = new Intent(EmptyActivity.this,MainActivity.class);
                intent1.setType(mimeType);
                intent1.putExtra("filePath",filePath);
                startActivity(intent1);
                intent.removeExtra("filePath");
            }
            else {
                if(!TextUtils.isEmpty(filePath)) {
                    Intent intent1 = new Intent(EmptyActivity.this, FirstActivity.class);
                    intent1.setType(mimeType);
                    intent1.putExtra("filePath", filePath);
                    startActivity(intent1);
                    intent.removeExtra("filePath");
                    // EmptyToastTask runs with this activity half a second after FirstActivity is
                    // started, and only on this no-config path.
                    new Handler().postDelayed(new EmptyToastTask(this),500);
                }
            }
        }
    }
}

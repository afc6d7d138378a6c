/*
 * Shows a barcode scanner screen. A CaptureManager runs the camera and decoding on a
 * DecoratedBarcodeView, and every lifecycle callback is passed on to it. On create, a camera
 * rationale is shown only when the permission is not granted and the settings do not record an
 * earlier request. Each permission result goes to both the capture manager and the requester, and
 * the asked flag is then saved.
 */
package cn.synenia.jkf.screenshare.phone;

import app.screen.Placeholder.module.settings.SettingsManager;
import screen.common.common.util.PermissionRequester;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

public class ScanActivity extends AppCompatActivity {

    public DecoratedBarcodeView barcodeView;
    public CaptureManager captureController;
    public PermissionRequester permissionRequester;
    public SettingsManager cameraStatus;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_scan);
        barcodeView = findViewById(R.id.zxing_barcode_scanner);
        // A value of 0 is a fully transparent color, so the scanner preview shows through the
        // navigation bar.
        getWindow().setNavigationBarColor(0);

        captureController = new CaptureManager(this, barcodeView);
        // This reads scan options from the launch intent and restores saved capture state, so it
        // must run before decode.
        captureController.initializeFromIntent(getIntent(), savedInstanceState);
        // A single decode: the first result is returned to the caller (FirstActivity), which
        // connects by it.
        captureController.decode();
        permissionRequester = new PermissionRequester(this);
        cameraStatus = SettingsManager.getInstance(this);
        // Both conditions must hold. Once the asked flag is stored, a user who denied the
        // permission gets no rationale from this screen.
        if (checkSelfPermission(Manifest.permission.CAMERA)!= PackageManager.PERMISSION_GRANTED&&!cameraStatus.hasCameraPermission()){//判断相机权限
            permissionRequester.showRationale(Manifest.permission.CAMERA,getString(R.string.permission_camera));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the inactivity timer and pending work against the destroyed activity.
        captureController.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The scanner view handles a key first. Keys it does not handle go to the default activity
        // handling.
        return barcodeView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        captureController.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The capture manager gets the result first, so the camera can start on a grant, and then
        // the requester gets it.
        captureController.onRequestPermissionsResult(requestCode, permissions, grantResults);
        permissionRequester.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The flag is set for any request code, whether the permission was granted or denied.
        cameraStatus.putBoolean2("camera_permission",true);//已询问相机授权
    }

    @Override
    public void onResume() {
        super.onResume();
        // The camera runs only between onResume and onPause, so it is released whenever the screen
        // is not in front.
        captureController.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The capture state saved here is what initializeFromIntent reads back when the activity
        // is recreated.
        captureController.onSaveInstanceState(outState);
    }
}

package cn.synenia.jkf.screenshare.phone;

import screen.Placeholder.Placeholder.util.settings.SettingsManager;
import screen.Placeholder.Placeholder.util.PermissionRequester;
import AdSdk.Placeholder.helper.StringHelper.Utils2;
import AdSdk.capture.Placeholder.CaptureController;
import AdSdk.capture.Placeholder.CaptureContext;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

/**
 * Hosts the barcode scanner and asks for camera access when needed.
 */
public class ScanActivity extends AppCompatActivity {

    public DecoratedBarcodeView barcodeView;
    public CaptureController captureController;
    public PermissionRequester permissionRequester;
    public SettingsManager cameraStatus;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_scan);
        barcodeView = findViewById(R.id.zxing_barcode_scanner);
        // Colour 0 is fully transparent, so the layout shows through the navigation bar.
        getWindow().setNavigationBarColor(0);

        captureController = new CaptureController(this, barcodeView);
        captureController.onCreate(getIntent(), savedInstanceState);
        // start a single decode that reports to the controller's callback
        CaptureController controller = captureController;
        DecoratedBarcodeView decoratedView = controller.barcodeView;
        CaptureContext callback = controller.callback;
        BarcodeView innerView = decoratedView.barcodeView;
        DecoratedBarcodeView.WrappedCallback wrappedCallback = decoratedView.new WrappedCallback(callback);
        // SINGLE mode stops decoding after the first result. Set it together with the callback
        // before the decoder thread starts.
        innerView.decodeMode = BarcodeView.DecodeMode.SINGLE;
        innerView.callback = wrappedCallback;
        innerView.startDecoderThread();
        permissionRequester = new PermissionRequester(this);
        cameraStatus = SettingsManager.getInstance(this);
        // Both conditions must hold: when the permission is missing but isCameraAsked is true, no
        // prompt is shown.
        if (checkSelfPermission(Manifest.permission.CAMERA)!= PackageManager.PERMISSION_GRANTED&&!cameraStatus.isCameraAsked()){//判断相机权限
            permissionRequester.requestPermission(Manifest.permission.CAMERA,getString(R.string.permission_camera));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CaptureController controller = captureController;
        controller.destroyed = true;
        // Cancelling the timer and clearing pending handler messages keeps delayed work from
        // running against the destroyed activity.
        controller.timer.cancel();
        controller.handler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The scanner view gets the key first. The default handling runs only when the scanner
        // does not consume it.
        return barcodeView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        captureController.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        captureController.onRequestPermissionsResult(requestCode, grantResults);
        permissionRequester.onPermissionsChecked();
        // The flag is stored whatever the user chose.
        Utils2.putBoolean(cameraStatus.prefs,"camera_permission",true);//已询问相机授权
    }

    @Override
    public void onResume() {
        super.onResume();
        captureController.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // This bundle is the one onCreate passes to captureController.onCreate when the activity
        // is recreated.
        outState.putInt("SAVED_ORIENTATION_LOCK", captureController.orientationLock);
    }
}

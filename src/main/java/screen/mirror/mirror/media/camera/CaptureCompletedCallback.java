/*
 * Inspects the photo listener held by the parent CameraPreview each time the camera session
 * finishes a capture. It reads that shared field at call time, so any listener set later is seen.
 */
package screen.mirror.mirror.media.camera;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;

import androidx.annotation.NonNull;

import cn.synenia.jkf.screenshare.phone.WirelessTalkActivity;

import java.util.Objects;

/** Called when a capture from the camera is completed; checks the controller's listener. */
public class CaptureCompletedCallback extends CameraCaptureSession.CaptureCallback {
    /** Parent camera controller. */
    public final CameraPreview controller;

    public CaptureCompletedCallback(CameraPreview controller0) {
        controller = controller0;
    }

    @Override
    public void onCaptureCompleted(@NonNull CameraCaptureSession session, @NonNull CaptureRequest request, @NonNull TotalCaptureResult result) {
        CameraPreview.PhotoListener listener = controller.photoListener;
        if (listener != null) {
            // The listener is cast to WirelessTalkActivity.PhotoCallback, which throws
            // ClassCastException for any other implementation; the capture result is never read.
            Objects.requireNonNull((WirelessTalkActivity.PhotoCallback) listener);
        }
    }
}

/*
 * Once the camera session is configured, stores it on the parent CameraPreview. If a preview
 * surface exists, it then starts a repeating auto-mode capture request, whose results go to the
 * controller's capture callback on its background handler; a failed configuration is ignored.
 */
package screen.mirror.mirror.media.camera;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.CaptureRequest;

import androidx.annotation.NonNull;

/** Callback used when configuring the camera session. */
public class SessionStateCallback extends CameraCaptureSession.StateCallback {
    /** Parent camera controller. */
    public final CameraPreview controller;

    public SessionStateCallback(CameraPreview controller0) {
        controller = controller0;
    }

    @Override
    public void onConfigured(@NonNull CameraCaptureSession session) {
        controller.captureSession = session;
        // The session is stored before this check, so it stays reachable even when no repeating
        // request starts.
        if (controller.previewSurface == null) {
            return;
        }

        try {
            controller.requestBuilder.set(CaptureRequest.CONTROL_MODE, CameraMetadata.CONTROL_MODE_AUTO);
            controller.captureSession.setRepeatingRequest(controller.requestBuilder.build(), controller.captureCallback, controller.backgroundHandler);
        } catch (CameraAccessException e) {
            // On an access failure the trace is only printed, and no repeating request runs.
            e.printStackTrace();
        }
    }

    @Override
    public void onConfigureFailed(@NonNull CameraCaptureSession session) {
    }
}

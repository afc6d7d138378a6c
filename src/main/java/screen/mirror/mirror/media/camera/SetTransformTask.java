package screen.mirror.mirror.media.camera;

import android.graphics.Matrix;

/** Task to set the TextureView transformation matrix. */
public final class SetTransformTask implements Runnable {
    /** Parent camera controller. */
    public final CameraPreview controller;
    /** New transformation matrix. */
    public final Matrix matrix;

    public SetTransformTask(CameraPreview controller0, Matrix matrix0) {
        controller = controller0;
        // The matrix is not copied, so edits made to it before run() executes are applied too.
        matrix = matrix0;
    }

    @Override
    public final void run() {
        controller.textureView.setTransform(matrix);
    }
}

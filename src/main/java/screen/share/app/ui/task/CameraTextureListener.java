/*
 * Connects WirelessTalkActivity's camera preview to its TextureView's surface lifecycle. When the
 * surface becomes available, it fixes the preview size at 1280x720 and hands textureCamera to
 * cameraController, which also becomes its touch listener. Size changes are forwarded to
 * configureTransform.
 */
package screen.share.app.ui.task;

import android.graphics.SurfaceTexture;
import android.view.TextureView;

import cn.synenia.jkf.screenshare.phone.WirelessTalkActivity;

import java.util.Objects;

public class CameraTextureListener implements TextureView.SurfaceTextureListener {
    public final WirelessTalkActivity owner;

    public CameraTextureListener(WirelessTalkActivity wirelessTalkActivity) {
        this.owner = wirelessTalkActivity;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        //摄像头采集相尺寸
        this.owner.previewHeight = 720;
        // Set regardless of the width and height passed in.
        this.owner.previewWidth = 1280;
        Objects.requireNonNull(this.owner);
        this.owner.cameraController.textureView = this.owner.textureCamera;
        this.owner.cameraController.textureView.setOnTouchListener(this.owner.cameraController);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        this.owner.cameraController.configureTransform(width, height);
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning true lets the TextureView release the surface itself, so no rendering into it
        // may follow this call.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }
}

package app.share.core.encoder;

/**
 * The running encoder whose input surface the camera draws on; result stays null until it runs.
 */
public class SurfaceSource {
    public volatile VideoEncoder result;

    public void release() {
        if (result != null) {
            result.stop();
            result = null;
        }
    }
}

package app.share.core.encoder;

import android.content.Context;

/**
 * Streams what is drawn on its surface to the TV: encoder is configured with the size, start()
 * starts it and makes the input surface (surfaceSource.result.surface), surfaceSource.release()
 * stops it.
 */
public class EncoderController {
    public interface EncoderCallback {
    }

    public Context context;
    public EncoderCallback callback;
    public VideoEncoder encoder = new VideoEncoder();
    public SurfaceSource surfaceSource;

    public EncoderController(Context context, EncoderCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public void start() {
        surfaceSource = new SurfaceSource();
        encoder.start();
        surfaceSource.result = encoder;
    }
}

/*
 * Runs a camera2 preview that feeds both an on-screen TextureView and an encoder input surface,
 * and takes JPEG stills into the camera directory. openCamera holds cameraLock, picks the JPEG and
 * preview sizes, and starts an EncoderController. It polls until the encoder's SurfaceSource
 * yields a surface and then opens the device. stateCallback then returns the lock and builds a
 * session over the texture, encoder surface and ImageReader. When captureState is
 * STATE_WAITING_LOCK, captureCallback issues one still capture; imageListener copies the JPEG and
 * PhotoSaveTask writes it, fixes its EXIF orientation and reports to PhotoListener. Camera, image
 * and save callbacks all run on the one background HandlerThread.
 */
package screen.mirror.mirror.media.camera;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.ExifInterface;
import android.media.Image;
import android.media.ImageReader;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.text.format.Formatter;
import android.util.Size;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;

import androidx.annotation.NonNull;

import cn.synenia.jkf.multimedia.bean.PhotoBean;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import screen.common.common.util.ThreadPoolManager;
import app.share.core.encoder.EncoderController;
import app.share.core.encoder.SurfaceSource;
import screen.app.media.scanner.task.MediaScanner;
import screen.common.common.util.NetworkUtils;
import app.core.net.socket.SocketClient;

/**
 * Also serves as the preview's touch listener for pinch zoom. textureView must be set before the
 * device opens, since onOpened builds a session only when it exists and is available.
 */
public class CameraPreview implements View.OnTouchListener {

    /**
     * Optional; every call site checks for null, and most calls arrive on the background thread
     * rather than the UI thread.
     */
    public PhotoListener photoListener;
    /**
     * Single permit. openCamera takes it, and it goes back through one of stateCallback's three
     * methods, openCamera's own catch, or closeCamera if still held.
     */
    public Semaphore cameraLock;

    public Context context;
    public String cameraId = "0";
    /**
     * STATE_PREVIEW while streaming; once set to STATE_WAITING_LOCK, the next preview result makes
     * captureCallback issue a still capture.
     */
    public int captureState = STATE_PREVIEW;
    public CameraDevice cameraDevice;
    public CaptureRequest.Builder requestBuilder;
    public CameraCaptureSession captureSession;
    public CameraManager cameraManager;
    public HandlerThread backgroundThread;
    public Handler backgroundHandler;
    public ImageReader imageReader;
    public Size previewSize;
    public SocketClient socketClient;
    public boolean flashAvailable;
    public ThreadPoolManager threadPool;
    /**
     * True when the constructor's ori is 90 or 270; it decides which view side is compared with
     * the preview size's width in chooseOptimalSize and configureTransform.
     */
    public boolean swapDimensions;
    public TextureView textureView;
    public EncoderController encoderController;
    /**
     * The encoder's input surface; openCamera loops until it is non-null, and closeCamera clears
     * it so the next open waits for a fresh one.
     */
    public Surface previewSurface;
    /**
     * Read by PhotoSaveTask when it runs, not when the shutter fires, so a change between the two
     * affects the saved photo.
     */
    public volatile boolean mirrored = false;
    /**
     * Set when a still capture is issued; while true, onTouch ignores gestures and
     * triggerAutoFocus issues nothing. openCamera resets it.
     */
    public volatile boolean capturing = false;
    /**
     * Finger distance from the previous two-pointer event; 0 means no sample yet, so the first
     * such event only records the distance.
     */
    public float lastSpacing = 0;
    /**
     * Zoom step from 1 up to five times the maximum digital zoom; onTouch turns it into a sensor
     * crop.
     */
    public int zoomLevel = 1;
    /**
     * Degrees used by PhotoSaveTask to choose the EXIF orientation; the constructor's ori does not
     * set it.
     */
    public int orientation = 90;

    private static final int STATE_PREVIEW = 1;
    public static final int STATE_WAITING_LOCK = 2;

    public interface PhotoListener {
        void setFacing(int facing);

        void showPhotoError();

        void showPhotoSuccess(PhotoBean photoBean);
    }

    /**
     * ori only sets swapDimensions. The background thread started here is the handler for camera
     * callbacks, image delivery and photo saving.
     */
    public CameraPreview(Context context, int ori) {
        this.context = context;
        cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        cameraLock = new Semaphore(1);
        socketClient = SocketClient.getInstance();
        threadPool = ThreadPoolManager.getInstance();
        swapDimensions = (ori == 90) || (ori == 270);
        backgroundThread = new HandlerThread("CameraBackground");
        backgroundThread.start();
        backgroundHandler = new Handler(backgroundThread.getLooper());
    }

    /**
     * width and height are the view size. The calling thread blocks for up to 2.5 s on the lock
     * and then polls every 10 ms for the encoder surface, so the call does not return until that
     * surface exists.
     */
    public void openCamera(int width, int height) {
        try {
            capturing = false;
            // Times out if a previous open never got a device callback and closeCamera did not
            // return the permit.
            if (!cameraLock.tryAcquire(2500, TimeUnit.MILLISECONDS)) {
                throw new RuntimeException("Time out waiting to lock camera opening.");
            }
            CameraCharacteristics characteristics = cameraManager.getCameraCharacteristics(cameraId);
            StreamConfigurationMap map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
            if (map == null) {
                throw new RuntimeException("Cannot get available preview/video sizes");
            }
            // Largest JPEG size by area, e.g. 4000x3000 (12,000,000) beats 4032x2268 (9,144,576);
            // the reader holds at most two images, and imageListener closes each after copying.
            Size largest = Collections.max(Arrays.asList(map.getOutputSizes(ImageFormat.JPEG)),
                    new AreaComparator());
            imageReader = ImageReader.newInstance(largest.getWidth(), largest.getHeight(),
                    ImageFormat.JPEG, 2);
            imageReader.setOnImageAvailableListener(imageListener, backgroundHandler);
            Boolean available = characteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
            flashAvailable = available == null ? false : available;
            // previewSize must be chosen before configureTransform, which returns early while it
            // is null.
            previewSize = chooseOptimalSize(map.getOutputSizes(SurfaceTexture.class), width, height);
            configureTransform(width, height);
            encoderController = new EncoderController(context, controllerListener);
            // The encoder is configured to the same size that onOpened later gives the texture
            // buffer, so both session outputs get frames of that size.
            encoderController.encoder.configure(previewSize.getWidth(), previewSize.getHeight());
            threadPool.execute(new HeaderSendTask(this));
            encoderController.start();
            socketClient.closing = false;
            // 返回 Surface 后再执行后续操作
            while (previewSurface == null) {
                SurfaceSource surfaceSource = encoderController.surfaceSource;
                while (surfaceSource.result == null) {
                    SystemClock.sleep(10);
                }
                previewSurface = surfaceSource.result.surface;
                SystemClock.sleep(10);
            }
            if (photoListener != null) {
                int facing = cameraId == "0" ? 0 : 1;
                photoListener.setFacing(facing);
            }
            // Opening is asynchronous; the permit stays taken until stateCallback runs on
            // backgroundHandler.
            cameraManager.openCamera(cameraId, stateCallback, backgroundHandler);
        } catch (CameraAccessException | NullPointerException e) {
            e.printStackTrace();
            cameraLock.release();
        } catch (InterruptedException e) {
            throw new RuntimeException("Interrupted while trying to lock camera opening.", e);
        }
    }

    /**
     * Centre-crops the preview into the view. The two pre steps map the view onto a preview-sized
     * rectangle centred in it, and postScale enlarges that by the larger ratio. Example: preview
     * 1920x1080 with swap false gives 1080x1920, and view 1080x2400 gives ratios 1.0 and 1.25.
     * Scaling by 1.25 yields 1350x2400, trimming 135 px from each side. context must be an
     * Activity because the matrix is applied on the UI thread.
     */
    public void configureTransform(int viewWidth, int viewHeight) {
        if (textureView == null || previewSize == null) {
            return;
        }
        int rotatedPreviewWidth = swapDimensions ? previewSize.getWidth() : previewSize.getHeight();
        int rotatedPreviewHeight = swapDimensions ? previewSize.getHeight() : previewSize.getWidth();
        float widthRatio = viewWidth / (float) rotatedPreviewWidth;
        float heightRatio = viewHeight / (float) rotatedPreviewHeight;
        float scale = Math.max(widthRatio, heightRatio);
        Matrix matrix = new Matrix();
        matrix.preTranslate((viewWidth - rotatedPreviewWidth) * 0.5f, (viewHeight - rotatedPreviewHeight) * 0.5f);
        matrix.preScale(rotatedPreviewWidth / (float) viewWidth, rotatedPreviewHeight / (float) viewHeight);
        matrix.postScale(scale, scale, viewWidth * 0.5f, viewHeight * 0.5f);
        ((Activity) context).runOnUiThread(new SetTransformTask(this, matrix));
    }

    /**
     * Sorts choices in place by ascending area. Sizes whose aspect matches the target under
     * integer division are split by whether both sides reach the target. With target 1920x1080,
     * 1280x720 passes (720*1920/1080 = 1280) but is too small, while 1920x1080 is big enough. The
     * smallest big-enough size wins, else the largest smaller one. An empty array reaches
     * choices[0] and throws ArrayIndexOutOfBoundsException.
     */
    public final Size chooseOptimalSize(Size[] choices, int width, int height) {
        int rotatedWidth = swapDimensions ? width : height;
        int rotatedHeight = swapDimensions ? height : width;
        Collections.sort(Arrays.asList(choices), new AreaComparator());
        List<Size> bigEnough = new ArrayList<>();
        List<Size> notBigEnough = new ArrayList<>();
        for (Size option : choices) {
            if (option.getHeight() * rotatedWidth / rotatedHeight == option.getWidth()) {
                if (option.getWidth() >= rotatedWidth &&
                        option.getHeight() >= rotatedHeight) {
                    bigEnough.add(option);
                } else {
                    notBigEnough.add(option);
                }
            }
        }
        if (bigEnough.size() > 0) {
            return Collections.min(bigEnough, new AreaComparator());
        } else if (notBigEnough.size() > 0) {
            return Collections.max(notBigEnough, new AreaComparator());
        } else {
            // Fallback scan starting from the smallest size, accepting only sizes whose
            // height/width is exactly 0.5625, e.g. 1080/1920. An exact match of both sides ends
            // the scan.
            Size size = choices[0];
            boolean sameSideSeen = false;
            for (Size option : choices) {
                if (option.getWidth() == rotatedWidth && option.getHeight() == rotatedHeight) {
                    float scale = option.getHeight() / (float) option.getWidth();
                    if (scale == 9 / 16.0f) {
                        size = option;
                        break;
                    }
                }
                // Same width: a candidate whose height is no closer than the current pick is
                // skipped; a closer one is taken only if it is 9:16. Either way later sizes can no
                // longer win through the both-sides rule at the end.
                if (option.getWidth() == rotatedWidth) {
                    if (Math.abs(size.getHeight() - rotatedHeight) <=
                            Math.abs(option.getHeight() - rotatedHeight)) {
                        sameSideSeen = true;
                        continue;
                    }
                    float scale = option.getHeight() / (float) option.getWidth();
                    if (scale == 9 / 16.0f) {
                        size = option;
                        break;
                    }
                    sameSideSeen = true;
                    continue;
                }
                if (option.getHeight() == rotatedHeight) {
                    if (Math.abs(size.getWidth() - rotatedWidth) <=
                            Math.abs(option.getWidth() - rotatedWidth)) {
                        sameSideSeen = true;
                        continue;
                    }
                    float scale = option.getHeight() / (float) option.getWidth();
                    if (scale == 9 / 16.0f) {
                        size = option;
                        break;
                    }
                    sameSideSeen = true;
                    continue;
                }
                // A size sharing neither side is taken only before any same-side size was seen,
                // when both sides are strictly closer and the ratio is 9:16.
                if (!sameSideSeen &&
                        Math.abs(size.getWidth() - rotatedWidth) > Math.abs(option.getWidth() - rotatedWidth) &&
                        Math.abs(size.getHeight() - rotatedHeight) > Math.abs(option.getHeight() - rotatedHeight)) {
                    float scale = option.getHeight() / (float) option.getWidth();
                    if (scale == 9 / 16.0f) {
                        size = option;
                    }
                }
            }
            return size;
        }
    }

    /**
     * Stops the repeating request and aborts captures before releasing the encoder surface, so the
     * camera is not writing to it when SurfaceSource releases it. The device is closed last, after
     * the reader and the permit.
     */
    public void closeCamera() {
        if (null != captureSession && null != cameraDevice) {
            try {
                captureSession.stopRepeating();
                captureSession.abortCaptures();
            } catch (CameraAccessException e) {
                e.printStackTrace();
            }
        }
        if (null != requestBuilder) {
            // requestBuilder outlives the session, and onTouch reuses it, so the released surface
            // is taken out of its targets.
            requestBuilder.removeTarget(previewSurface);
        }
        previewSurface = null;
        if (null != encoderController) {
            SurfaceSource surfaceSource = encoderController.surfaceSource;
            if (null != surfaceSource) {
                surfaceSource.release();
                encoderController.surfaceSource = null;
            }
            encoderController = null;
        }
        if (null != imageReader) {
            imageReader.close();
            imageReader = null;
        }
        if (cameraLock != null && cameraLock.availablePermits() == 0) {
            // Returns the permit taken in openCamera if it is still held.
            cameraLock.release();
        }
        if (null != cameraDevice) {
            cameraDevice.close();
            cameraDevice = null;
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (cameraDevice != null && !capturing) {
            try {
                CameraCharacteristics cc = cameraManager.getCameraCharacteristics(cameraId);
                // Step limit: a maximum digital zoom of 4.0 gives 20 steps.
                float maxZoom = (cc.get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM)) * 5;
                Rect sensorSize = cc.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
                int action = event.getPointerCount();
                if (action > 1) {
                    int lastZoom = zoomLevel;
                    float minX = event.getX(0) - event.getX(1);
                    float minY = event.getY(0) - event.getY(1);
                    float spacing = (float)Math.sqrt(minX*minX + minY*minY);
                    if (lastSpacing != 0) {
                        if (spacing > lastSpacing && maxZoom > zoomLevel) {
                            zoomLevel += 1;
                        }
                        if (spacing < lastSpacing && zoomLevel > 1) {
                            zoomLevel -= 1;
                        }
                        // Crossing a multiple of five, e.g. 4 to 5, keeps the new step but skips
                        // the crop for this event; the next pinch event applies it.
                        if (zoomLevel / 5 != lastZoom / 5) {
                            if (zoomLevel < maxZoom && zoomLevel > 0) {
                                lastSpacing = spacing;
                            }
                            return true;
                        }
                        zoomLevel = (int) Math.max(Math.min(zoomLevel, maxZoom), 1);
                        int minw = (int) (sensorSize.width() / maxZoom);
                        int minh = (int) (sensorSize.height() / maxZoom);
                        int difw = sensorSize.width() - minw;
                        int difh = sensorSize.height() - minh;
                        // Crop inset per step: a 4000x3000 sensor with maxZoom 20 gives difw 3800
                        // and difh 2850, so step 3 gives 38*3 = 114 and 28*3 = 84. Masking turns
                        // these into 112 and 84, giving Rect(112, 84, 3888, 2916).
                        int cropw = difw / 100 * zoomLevel;
                        int croph = difh / 100 * zoomLevel;
                        // 裁剪区域对齐到 4 的倍数
                        cropw &= -4;
                        croph &= -4;
                        Rect rect = new Rect(cropw, croph, sensorSize.width() - cropw, sensorSize.height() - croph);
                        requestBuilder.set(CaptureRequest.SCALER_CROP_REGION, rect);
                        // Replaces the repeating preview request so the new crop applies to every
                        // following frame.
                        captureSession.setRepeatingRequest(
                                requestBuilder.build(), captureCallback, backgroundHandler);
                    }
                    lastSpacing = spacing;
                }
            } catch (CameraAccessException e) {
                e.printStackTrace();
            }
            return true;
        }
        return false;
    }

    public final CameraDevice.StateCallback stateCallback = new CameraDevice.StateCallback() {
        @Override
        public void onOpened(@NonNull CameraDevice cd) {
            cameraLock.release();
            cameraDevice = cd;
            // The session is built only when the encoder surface, texture and preview size are all
            // ready; otherwise the device stays open with no session.
            if (previewSurface != null && textureView != null && cameraDevice != null
                    && textureView.isAvailable() && previewSize != null) {
                try {
                    if (null != captureSession) {
                        captureSession.close();
                        captureSession = null;
                    }
                    SurfaceTexture texture = textureView.getSurfaceTexture();
                    // Matches the texture buffer to previewSize, which configureTransform's
                    // scaling assumes.
                    texture.setDefaultBufferSize(previewSize.getWidth(), previewSize.getHeight());
                    requestBuilder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
                    Surface surface = new Surface(texture);
                    // Preview requests target the texture and the encoder surface; the ImageReader
                    // is only added as a session output so still captures can target it later.
                    requestBuilder.addTarget(surface);
                    requestBuilder.addTarget(previewSurface);
                    captureState = STATE_PREVIEW;
                    cameraDevice.createCaptureSession(Arrays.asList(surface, previewSurface, imageReader.getSurface()),
                            new SessionStateCallback(CameraPreview.this), backgroundHandler);
                } catch (CameraAccessException e) {
                    e.printStackTrace();
                }
            }
            if (textureView != null) {
                // Recomputed with the view's real size, since this runs after the layout that
                // openCamera's caller measured.
                configureTransform(textureView.getWidth(), textureView.getHeight());
            }
        }

        @Override
        public void onDisconnected(@NonNull CameraDevice cd) {
            // Returns the permit taken in openCamera, since this can arrive instead of onOpened.
            cameraLock.release();
            cd.close();
            cameraDevice = null;
        }

        @Override
        public void onError(@NonNull CameraDevice cd, int error) {
            cameraLock.release();
            cd.close();
            cameraDevice = null;
            if (null != photoListener) {
                photoListener.showPhotoError();
            }
        }
    };

    public CameraCaptureSession.CaptureCallback captureCallback = new CameraCaptureSession.CaptureCallback() {
        // Issues the still capture once per capturing flag. It targets only the ImageReader, and
        // sets continuous-picture AF if the device lists any AF modes and auto flash if a flash
        // exists. JPEG_ORIENTATION is set to the sensor orientation, not the device rotation.
        private void triggerAutoFocus() {
            if (captureState == STATE_WAITING_LOCK && !capturing) {
                capturing = true;
                try {
                    if (cameraDevice == null) {
                        return;
                    }
                    CaptureRequest.Builder captureBuilder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE);
                    captureBuilder.addTarget(imageReader.getSurface());
                    CameraCharacteristics characteristics = cameraManager.getCameraCharacteristics(cameraId);
                    int[] afModes = characteristics.get(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES);
                    if (afModes != null && afModes.length > 0) {
                        captureBuilder.set(CaptureRequest.CONTROL_AF_MODE,
                                CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
                    }
                    if (flashAvailable) {
                        captureBuilder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON_AUTO_FLASH);
                    }
                    Integer rotation = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
                    captureBuilder.set(CaptureRequest.JPEG_ORIENTATION, rotation);
                    CaptureCompletedCallback captureCallback = new CaptureCompletedCallback(CameraPreview.this);
                    // The repeating preview is stopped and pending requests are dropped before the
                    // still is submitted.
                    captureSession.stopRepeating();
                    captureSession.abortCaptures();
                    captureSession.capture(captureBuilder.build(), captureCallback, backgroundHandler);
                } catch (CameraAccessException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onCaptureProgressed(@NonNull CameraCaptureSession session, @NonNull CaptureRequest request, @NonNull CaptureResult partialResult) {
            captureSession = session;
            triggerAutoFocus();
        }

        @Override
        public void onCaptureCompleted(@NonNull CameraCaptureSession session, @NonNull CaptureRequest request, @NonNull TotalCaptureResult result) {
            captureSession = session;
            triggerAutoFocus();
        }
    };

    public final ImageReader.OnImageAvailableListener imageListener = new ImageReader.OnImageAvailableListener() {
        @Override
        public void onImageAvailable(ImageReader reader) {
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault());
            String currentPhotoPath = NetworkUtils.getCameraDirectory(context) + "/share_"
                    + format.format(new Date()) + ".jpg";
            File photoFile = new File(currentPhotoPath);
            Image image = reader.acquireNextImage();
            // A JPEG image has a single plane; its bytes are copied out so the Image can be closed
            // and its slot returned to the two-image reader.
            ByteBuffer buffer = image.getPlanes()[0].getBuffer();
            byte[] bytes = new byte[buffer.remaining()];
            buffer.get(bytes);
            // Posted to the same handler, so saving runs after this listener returns, in order
            // with camera callbacks.
            backgroundHandler.post(new PhotoSaveTask(bytes, photoFile));
            image.close();
        }
    };

    /**
     * Writes one JPEG, sets its EXIF orientation, asks the media scanner to index it and reports
     * the result; it runs on the background thread.
     */
    public class PhotoSaveTask implements Runnable {
        public final File file;
        public byte[] bytes;

        public PhotoSaveTask(byte[] bytes, File file) {
            this.bytes = bytes;
            this.file = file;
        }

        @Override
        public void run() {
            // Flips horizontally; createBitmap applies the matrix and shifts the result back into
            // view. Re-encoding at quality 100 writes no EXIF, so the orientation read later is
            // NORMAL.
            if (mirrored) {
                Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, null);
                Matrix matrix = new Matrix();
                matrix.postScale(-1, 1);
                Bitmap mirroredImage = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                ByteArrayOutputStream blob = new ByteArrayOutputStream();
                mirroredImage.compress(Bitmap.CompressFormat.JPEG, 100, blob);
                bytes = blob.toByteArray();
            }
            FileOutputStream output = null;
            try {
                output = new FileOutputStream(file);
                // A failed write is logged and reported as an error, and the rest of the save is
                // skipped.
                output.write(bytes);
            } catch (IOException e) {
                e.printStackTrace();
                if (photoListener != null) {
                    photoListener.showPhotoError();
                }
                return;
            } finally {
                if (null != output) {
                    try {
                        output.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            ExifInterface exifInterface;
            try {
                exifInterface = new ExifInterface(file.getPath());
                int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                int rotationInDegrees = 0;
                switch (orientation) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        rotationInDegrees = 90;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        rotationInDegrees = 180;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        rotationInDegrees = 270;
                        break;
                    default:
                        break;
                }
                // Both branches give the tag rotation (orientation + EXIF rotation - 90) mod 360.
                // With EXIF NORMAL, orientation 0 becomes ROTATE_270, 180 becomes ROTATE_90 and
                // 270 becomes ROTATE_180, while 90 leaves the tag alone.
                if (rotationInDegrees == 0) {
                    switch (CameraPreview.this.orientation) {
                        case 0:
                            exifInterface.setAttribute(ExifInterface.TAG_ORIENTATION,
                                    String.valueOf(ExifInterface.ORIENTATION_ROTATE_270));
                            exifInterface.saveAttributes();
                            break;
                        case 180:
                            exifInterface.setAttribute(ExifInterface.TAG_ORIENTATION,
                                    String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
                            exifInterface.saveAttributes();
                            break;
                        case 270:
                            exifInterface.setAttribute(ExifInterface.TAG_ORIENTATION,
                                    String.valueOf(ExifInterface.ORIENTATION_ROTATE_180));
                            exifInterface.saveAttributes();
                            break;
                    }
                } else {
                    // Example: orientation 90 and EXIF ROTATE_90 give 180, written as ROTATE_90.
                    // Adding 360 keeps the sum non-negative for negative orientation values; sums
                    // not on a multiple of 90 leave the tag unchanged.
                    int newRotation = (CameraPreview.this.orientation + rotationInDegrees + 360) % 360;
                    switch (newRotation) {
                        case 0:
                            exifInterface.setAttribute(ExifInterface.TAG_ORIENTATION,
                                    String.valueOf(ExifInterface.ORIENTATION_ROTATE_270));
                            exifInterface.saveAttributes();
                            break;
                        case 90:
                            exifInterface.setAttribute(ExifInterface.TAG_ORIENTATION,
                                    String.valueOf(ExifInterface.ORIENTATION_NORMAL));
                            exifInterface.saveAttributes();
                            break;
                        case 180:
                            exifInterface.setAttribute(ExifInterface.TAG_ORIENTATION,
                                    String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
                            exifInterface.saveAttributes();
                            break;
                        case 270:
                            exifInterface.setAttribute(ExifInterface.TAG_ORIENTATION,
                                    String.valueOf(ExifInterface.ORIENTATION_ROTATE_180));
                            exifInterface.saveAttributes();
                            break;
                    }

                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            Uri distUri = Uri.fromFile(file);
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, distUri);
            context.sendBroadcast(mediaScanIntent);
            if (photoListener != null) {
                MediaScanner mediaScanner = MediaScanner.getInstance(context);
                String path = file.getPath();
                // Stays null if the file is missing or MediaScanner does not treat it as an image,
                // and showPhotoSuccess then receives null.
                PhotoBean photoBean = null;
                File photoFile = new File(path);
                if (photoFile.exists() && mediaScanner.isImageFile(path)) {
                    String name = photoFile.getName();
                    long lastModified = photoFile.lastModified();
                    long length = photoFile.length();
                    photoBean = new PhotoBean(path, name, mediaScanner.formatDate(lastModified),
                            Formatter.formatFileSize(context, length), lastModified);
                }
                photoListener.showPhotoSuccess(photoBean);
            }
        }
    }

    /**
     * Orders sizes by area. The product is computed in long, so large dimensions cannot overflow
     * int, and signum reduces the difference to -1, 0 or 1.
     */
    public static class AreaComparator implements Comparator<Size> {
        @Override
        public int compare(Size lhs, Size rhs) {
            return Long.signum((long) lhs.getWidth() * lhs.getHeight() - (long) rhs.getWidth() * rhs.getHeight());
        }
    }

    /**
     * An empty implementation handed to each EncoderController that openCamera creates.
     */
    public EncoderController.EncoderCallback controllerListener = new EncoderController.EncoderCallback() {

    };

}

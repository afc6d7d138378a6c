/*
 * A Glide transformation that centre-crops the image to the requested size and then draws it onto
 * a bitmap with rounded corners of this instance's radius.
 */
package app.screen.ui.multimedia.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import java.security.MessageDigest;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

public class RoundCornerTransformation extends CenterCrop {
    // last corner radius passed, shared by all instances
    public static float radius = 10.0F;

    // corner radius of this instance
    private final float instanceRadius;

    public RoundCornerTransformation(int cornerRadius) {
        // Every construction overwrites the shared static radius; drawing and the cache key use
        // instanceRadius instead.
        radius = (float)cornerRadius;
        instanceRadius = (float)cornerRadius;
    }

    @Override
    public Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap source = super.transform(pool, toTransform, outWidth, outHeight);
        Bitmap bitmap = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        // The clamped shader paints the cropped pixels only where the rounded rectangle is filled.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        canvas.drawRoundRect(rectF, instanceRadius, instanceRadius, paint);
        return bitmap;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // With radius 8 the key is the class name followed by 8.0, so each radius gets its own
        // disk cache entry.
        messageDigest.update((getClass().getName() + instanceRadius).getBytes(CHARSET));
    }
}

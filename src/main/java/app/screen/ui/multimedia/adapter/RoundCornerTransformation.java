package app.screen.ui.multimedia.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import java.security.MessageDigest;

import O000ou160O000ou357u160.oOooou11aoOooou44eu11a.oOooOu119oOooOu1051u119.O0o0ou16fO0o0ou37bu16f.O0o00u16cO0o00u339u16c.OoOou192OoOou924u192.oOOoou15foOOooucb5u15f_2;
import O000ou160O000ou357u160.oOooou11aoOooou44eu11a.oOooOu119oOooOu1051u119.O0o0ou16fO0o0ou37bu16f.O0oO0u171O0oO0u199u171.oOooou11aoOooou44eu11a.O0OOou168O0OOoua9au168_2;

/**
 * Redraws the bitmap from super onto a same-size ARGB_8888 bitmap clipped to a rounded rectangle.
 */
public class RoundCornerTransformation extends O0OOou168O0OOoua9au168_2 {
    // corner radius, shared by all instances
    public static float radius = 10.0F;

    public RoundCornerTransformation(int cornerRadius) {
        radius = (float)cornerRadius;
    }

    @Override
    public Bitmap oOoOŞoOoO๓Ş(oOOoou15foOOooucb5u15f_2 pool, Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap source = super.oOoOŞoOoO๓Ş(pool, toTransform, outWidth, outHeight);
        // A pooled bitmap is tried first. A new one is created only when the pool returns null.
        Bitmap bitmap = pool.O000oŠO000o͗Š(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        // CLAMP keeps the shader from repeating the source. It only matters if the shader samples
        // outside the rectangle.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        // The rectangle uses the transformed size from super, not outWidth or outHeight.
        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);
        return bitmap;
    }

    @Override
    public void oOooOęoOooOၑę(MessageDigest messageDigest) {}
}

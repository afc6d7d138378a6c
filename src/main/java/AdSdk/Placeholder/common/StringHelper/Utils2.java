/*
 * Static helpers with no shared state. Most build strings by concatenation or with a
 * StringBuilder; others create Android views with ids, layout params and text styling, store a
 * preference, log, or forward arguments to SDK calls. Methods that take a StringBuilder append to
 * it in place and return its full text, so the caller's builder keeps the new content. Methods
 * that return a StringBuilder leave it open for more appends. The + forms print null arguments as
 * "null", while the StringBuilder(String) constructor forms throw NullPointerException on a null
 * first string.
 */
package AdSdk.Placeholder.common.StringHelper;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.msdk.api.xe.l;
import com.bytedance.msdk.core.bd.bd;
import com.bytedance.msdk.core.l_2;
import com.bytedance.msdk.l.p;
import com.bytedance.msdk.wn.p_2;
import com.bytedance.msdk.wn.r;
import com.bytedance.sdk.component.adexpress.dynamic.p.co;
import com.bytedance.sdk.openadsdk.core.e.xp;
import com.bytedance.sdk.openadsdk.xf.d;
import com.ss.android.socialbase.downloader.x.xe;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.function.Function;

public class Utils2 {
    public static String appendExceptionLabel(RecyclerView view, StringBuilder builder) {
        builder.append(view.exceptionLabel());
        return builder.toString();
    }

    public static String appendViewState(com.bytedance.sdk.component.widget.recycler.RecyclerView view, StringBuilder builder) {
        builder.append(view.xe());
        return builder.toString();
    }

    /**
     * The simple name is appended twice, so String.class with separator "#" and suffix "()" gives
     * "String#String()".
     */
    public static String appendClassNames(Class clazz, StringBuilder builder, String separator, String suffix) {
        builder.append(clazz.getSimpleName());
        builder.append(separator);
        builder.append(clazz.getSimpleName());
        builder.append(suffix);
        return builder.toString();
    }

    /**
     * getName gives the fully qualified name, so an Integer argument appends "java.lang.Integer"
     * followed by the separator.
     */
    public static String appendNumberClassName(Number number, StringBuilder builder, String separator) {
        builder.append(number.getClass().getName());
        builder.append(separator);
        return builder.toString();
    }

    /**
     * The char is appended as a character, not as its numeric code, so "a" and 'b' give "ab".
     */
    public static String concatChar(String text, char c) {
        return text + c;
    }

    public static String concatInt(String text, int i) {
        return text + i;
    }

    /**
     * Gives the same result as concatIntSuffix but throws on a null text; "id=", 5 and ";" give
     * "id=5;".
     */
    public static String wrapInt(String text, int i, String suffix) {
        return new StringBuilder(text).append(i).append(suffix).toString();
    }

    public static String concatIntSuffix(String text, int i, String suffix) {
        return text + i + suffix;
    }

    /**
     * Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
     * IllegalArgumentException on any other string before the drawable changes; the return value
     * comes from xp.p and does not depend on the drawable.
     */
    public static int applyColorAndPixels(String color, GradientDrawable drawable, Context context, float dp) {
        drawable.setColor(Color.parseColor(color));
        return xp.p(context, dp);
    }

    /**
     * "w", 3, "x" and 4 give "w3x4".
     */
    public static String concatIntsAround(String text, int i, String suffix, int i1) {
        return text + i + suffix + i1;
    }

    public static String concatUri(String text, Uri uri) {
        return text + uri;
    }

    public static String concatLong(String text, long l) {
        return text + l;
    }

    public static String concatFragment(String text, Fragment fragment, String suffix) {
        return text + fragment + suffix;
    }

    /**
     * Unlike concatStrings, a null text throws here instead of producing text that starts with
     * "null".
     */
    public static String appendString(String text, String suffix) {
        return new StringBuilder(text).append(suffix).toString();
    }

    public static String concatStrings(String text, String suffix) {
        return text + suffix;
    }

    public static String concatStringInt(String text, String suffix, int i) {
        return text + suffix + i;
    }

    public static String joinStrings(String text, String suffix, String suffix1) {
        return new StringBuilder(text).append(suffix).append(suffix1).toString();
    }

    public static String concat3Strings(String text, String suffix, String suffix1) {
        return text + suffix + suffix1;
    }

    public static String appendIntChar(StringBuilder builder, int i, char c) {
        builder.append(i);
        builder.append(c);
        return builder.toString();
    }

    /**
     * Runs the d chain with i, then c, and returns what l() yields; applyFunctionToHolder and
     * buildHolder use the same chain.
     */
    public static SparseArray buildSparseArray(int i, Class c) {
        return d.xe().xe(i).xe(c).l();
    }

    public static String concatType(String text, Type type) {
        return text + type;
    }

    public static String appendIntString(StringBuilder builder, int i, String s) {
        builder.append(i);
        builder.append(s);
        return builder.toString();
    }

    public static String appendStrings(StringBuilder builder, String s, String s1) {
        builder.append(s);
        builder.append(s1);
        return builder.toString();
    }

    /**
     * A null s is still appended, as the four letters "null".
     */
    public static StringBuilder newBuilder(String s) {
        return new StringBuilder().append(s);
    }

    public static String appendStringChars(StringBuilder builder, String s, char c, char c1) {
        builder.append(s);
        builder.append(c);
        builder.append(c1);
        return builder.toString();
    }

    public static StringBuilder buildIntString(String s, int i, String s1) {
        return new StringBuilder().append(s).append(i).append(s1);
    }

    public static StringBuilder buildIntPair(String s, int i, String s1, int i1, String s2) {
        return new StringBuilder().append(s).append(i).append(s1).append(i1).append(s2);
    }

    /**
     * The long is written in decimal, so "t=", 42L and "ms" give "t=42ms".
     */
    public static StringBuilder buildLongString(String s, long l, String s1) {
        return new StringBuilder(s).append(l).append(s1);
    }

    public static StringBuilder buildStrings(String s, String s1) {
        return new StringBuilder().append(s).append(s1);
    }

    public static StringBuilder buildThree(String s, String s1, String s2) {
        return new StringBuilder().append(s).append(s1).append(s2);
    }

    /**
     * initCause returns Throwable, so callers must cast or throw the result themselves; the new
     * error has no message, only the cause.
     */
    public static Throwable noClassDef(ClassNotFoundException e) {
        return new NoClassDefFoundError().initCause(e);
    }

    public static StringBuilder buildFive(String s, String s1, String s2, String s3, String s4) {
        return new StringBuilder(s).append(s1).append(s2).append(s3).append(s4);
    }

    public static ImageView createImageView(Context context, int id) {
        ImageView imageView = new ImageView(context);
        imageView.setId(id);
        return imageView;
    }

    /**
     * The int is boxed into an Integer; if key equals key1, the class overwrites it and only one
     * entry is left.
     */
    public static void putIntAndClass(int i, SparseArray array, int key, int key1, Class c) {
        array.put(key, i);
        array.put(key1, c);
    }

    /**
     * unit is a TypedValue unit constant such as COMPLEX_UNIT_SP; an unparseable color throws
     * after ellipsize and max lines are already set.
     */
    public static void styleTextView(TextView view, TextUtils.TruncateAt at, int i, String color, int unit, float size) {
        view.setEllipsize(at);
        view.setMaxLines(i);
        view.setTextColor(Color.parseColor(color));
        view.setTextSize(unit, size);
    }

    /**
     * Two separate forwarding calls run in this order; holder and holderExtras go only to the
     * second call, together with the context from l_2.
     */
    public static void initAdComponents(com.bytedance.msdk.wn.d ad,
                                        l listener,
                                        bd config,
                                        p loader,
                                        HashMap extras,
                                        com.bytedance.msdk.wn.d holder,
                                        HashMap holderExtras) {
        r.xe(ad, listener, config, loader, extras);
        p_2.xe(l_2.getContext(), holder, holderExtras);
    }

    /**
     * apply() updates the in-memory preferences at once and writes to disk in the background,
     * reporting no failure.
     */
    public static void saveBoolean(SharedPreferences preferences, String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    /**
     * The message uses the fragment's toString.
     */
    public static void logFragment(String prefix, Fragment fragment, String tag) {
        Log.v(tag, prefix + fragment);
    }

    /**
     * The whole builder text, not just s, is passed on, and the builder keeps s afterwards.
     */
    public static void appendAndLog(StringBuilder builder, String s, String tag) {
        builder.append(s);
        com.bytedance.msdk.xe.wn.p.xe(tag, builder.toString());
    }

    /**
     * TextUtils.equals counts two nulls as equal, so a null type matches a null argument.
     */
    public static boolean isTypeEqual(co target, String type) {
        return TextUtils.equals(target.bd().getType(), type);
    }

    public static void appendCharBetween(StringBuilder builder, String s, char c, String s1) {
        builder.append(s);
        builder.append(c);
        builder.append(s1);
    }

    /**
     * The params are not attached to the view; the caller must pass them to addView or
     * setLayoutParams.
     */
    public static LinearLayout.LayoutParams setIdAndCreateParams(TextView view, int id, int width, int height) {
        view.setId(id);
        return new LinearLayout.LayoutParams(width, height);
    }

    /**
     * The id lets RelativeLayout rules, such as those from createRuleParams, refer to the view.
     */
    public static LinearLayout createLinearLayout(Context context, int id) {
        LinearLayout layout = new LinearLayout(context);
        layout.setId(id);
        return layout;
    }

    public static RelativeLayout createRelativeLayout(Context context, int id) {
        RelativeLayout layout = new RelativeLayout(context);
        layout.setId(id);
        return layout;
    }

    public static TextView createTextView(Context context, int id) {
        TextView view = new TextView(context);
        view.setId(id);
        return view;
    }

    /**
     * Uses the same chain as buildSparseArray, hands its result to function and returns what
     * function returns.
     */
    public static Object applyFunctionToHolder(int i, Class c, Function function) {
        return function.apply(d.xe().xe(i).xe(c).l());
    }

    /**
     * Stops before l(), so the caller can keep chaining on the returned d.
     */
    public static d buildHolder(int i, Class c) {
        return d.xe().xe(i).xe(c);
    }

    /**
     * A linear mapping: value 5, from 2, factor 3 and offset 1 give (5 - 2) * 3 + 1 = 10.
     */
    public static float scaleValue(float value, float from, float factor, float offset) {
        return (value - from) * factor + offset;
    }

    public static int getDownloadInt(com.ss.android.socialbase.downloader.t.p task, String s, int i) {
        return xe.xe(task.t()).xe(s, i);
    }

    /**
     * verb is a RelativeLayout rule such as BELOW, and anchor is the id of the view it refers to;
     * rules that take no anchor expect RelativeLayout.TRUE.
     */
    public static RelativeLayout.LayoutParams createRuleParams(int width, int height, int verb, int anchor) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        params.addRule(verb, anchor);
        return params;
    }
}

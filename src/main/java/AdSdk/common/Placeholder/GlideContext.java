/*
 * A Context wrapper bound to the application context that carries the image-loading components
 * handed to its constructor: array pool, registry, ad holder, options factory, per-class reset
 * tasks, request listeners, capture config, an enabled flag and a log level. All fields are public
 * and final and are set once in the constructor, and the class has no other methods.
 */
package AdSdk.common.Placeholder;

import AdSdk.common.Placeholder.loading.memory.CaptureConfig;

import android.content.Context;
import android.content.ContextWrapper;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.bumptech.glide.Registry;

import java.util.List;
import java.util.Map;

/** Wraps the application context and holds the shared image loading components. */
public class GlideContext extends ContextWrapper {
  /**
   * A shared default ResetTask instance, exposed for tests.
   */
  @VisibleForTesting
  public static final ResetTask<?, ?> DEFAULT_TRANSITION_OPTIONS = new DefaultResetTask<>();

  public final AdSdk.common.Placeholder.request.holder.ExpressAdHolder adHolder;
  public final Registry registry;
  public final Map<Class<?>, ResetTask<?, ?>> transitionOptions;
  public final List<AdSdk.common.Placeholder.request.RequestListener<Object>> requestListeners;
  public final AdSdk.common.Placeholder.loading.memory.pool.ArrayPool arrayPool;
  public final AdSdk.common.Placeholder.request.OptionsFactory optionsFactory;
  public final boolean isEnabled;
  public final int logLevel;
  public final CaptureConfig captureConfig;

  public GlideContext(
      @NonNull
          Context context,
      @NonNull
          AdSdk.common.Placeholder.loading.memory.pool.ArrayPool arrayPool,
      @NonNull
          Registry registry,
      @NonNull
          AdSdk.common.Placeholder.request.holder.ExpressAdHolder adHolder,
      @NonNull
          AdSdk.common.Placeholder.request.OptionsFactory optionsFactory,
      @NonNull
          Map<Class<?>, ResetTask<?, ?>> transitionOptions,
      @NonNull
          List<AdSdk.common.Placeholder.request.RequestListener<Object>> requestListeners,
      @NonNull
          CaptureConfig captureConfig,
      boolean isEnabled,
      int logLevel) {
    // Only the application context is kept, so the wrapper never holds the Activity or other
    // short-lived context that was passed in.
    super(context.getApplicationContext());
    this.arrayPool = arrayPool;
    this.registry = registry;
    this.adHolder = adHolder;
    this.optionsFactory = optionsFactory;
    // The listener list and the reset task map are stored by reference, so later changes the
    // caller makes to them show through this object.
    this.requestListeners = requestListeners;
    this.transitionOptions = transitionOptions;
    this.captureConfig = captureConfig;
    this.isEnabled = isEnabled;
    this.logLevel = logLevel;
  }
}

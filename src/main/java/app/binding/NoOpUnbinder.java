/*
 * Shared do-nothing Unbinder for bindings with nothing to release.
 */
package app.binding;

import butterknife.Unbinder;

public final class NoOpUnbinder implements Unbinder {
  public static final NoOpUnbinder INSTANCE = new NoOpUnbinder();

  @Override
  public void unbind() {
  }
}

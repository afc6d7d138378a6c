/*
 * Runnable that sets the debouncing click listener's shared enabled flag back to true when run.
 */
package binding.debounce;

import butterknife.internal.DebouncingOnClickListener;

public final class EnableDebounceTask implements Runnable {
	public static final EnableDebounceTask INSTANCE = new EnableDebounceTask();

	@Override
	public void run() {
		DebouncingOnClickListener.enabled = true;
	}
}

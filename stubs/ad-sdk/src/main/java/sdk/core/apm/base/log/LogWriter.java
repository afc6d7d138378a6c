// Stand-in for the ad SDK's APM trace writer (the SDK is not served by any registry): only what the
// app's code calls.
package sdk.core.apm.base.log;

import java.io.PrintWriter;

public final class LogWriter {
    public final PrintWriter out;

    public LogWriter(PrintWriter out) {
        this.out = out;
    }
}

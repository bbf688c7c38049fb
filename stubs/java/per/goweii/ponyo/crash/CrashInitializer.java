// Stand-in for goweii Ponyo crash (per.goweii.ponyo), written for this project.
package per.goweii.ponyo.crash;

import android.content.Context;
import android.util.Log;

/** Installs an uncaught-exception handler that logs the crash and passes it on. */
public class CrashInitializer {

    private static final String TAG = "Crash";

    public void initialize(Context context) {
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        if (previous instanceof LoggingHandler) {
            return;
        }
        Thread.setDefaultUncaughtExceptionHandler(new LoggingHandler(previous));
    }

    private static final class LoggingHandler implements Thread.UncaughtExceptionHandler {
        private final Thread.UncaughtExceptionHandler next;

        LoggingHandler(Thread.UncaughtExceptionHandler next) {
            this.next = next;
        }

        @Override
        public void uncaughtException(Thread t, Throwable e) {
            Log.e(TAG, "Uncaught exception in thread " + t.getName(), e);
            if (next != null) {
                next.uncaughtException(t, e);
            }
        }
    }
}

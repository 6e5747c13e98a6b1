// Stands in for the payment SDK's helpers (com.ixtefen.pay.android.helper.Utils, a service SDK that
// no registry serves): a Bundle copied into a map, and a task that fails with a timeout.
package com.ixtefen.pay.android.helper;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import bolts.CancellationTokenSource;
import bolts.Continuation;
import bolts.Task;

public class Utils {
    private Utils() {
    }

    /**
     * An empty map for a null bundle.
     */
    public static Map<String, Object> convertBundleToMap(Bundle bundle) {
        Map<String, Object> map = new HashMap<>();
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                map.put(key, bundle.get(key));
            }
        }
        return map;
    }

    /**
     * Fails with a TimeoutException once the time has passed; is cancelled instead when the token
     * source is cancelled first.
     */
    public static <T> Task<T> newTimeoutTask(long timeout, TimeUnit unit, CancellationTokenSource cts) {
        return Task.delay(unit.toMillis(timeout), cts.getToken()).continueWithTask(new Continuation<Void, Task<T>>() {
            @Override
            public Task<T> then(Task<Void> task) {
                if (task.isCancelled()) {
                    return Task.cancelled();
                }
                return Task.forError(new TimeoutException("Timed out after " + timeout + " " + unit));
            }
        });
    }
}

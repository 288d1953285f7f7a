/*
 * Closes any number of Closeable objects in the order given, skipping null entries and continuing
 * past an IOException from any one of them.
 */
package quatetia;

import java.io.Closeable;
import java.io.IOException;

public class StreamCloser {

    /**
     * Closes each stream, skipping nulls and ignoring IOException.
     */
    public static void close(Closeable... closeables) {
        for (Closeable closeable : closeables) {
            if (closeable == null) continue;
            try {
                // Only IOException is swallowed; a RuntimeException from close propagates and
                // leaves the later entries open.
                closeable.close();
            } catch (IOException e) {
            }
        }
    }
}

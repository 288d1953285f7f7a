/*
 * Runs one external command and returns its standard output as a UTF-8 string, while a side thread
 * reads and discards standard error. execute starts the process through startProcess, reads stdout
 * to the end, waits for exit, then closes the streams, destroys the process and always passes the
 * result to the subclass's onResult. Subclasses must supply onResult and call.
 */
package quatetia;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.concurrent.Callable;

public abstract class CommandRunner implements Callable {

    /**
     * Taken from the runtime class, so each subclass reports its own simple name rather than
     * CommandRunner.
     */
    public final String name = getClass().getSimpleName();
    public boolean finished = false;

    public Object extra;
    public String output;
    public Process process;
    public InputStream inputStream = null;
    public InputStream errorStream = null;
    public OutputStream outputStream = null;

    /**
     * Returns null when the command prints nothing, because readStream returns null for zero
     * bytes, and onResult receives that same null.
     */
    public String execute(String command) throws IOException, InterruptedException {
        DebugLog.log("[command]:" + command);

        process = startProcess(command);

        inputStream = process.getInputStream();
        errorStream = process.getErrorStream();

        BufferedInputStream inputReader = new BufferedInputStream(inputStream);
        BufferedInputStream errorReader = new BufferedInputStream(errorStream);

        // Starts as "" so that if reading stdout throws, onResult in the finally block still gets
        // "" before the exception is rethrown.
        String result = "";
        try {
            // Both pipes are read while the command runs, so neither fills up and blocks it.
            new Thread(() -> { try { readStream(errorReader); } catch (IOException ignored) { } }).start();
            result = readStream(inputReader);
            int status = process.waitFor();
            DebugLog.log("[status]: " + status);
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            StreamCloser.close(inputReader, inputStream, errorReader, errorStream);
            process.destroy();
            onResult(result);
        }
        DebugLog.log("[result]: " + result);
        return result;
    }

    /**
     * Runtime.exec(String) splits the command on whitespace and runs no shell, so pipes, redirects
     * and quoting are not interpreted.
     */
    public Process startProcess(String command) throws IOException {
        return Runtime.getRuntime().exec(command);
    }

    /**
     * Grows the result by copying the whole array on each chunk, e.g. reads of 1024 then 476 bytes
     * give a 1024-byte copy, then a new 1500-byte array.
     */
    public String readStream(InputStream stream) throws IOException {
        if (stream == null) return null;

        byte[] data = null;
        byte[] buffer = new byte[1024];
        int count;
        // Stops at end of stream (-1); returns null for a null stream or one that yields no bytes.
        while ((count = stream.read(buffer)) > 0) {

            if (data == null) {
                data = Arrays.copyOf(buffer, count);
            } else {
                byte[] b = new byte[data.length + count];
                System.arraycopy(data, 0, b, 0, data.length);
                System.arraycopy(buffer, 0, b, data.length, count);
                data = b;
            }
        }

        if (data != null) {
            return new String(data, StandardCharsets.UTF_8);
        } else {
            return null;
        }
    }

    public abstract void onResult(String result);
}

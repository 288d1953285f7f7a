/*
 * Checks that CommandRunner.execute returns a shell command's standard output and hands the same
 * text to onResult, and that large output does not make it hang.
 */
package quatetia;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommandRunnerTest {

    public String received;

    public CommandRunner runner = new CommandRunner() {
        @Override
        public void onResult(String result) {
            received = result;
        }

        @Override
        public Object call() {
            return null;
        }
    };

    @Test
    public void theCallbackGetsTheOutput() throws Exception {
        assertEquals("hello\n", runner.execute("echo hello"));
        assertEquals("hello\n", received);
    }

    @Test(timeout = 20000)
    public void outputBeyondThePipeBufferDoesNotBlock() throws Exception {
        // 200 blocks of 1000 zero bytes give 200000 characters; if reading stalls, the 20-second
        // timeout fails the test instead of hanging it.
        assertEquals(200000, runner.execute("dd if=/dev/zero bs=1000 count=200").length());
        // Output written only to stderr is expected to make execute return null.
        assertNull(runner.execute("dd if=/dev/zero of=/dev/stderr bs=1000 count=200"));
    }
}

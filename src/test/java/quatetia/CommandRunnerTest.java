package quatetia;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommandRunnerTest {

    @Test
    public void theCallbackGetsTheOutput() throws Exception {
        final String[] received = new String[1];
        CommandRunner runner = new CommandRunner() {
            @Override
            public void onResult(String result) {
                received[0] = result;
            }

            @Override
            public Object call() {
                return null;
            }
        };
        assertEquals("hello\n", runner.execute("echo hello"));
        assertEquals("hello\n", received[0]);
    }
}

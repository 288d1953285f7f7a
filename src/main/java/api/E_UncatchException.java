/*
 * Logs any uncaught exception's message and stack trace, sends the same text to Unity through
 * E_api.send_unity, waits three seconds, then passes the exception on to the handler that was in
 * place before listernAll ran.
 */
package api;

import android.os.SystemClock;
import android.util.Log;

public class E_UncatchException implements Thread.UncaughtExceptionHandler{

    private Thread.UncaughtExceptionHandler defaultHandle;

    @Override
    public void uncaughtException(Thread t, Throwable e) {

        StackTraceElement stackElements[] = e.getStackTrace();
        String s = "";
        for (int i = 0; i < stackElements.length; i++)
        {
            s += stackElements[i] + "\n";
        }
        // Trace text longer than 1000 characters is cut to its first 997 plus "(...)", 1002 in
        // all.
        if(s.length() > 1000) {
            s = s.substring(0, 997) + "(...)";
        }

        String error = e.getMessage() + " " + s;

        Log.e("JavaException", error);
        E_api.send_unity("JavaException", error);

        SystemClock.sleep(3000);
        defaultHandle.uncaughtException(t, e);
    }


    public void listernAll(){
        // keep the previous handler before replacing it
        defaultHandle = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }
}

/*
 * Turns a resource name into its generated int id by asking Resources.getIdentifier within the
 * context's own package, with each typed helper fixing the type argument. getIdentifier returns 0
 * when nothing matches, so a misspelled name yields 0 rather than an exception.
 */
package quatetia;

import android.content.Context;

/**
 * Looks resources up by name in the host app's package. style and getStyle are the same lookup.
 */
public class ResourceHelper {

    public static int getIdentifier(Context context, String name, String type) {
        // Lookup by name is slower than a compiled R constant, so callers in hot paths pay for
        // each call.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int id(Context context, String name) {
        return getIdentifier(context, name, "id");
    }

    public static int layout(Context context, String name) {
        return getIdentifier(context, name, "layout");
    }

    public static int style(Context context, String name) {
        return getIdentifier(context, name, "style");
    }

    public static int getStyle(Context context, String name) {
        return style(context, name);
    }

    public static int getString(Context context, String name) {
        return getIdentifier(context, name, "string");
    }
}

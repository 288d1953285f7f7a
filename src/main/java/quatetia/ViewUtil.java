/*
 * Resolves layout and id names through ResourceHelper, then inflates or looks up the view. The
 * layout is inflated with no parent, so its root's layout params are not applied.
 */
package quatetia;

import android.view.LayoutInflater;
import android.view.View;

/**
 * Inflates layouts and finds views by resource name.
 */
public class ViewUtil {

    public static View inflate(LayoutInflater inflater, String layoutName) {
        return inflater.inflate(ResourceHelper.layout(inflater.getContext(), layoutName), null);
    }

    public static View findView(View view, String idName) {
        return view.findViewById(ResourceHelper.id(view.getContext(), idName));
    }
}

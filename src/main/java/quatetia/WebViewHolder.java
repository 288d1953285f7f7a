/*
 * Interface with two no-argument methods, close and onConfirm, returning nothing.
 */
package quatetia;

public interface WebViewHolder {
    void close();

    void onConfirm();
}

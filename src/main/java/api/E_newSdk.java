/*
 * Each call returns a new Sdk_tianyou as the E_sdkbase that E_sdkapi drives.
 */
package api;

public class E_newSdk {

    public static E_sdkbase getSdk(){
        return new Sdk_tianyou();
    }
}

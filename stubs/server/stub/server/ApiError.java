// Stand-in of the app's API server (stubs/server): a refused call, answered as an HttpResult with this code.
package stub.server;

import com.google.gson.JsonElement;

/**
 * Thrown by a route to answer {"code":code,"message":message,"data":data}. The codes are the ones
 * the app's HttpCallBack knows: 401 (token no longer valid), 5003 (not logged in), 5004 (mobile not
 * registered), 5010 (pay password frozen), 5013 (WeChat not bound), 5015 (follows nobody), 5018
 * (wrong pay password, data = wrong entries today), 5001 and others (plain errors shown as a toast).
 */
public class ApiError extends RuntimeException {
    public final int code;
    public final JsonElement data;

    public ApiError(int code, String message) {
        this(code, message, null);
    }

    public ApiError(int code, String message, JsonElement data) {
        super(message);
        this.code = code;
        this.data = data;
    }
}

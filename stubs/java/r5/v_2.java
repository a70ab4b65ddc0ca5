package r5;

import okhttp3.OkHttpClient;

/**
 * Stands for OkHttp's OkHttpClient (the download worker's HTTP client): a client built on the
 * given one, sharing its connection pool and dispatcher.
 */
public class v_2 extends OkHttpClient {

    public v_2(OkHttpClient client) {
        super(client.newBuilder());
    }
}

package androidx.lifecycle;

/**
 * Stands for a merged class; here WorkManager's Trackers: j_2 the Context, k battery charging,
 * l battery not low, m network state, n storage not low; and okhttp3's Request.Builder: L url,
 * A add a header, d build.
 */
public class n0_2 {
    public Object j_2;
    public Object k;
    public Object l;
    public Object m;
    public Object n;

    private final okhttp3.Request.Builder request = new okhttp3.Request.Builder();

    public n0_2 L(String url) {
        request.url(url);
        return this;
    }

    public n0_2 A(String name, String value) {
        request.addHeader(name, value);
        return this;
    }

    public okhttp3.Request d() {
        return request.build();
    }
}

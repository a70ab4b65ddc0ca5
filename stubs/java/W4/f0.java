package W4;

import java.util.Collections;
import java.util.Map;

/** Stands for kotlinx.coroutines' JobSupport: k reads a job's parent handle. */
public final class f0 {
    public static final Map<Object, Object> k = Collections.emptyMap();

    private f0() {
    }
}

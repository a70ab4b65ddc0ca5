package e;

import androidx.activity.result.ActivityResultCallback;

/** Stands for androidx.activity's ActivityResultCallback: b is onActivityResult. */
public interface b_2 extends ActivityResultCallback<Object> {

    void b(Object result);

    @Override
    default void onActivityResult(Object result) {
        b(result);
    }
}

package d;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

/** Stands for androidx.activity's OnContextAvailableListener; a() is onContextAvailable. */
public interface b_2 extends OnContextAvailableListener {

    void a();

    @Override
    default void onContextAvailable(Context context) {
        a();
    }
}

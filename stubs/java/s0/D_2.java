package s0;

import android.os.Bundle;

import androidx.navigation.NavDirections;

/** Stands for androidx.navigation's NavDirections: a is the action id, b the arguments. */
public interface D_2 extends NavDirections {
    int a();

    Bundle b();

    @Override
    default int getActionId() {
        return a();
    }

    @Override
    default Bundle getArguments() {
        return b();
    }
}

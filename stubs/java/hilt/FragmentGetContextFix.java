package hilt;

import android.content.Context;

/**
 * Stands for Hilt's FragmentGetContextFix (the real one reads its flag through hilt-core's entry
 * points): the fix is always off here.
 */
public final class FragmentGetContextFix {

    private FragmentGetContextFix() {
    }

    public static boolean isFragmentGetContextFixDisabled(Context context) {
        return true;
    }
}

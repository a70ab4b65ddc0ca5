package W4;

import kotlinx.coroutines.Dispatchers;

/** Stands for kotlinx.coroutines' Dispatchers: a is Default. */
public final class F_2 {
    public static final d5.e_2 a = new d5.e_2(Dispatchers.getDefault());

    private F_2() {
    }
}

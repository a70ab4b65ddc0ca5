package androidx.lifecycle;

import androidx.lifecycle.viewmodel.CreationExtras;

/** Stands for ViewModelProvider.Factory under its short name; of wraps a real factory. */
public interface p0_2 extends ViewModelProvider.Factory {

    static p0_2 of(ViewModelProvider.Factory factory) {
        return factory instanceof p0_2 ? (p0_2) factory : new p0_2() {
            @Override
            public <T extends ViewModel> T create(Class<T> type, CreationExtras extras) {
                return factory.create(type, extras);
            }
        };
    }
}

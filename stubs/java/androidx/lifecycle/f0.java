package androidx.lifecycle;

import kotlinx.coroutines.CoroutineScope;

/** Stands for lifecycle-ktx's scopes: j is a ViewModel's viewModelScope, h an owner's lifecycleScope. */
public final class f0 {

    private f0() {
    }

    public static CoroutineScope j(ViewModel viewModel) {
        return ViewModelKt.getViewModelScope(viewModel);
    }

    public static LifecycleCoroutineScope h(LifecycleOwner owner) {
        return LifecycleOwnerKt.getLifecycleScope(owner);
    }
}

/*
 * Runs RepositoryViewModel.removePlugin for one plugin row as a Kotlin suspend block. invoke makes
 * a fresh copy bound to the given continuation and starts it; invokeSuspend then steps through a
 * small state machine kept in label. The first step calls removePlugin, and if that call suspends,
 * the block hands back the suspension marker and is resumed later with the call's result, which
 * then ends in Unit.
 */
package repository;

import android.content.Context;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import model.PluginInfo;

/// Suspend block that removes an installed plugin through the repository view model.
public final class RepositoryLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RepositoryViewModel viewModel;
    public final Context context;
    public final PluginInfo plugin;
    /**
     * 0 before removePlugin is called and 1 after it, so a resume skips the call.
     */
    private int label;

    public RepositoryLoader(RepositoryViewModel viewModel, Context context, PluginInfo plugin, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
        this.context = context;
        this.plugin = plugin;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((RepositoryLoader) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new RepositoryLoader(viewModel, context, plugin, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows the failure that removePlugin resumed this block with.
        ResultKt.throwOnFailure(result);
        if (label == 0) {
            label = 1;
            if (viewModel.removePlugin(context, plugin, this) == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return IntrinsicsKt.getCOROUTINE_SUSPENDED();
            }
        }
        return Unit.INSTANCE;
    }
}

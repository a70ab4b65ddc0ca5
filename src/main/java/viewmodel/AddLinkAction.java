/*
 * Runs as a two-argument suspend function over a coroutine scope: invoke gets a fresh instance
 * from create, bound to the caller's continuation, and runs invokeSuspend on it. invokeSuspend
 * asks the unrestrict repository, taken from the application's singleton component, for the link.
 * It posts a non-null answer to the view model's events. The label field records whether that
 * request has started, so a resumed run goes straight to posting.
 */
package viewmodel;

import com.github.drabetra.unchained.base.UnchainedApplication;
import com.github.drabetra.unchained.data.repository.UnrestrictRepository;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/// Suspend block that adds a link to the user's downloads and posts the download it gives.
public final class AddLinkAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SearchViewModel viewModel;
    public final String link;
    /**
     * 0 before the repository request and 1 once it has been made; it is set before the request so
     * that a resumption takes the else branch.
     */
    private int label;

    public AddLinkAction(SearchViewModel viewModel, String link, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
        this.link = link;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((AddLinkAction) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Each run gets its own instance, so the label of one run never leaks into another.
        return new AddLinkAction(viewModel, link, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        if (label == 0) {
            ResultKt.throwOnFailure(result);
            label = 1;
            UnchainedApplication application = viewModel.getApplication();
            UnrestrictRepository repository = (UnrestrictRepository) application.getSingletonComponent().unrestrictRepositoryProvider.get();
            result = repository.getUnrestrictedLink(link, this);
            // When the request suspends, the marker goes back to the caller; the later resumption
            // calls invokeSuspend again with the repository's answer as result.
            if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return result;
            }
        } else {
            ResultKt.throwOnFailure(result);
        }
        // A null answer posts nothing, and the block still completes with Unit.
        if (result != null) {
            viewModel.postEvent(result);
        }
        return Unit.INSTANCE;
    }
}

/*
 * Kotlin two-argument function whose type selects one of three tasks on target. Type 0 and the
 * default case are fragment-result listeners: when the result bundle has deleteConfirmation set to
 * true, they launch a coroutine in the view model's scope with the id of the shown item. That
 * coroutine is LinkValidationCoroutine for download details and TorrentDeletionCoroutine for
 * torrent details. Type 1 is a fold step over an emitting coroutine's context elements. It
 * compares each element with the collector's element for the same key, and for the Job element it
 * checks that the emission comes from the collector's job.
 */
package app.fragments;

import W4.f0;

import a5.A_2;

import b5.r_2;

import android.os.Bundle;

import androidx.lifecycle.ViewModelKt;

import app.torrent.TorrentDeletionCoroutine;
import app.torrent.TorrentDetailsViewModel;

import com.github.drabetra.unchained.downloaddetails.view.DownloadDetailsFragment;
import com.github.drabetra.unchained.torrentdetails.view.TorrentDetailsFragment;

import remote.DownloadDetailsViewModel;
import remote.LinkValidationCoroutine;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.ChildHandle;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

public final class FragmentResultHandler implements Function2 {
    public final int type;
    public final Object target;

    public FragmentResultHandler(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Object target = this.target;
        switch (this.type) {
            case 0:
                String requestKey = (String) obj;
                Bundle bundle = (Bundle) obj2;
                // The request key is checked for null but otherwise ignored; only the bundle
                // decides the outcome.
                Intrinsics.checkNotNullParameter(requestKey, "<unused var>");
                Intrinsics.checkNotNullParameter(bundle, "bundle");
                // Bundle.getBoolean returns false when the key is absent, so a result without the
                // flag deletes nothing.
                if (bundle.getBoolean("deleteConfirmation")) {
                    DownloadDetailsFragment downloadDetailsFragment = (DownloadDetailsFragment) target;
                    DownloadDetailsViewModel viewModel = downloadDetailsFragment.getViewModel();
                    String id = downloadDetailsFragment.getArgs().details.id;
                    Intrinsics.checkNotNullParameter(id, "id");
                    // The coroutine runs in viewModelScope, so clearing the view model cancels it;
                    // the item id is read at the moment the result arrives.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LinkValidationCoroutine(viewModel, id, null));
                }
                return Unit.INSTANCE;
            case 1:
                int intValue = (Integer) obj;
                CoroutineContext.Element element = (CoroutineContext.Element) obj2;
                CoroutineContext.Key key = element.getKey();
                // Looks up the collector's element for the same key in target's n context, so each
                // pair of elements is compared key by key.
                CoroutineContext.Element collectElement = ((A_2) target).n.get(key);
                if (key != Job.Key) {
                    // For a key other than Job, a different element yields Integer.MIN_VALUE as a
                    // mismatch marker; an identical element adds one to the count.
                    return element != collectElement ? Integer.MIN_VALUE : intValue + 1;
                }
                Job collectJob = (Job) collectElement;
                Job emissionJob = (Job) element;
                // Walk up the emitting job's scope chain until the collector's job or a non-scope job is reached
                while (true) {
                    Job parent = null;
                    if (emissionJob == null) {
                        break;
                    }
                    if (emissionJob == collectJob || !(emissionJob instanceof r_2)) {
                        break;
                    }
                    // The parent comes from the job's child handle; a null handle sets emissionJob
                    // to null and ends the walk on the next pass.
                    ChildHandle parentHandle = (ChildHandle) f0.k.get((r_2) emissionJob);
                    if (parentHandle != null) {
                        parent = parentHandle.getParent();
                    }
                    emissionJob = parent;
                }
                // Any walk that did not end exactly on the collector's job, including one that
                // ended at null while a collector job exists, throws here.
                if (emissionJob != collectJob) {
                    throw new IllegalStateException(("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " + emissionJob + ", expected child of " + collectJob + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'").toString());
                }
                // When both jobs are null, the walk ends at once, the check passes and the count
                // is returned without adding one.
                return collectJob != null ? intValue + 1 : intValue;
            default:
                String requestKey2 = (String) obj;
                Bundle bundle2 = (Bundle) obj2;
                Intrinsics.checkNotNullParameter(requestKey2, "<unused var>");
                Intrinsics.checkNotNullParameter(bundle2, "bundle");
                if (bundle2.getBoolean("deleteConfirmation")) {
                    TorrentDetailsFragment torrentDetailsFragment = (TorrentDetailsFragment) target;
                    TorrentDetailsViewModel viewModel = torrentDetailsFragment.getViewModel();
                    String id2 = torrentDetailsFragment.getArgs().item.id;
                    Intrinsics.checkNotNullParameter(id2, "id");
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new TorrentDeletionCoroutine(viewModel, id2, null));
                }
                return Unit.INSTANCE;
        }
    }
}

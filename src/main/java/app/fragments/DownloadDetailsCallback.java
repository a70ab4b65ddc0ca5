/*
 * Kotlin one-argument callback bound to a DownloadDetailsFragment, with type selecting among three
 * reactions. Type 0 handles a completed removal: it shows a toast, posts RemovalEvent to the
 * activity's SearchViewModel and pops the navigation back stack. Type 1 shows a toast describing a
 * link-conversion state taken from an EventHolder. Any other type replaces the fragment's entries
 * map with the map carried by an EntriesEvent. Each branch that completes returns Unit.
 */
package app.fragments;

import android.content.Context;

import app.events.EventHolder;
import app.plugins.RemovalEvent;
import app.utils.AppUtils;

import com.github.drabetra.unchained.R;
import com.github.drabetra.unchained.downloaddetails.view.DownloadDetailsFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import remote.Converted;
import remote.Converting;
import remote.EntriesEvent;
import remote.LinkState;
import remote.Reconverted;
import remote.Reconverting;

import viewmodel.SearchViewModel;

import androidx.navigation.fragment.NavHostFragment;

public final class DownloadDetailsCallback implements Function1 {
    public final int type;
    public final DownloadDetailsFragment fragment;

    public DownloadDetailsCallback(DownloadDetailsFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0:
                ((Integer) obj).getClass();
                // The cast checks that the value is an Integer; a non-Integer fails with
                // ClassCastException, and null fails on the getClass() call, before any side
                // effect happens.
                DownloadDetailsFragment downloadDetailsFragment = this.fragment;
                Context context = downloadDetailsFragment.getContext();
                // The toast is skipped when the fragment has no context, but the event post and
                // navigation below still run.
                if (context != null) {
                    AppUtils.showToast(context, R.string.confirm_removal_success, 0);
                }
                SearchViewModel activityViewModel = downloadDetailsFragment.getActivityViewModel();
                activityViewModel.events.postValue(RemovalEvent.INSTANCE);
                NavHostFragment.findNavController(downloadDetailsFragment).popBackStack();
                return Unit.INSTANCE;
            case 1:
                // A null state or an unrecognised state matches none of the branches below, so
                // nothing is shown and Unit is still returned.
                LinkState state = (LinkState) ((EventHolder) obj).getContentIfNotHandled();
                if (state instanceof Converted) {
                    Context ctx = this.fragment.getContext();
                    if (ctx != null) {
                        AppUtils.showToast(ctx, R.string.link_converted, 0);
                    }
                } else if (state instanceof Converting) {
                    Context ctx = this.fragment.getContext();
                    if (ctx != null) {
                        AppUtils.showToast(ctx, R.string.link_converting, 0);
                    }
                } else if (Intrinsics.areEqual(state, Reconverted.INSTANCE)) {
                    Context ctx = this.fragment.getContext();
                    if (ctx != null) {
                        AppUtils.showToast(ctx, R.string.link_reconverted, 0);
                    }
                } else if (Intrinsics.areEqual(state, Reconverting.INSTANCE)) {
                    Context ctx = this.fragment.getContext();
                    if (ctx != null) {
                        AppUtils.showToast(ctx, R.string.reconverting_link, 0);
                    }
                }
                return Unit.INSTANCE;
            default:
                // Reads the content field directly rather than through getContentIfNotHandled as
                // type 1 does. A non-null non-EntriesEvent fails the cast here, so only a null
                // content reaches the throw below.
                EntriesEvent event = (EntriesEvent) ((EventHolder) obj).content;
                if (event instanceof EntriesEvent) {
                    DownloadDetailsFragment downloadDetailsFragment2 = this.fragment;
                    // Clearing first means keys that are absent from the new event do not survive.
                    // For example, old entries {a, b} combined with event entries {b, c} leave {b,
                    // c}.
                    downloadDetailsFragment2.entries.clear();
                    downloadDetailsFragment2.entries.putAll(event.entries);
                    return Unit.INSTANCE;
                }
                throw new H5.a_2(0);
        }
    }
}

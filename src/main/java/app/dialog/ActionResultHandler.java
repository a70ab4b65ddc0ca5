/*
 * Consumes one-shot events for a settings screen and shows a toast for each result. The kind set
 * at construction picks how the payload from getContentIfNotHandled() is read. Kind 0 reads a
 * SettingsResult: the closing result also ends the activity's task affinity, and the notice result
 * only shows a message. Any other kind reads a Boolean, and TRUE and FALSE each get their own
 * message. Every path that does not throw returns Unit.INSTANCE, as a Kotlin Function1 observer
 * expects.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;

import com.github.drabetra.unchained.settings.view.SettingsFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import app.events.EventHolder;
import app.settings.ClosingResult;
import app.settings.NoticeResult;
import app.settings.SettingsResult;
import app.utils.AppUtils;

public final class ActionResultHandler implements Function1 {

    public final int kind;
    public final SettingsFragment target;

    public ActionResultHandler(SettingsFragment settingsFragment, int kind) {
        this.kind = kind;
        this.target = settingsFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        EventHolder actionResult = (EventHolder) obj;
        switch (kind) {
            case 0: {
                // A null result matches no branch and only returns Unit.INSTANCE.
                SettingsResult result = (SettingsResult) actionResult.getContentIfNotHandled();
                // ClosingResult and NoticeResult are singletons, so each one is matched by
                // equality against its INSTANCE.
                boolean closing = Intrinsics.areEqual(result, ClosingResult.INSTANCE);
                SettingsFragment settingsFragment = this.target;
                if (closing) {
                    Context context = settingsFragment.getContext();
                    if (context != null) {
                        // getContext() is null once the fragment is detached, so the toast is
                        // skipped and no exception is raised.
                        AppUtils.showToastFormatted(context, 2131952275, 0);
                    }
                    // finishAffinity() closes this activity and the activities below it in the
                    // task that share its affinity, so the close ends more than this screen.
                    Activity activity = settingsFragment.getActivity();
                    if (activity != null) {
                        activity.finishAffinity();
                    }
                } else if (Intrinsics.areEqual(result, NoticeResult.INSTANCE)) {
                    Context context = settingsFragment.getContext();
                    if (context != null) {
                        AppUtils.showToastFormatted(context, 2131952026, 0);
                    }
                } else if (result != null) {
                    // Any other non-null SettingsResult goes no further and is rejected by
                    // throwing, so a new result subtype must get its own branch here.
                    throw new H5.a_2(0);
                }
                return Unit.INSTANCE;
            }
            default: {
                Boolean bool = (Boolean) actionResult.getContentIfNotHandled();
                boolean enabled = Intrinsics.areEqual(bool, Boolean.TRUE);
                // The same target is used through its InjectableFragment type, so only the base
                // fragment's getContext() is needed in this branch.
                InjectableFragment injectableFragment = this.target;
                // Comparing with Boolean.TRUE and Boolean.FALSE treats a null payload as neither,
                // so null shows nothing and returns normally.
                if (enabled) {
                    Context context = injectableFragment.getContext();
                    if (context != null) {
                        AppUtils.showToastFormatted(context, 2131951861, 0);
                    }
                } else if (Intrinsics.areEqual(bool, Boolean.FALSE)) {
                    Context context = injectableFragment.getContext();
                    if (context != null) {
                        AppUtils.showToastFormatted(context, 2131951860, 0);
                    }
                } else if (bool != null) {
                    throw new H5.a_2(0);
                }
                return Unit.INSTANCE;
            }
        }
    }
}

/*
 * Binds the torrent details screen. Three setters store the fragment, the torrent item and a
 * status-name map; each raises its own dirty bit and requests a rebind. executeBindings turns the
 * item into visibility, text and progress updates on the mapped views. Three ClickListener
 * instances carry ids 1 to 3 back into onClick, which shares the magnet link, copies it to the
 * clipboard, or starts the download flow through the fragment. The listeners are attached only on
 * the initial bind, and the fragment is read only at click time.
 */
package app.ui.binding;

import android.content.Context;
import android.content.Intent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.ViewModelKt;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import app.format.SizeBindings;
import app.directions.SelectFilesDirection;
import listener.ClickHandler;
import listener.ClickListener;
import app.utils.AppUtils;
import app.viewmodel.StartDownloadJob;
import app.torrent.TorrentDetailsViewModel;

import com.github.drabetra.unchained.data.model.TorrentItem;
import com.github.drabetra.unchained.torrentdetails.view.TorrentDetailsFragment;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.progressindicator.BaseProgressIndicator;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import java.util.List;
import java.util.Map;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class TorrentDetailsBinding extends TorrentDetailsBindingBase implements ClickHandler {
    /**
     * Created with id 1, which onClick treats as sharing the magnet link. It is attached to
     * removeFab.
     */
    public final ClickListener addClickListener;
    /**
     * Id 3 is the download action, attached to actionButton.
     */
    public final ClickListener actionClickListener;
    /**
     * Id 2 copies the link to the clipboard, attached to addFab.
     */
    public final ClickListener copyClickListener;
    public long dirtyFlags;
    /**
     * Slots 4 to 7 are kept in this class only: the status label, the percent text, the downloaded
     * size and the total bytes.
     */
    public final TextView statusLabel;
    public final TextView percentLabel;
    public final TextView downloadedText;
    /**
     * Ids fill slots 14 to 21. Slot 0 is a NestedScrollView, and slots 1 to 13 hold the views
     * passed to the base class or kept here, which gives the 22 (0x16) slots passed to
     * mapBindings.
     */
    public static final SparseIntArray viewIndexMap = new SparseIntArray();
    public final TextView bytesText;

    // View ids of the layout mapped to their slot in the bindings array
    static {
        viewIndexMap.put(2131362374, 14);
        viewIndexMap.put(2131361888, 15);
        viewIndexMap.put(2131362625, 16);
        viewIndexMap.put(2131362619, 17);
        viewIndexMap.put(2131362592, 18);
        viewIndexMap.put(2131362121, 19);
        viewIndexMap.put(2131362030, 20);
        viewIndexMap.put(2131362383, 21);
    }

    public TorrentDetailsBinding(View root) {
        this(root, ViewDataBinding.mapBindings(root, 0x16, viewIndexMap));
    }

    private TorrentDetailsBinding(View root, Object[] views) {
        // Indices are not in argument order; for example, slot 20 becomes the downloads card and
        // slot 21 the files list. A wrong index fails the cast with ClassCastException.
        super(root, (Button) views[13], (MaterialCardView) views[8], (MaterialCardView) views[20], (FloatingActionButton) views[3], (FloatingActionButton) views[2], (CircularProgressIndicator) views[12], (RecyclerView) views[21], (TextView) views[1], (TextView) views[9], (TextView) views[11], (TextView) views[17], (TextView) views[10], (TextView) views[16]);
        this.dirtyFlags = -1L;
        this.actionButton.setTag((Object) null);
        this.magnetCard.setTag((Object) null);
        this.addFab.setTag((Object) null);
        this.removeFab.setTag((Object) null);
        ((NestedScrollView) views[0]).setTag((Object) null);
        TextView statusView = (TextView) views[4];
        this.statusLabel = statusView;
        statusView.setTag((Object) null);
        TextView percentView = (TextView) views[5];
        this.percentLabel = percentView;
        percentView.setTag((Object) null);
        TextView downloadedView = (TextView) views[6];
        this.downloadedText = downloadedView;
        downloadedView.setTag((Object) null);
        TextView bytesView = (TextView) views[7];
        this.bytesText = bytesView;
        bytesView.setTag((Object) null);
        this.progressIndicator.setTag((Object) null);
        this.nameText.setTag((Object) null);
        this.progressText.setTag((Object) null);
        this.seedersText.setTag((Object) null);
        this.sizeText.setTag((Object) null);
        setRootTag(root);
        this.addClickListener = new ClickListener(this, 1);
        this.copyClickListener = new ClickListener(this, 2);
        this.actionClickListener = new ClickListener(this, 3);
        synchronized (this) {
            // Only the initial-bind bit is set here. It falls in both masks 0x12 and 0x16, so the
            // first pass writes every bound view.
            this.dirtyFlags = 0x10;
        }
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 7, 27 and 24 reach the typed setters. Id 8 is cast to List and accepted, and any
        // other id returns false.
        if (7 == variableId) {
            setFragment((TorrentDetailsFragment) variable);
        } else if (27 == variableId) {
            setTorrentItem((TorrentItem) variable);
        } else if (24 == variableId) {
            setStatusMap((Map) variable);
        } else if (8 != variableId) {
            return false;
        } else {
            List list = (List) variable;
        }
        return true;
    }

    @Override
    public void setFragment(TorrentDetailsFragment fragment) {
        this.detailsFragment = fragment;
        synchronized (this) {
            // Bit 0x1 is in no mask tested by executeBindings, so a new fragment changes no view.
            // onClick reads the field when a click arrives.
            this.dirtyFlags |= 1;
        }
        requestRebind();
        invalidateAll();
    }

    @Override
    public void setTorrentItem(TorrentItem item) {
        this.torrentItem = item;
        synchronized (this) {
            // Bit 0x2 is in both masks 0x12 and 0x16, so a new item refreshes every item-driven
            // view and the status label.
            this.dirtyFlags |= 2;
        }
        requestRebind();
        invalidateAll();
    }

    @Override
    public void setStatusMap(Map<String, String> statusMap) {
        this.statusNames = statusMap;
        synchronized (this) {
            // Bit 0x4 is only in mask 0x16, so a new map refreshes just the status label.
            this.dirtyFlags |= 4;
        }
        requestRebind();
        invalidateAll();
    }

    @Override
    public final void onClick(View v, int i) {
        if (i == 1) {
            // Share the magnet link
            TorrentDetailsFragment fragment = this.detailsFragment;
            // A click before setFragment does nothing. The hash comes from
            // fragment.getArgs().item, not from the bound torrentItem field.
            if (fragment != null) {
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                intent.putExtra("android.intent.extra.TEXT", "magnet:?xt=urn:btih:" + fragment.getArgs().item.hash);
                // The chooser wraps the send intent so the user picks the target app, and its
                // title comes from a string resource.
                fragment.startActivity(Intent.createChooser(intent, fragment.getString(2131952168)));
            }
        } else if (i == 2) {
            TorrentDetailsFragment copyFragment = this.detailsFragment;
            if (copyFragment != null) {
                TorrentDetailsFragment torrentDetailsFragment = copyFragment;
                // Builds the same magnet URI as the share branch and hands it to AppUtils together
                // with a clipboard label.
                AppUtils.copyToClipboard("Real-Debrid Magnet", "magnet:?xt=urn:btih:" + torrentDetailsFragment.getArgs().item.hash, torrentDetailsFragment);
                Context context = torrentDetailsFragment.getContext();
                // The toast is skipped when the fragment is not attached and so has no context.
                if (context != null) {
                    AppUtils.showToastFormatted(context, 2131951876, 0);
                }
            }
        } else if (i == 3) {
            TorrentItem torrentItem = this.torrentItem;
            TorrentDetailsFragment actionFragment = this.detailsFragment;
            if (actionFragment != null) {
                // Throws when no torrent item has been set, even though the fragment is present.
                Intrinsics.checkNotNullParameter(torrentItem, "item");
                // Several files go to the file selection, a single one is downloaded directly
                if (torrentItem.files.size() > 1) {
                    SelectFilesDirection direction = new SelectFilesDirection(torrentItem);
                    NavHostFragment.findNavController(actionFragment).navigate(direction);
                } else {
                    TorrentDetailsViewModel viewModel = actionFragment.getViewModel();
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new StartDownloadJob(torrentItem, viewModel, null));
                }
            }
        }
    }

    // Dirty bits: 0x1 fragment, 0x2 torrent item, 0x4 status names, 0x10 initial bind
    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        TorrentItem torrentItem = this.torrentItem;
        Map<String, String> statusNames = this.statusNames;
        float progress = 0.0F;
        int actionVisibility;
        int magnetVisibility;
        Integer seeders;
        boolean noSeeders;
        boolean progressValid;
        String percentText;
        long downloaded;
        int speed;
        String statusName;
        int seedersVisibility;
        String progressLabel;
        long bytes;
        String filename;
        // Mask 0x16 covers the item, the status map and the initial bind. The status name is
        // looked up by the item's status string and is null when either input is missing.
        if ((flags & 0x16L) != 0L) {
            String status = torrentItem != null ? torrentItem.status : null;
            statusName = statusNames != null ? statusNames.get(status) : null;
            if ((flags & 0x12L) != 0L) {
                // Status comparisons ignore case. "Downloading" makes the magnet card VISIBLE (0)
                // and the action button GONE (8); "downloaded" does the reverse; any other status
                // hides both.
                boolean isDownloaded = status != null && status.equalsIgnoreCase("downloaded");
                boolean isDownloading = status != null && status.equalsIgnoreCase("downloading");
                flags |= isDownloaded ? 64L : 32L;
                flags |= isDownloading ? 65536L : 32768L;
                actionVisibility = isDownloaded ? 0 : 8;
                magnetVisibility = isDownloading ? 0 : 8;
            } else {
                actionVisibility = 0;
                magnetVisibility = 0;
            }
            if ((flags & 0x12L) != 0L) {
                Long downloadedValue;
                Integer speedValue;
                if (torrentItem != null) {
                    downloadedValue = torrentItem.downloaded;
                    bytes = torrentItem.bytes;
                    filename = torrentItem.filename;
                    speedValue = torrentItem.speed;
                    seeders = torrentItem.seeders;
                    progress = torrentItem.progress;
                } else {
                    bytes = 0L;
                    speedValue = null;
                    downloadedValue = null;
                    filename = null;
                    seeders = null;
                    progress = 0.0F;
                }
                // Null downloaded and speed values fall back to 0, so those views are still
                // written.
                downloaded = downloadedValue == null ? 0L : downloadedValue.longValue();
                speed = speedValue == null ? 0 : speedValue.intValue();
                noSeeders = seeders == null;
                progressValid = progress >= 0.0F;
                String progressValue = String.valueOf(progress);
                // 8320 includes bit 0x2000, which later allows the seeders plural lookup. 16640
                // does not, so a null seeders count never reaches intValue().
                flags |= noSeeders ? 16640L : 8320L;
                // Bit 0x1000 marks a progress of 0 or more. A negative progress leaves it clear,
                // which hides the progress text.
                flags |= progressValid ? 0x1000L : 0x800L;
                seedersVisibility = noSeeders ? 8 : 0;
                // Both labels use the same format resource with the progress as a string; for
                // example, 42.5F gives the argument "42.5".
                progressLabel = this.progressText.getResources().getString(2131952060, progressValue);
                percentText = this.percentLabel.getResources().getString(2131952060, progressValue);
            } else {
                progressLabel = null;
                filename = null;
                seeders = null;
                bytes = 0L;
                progressValid = false;
                seedersVisibility = 0;
                noSeeders = false;
                speed = 0;
                percentText = null;
                downloaded = 0L;
            }
        } else {
            progressLabel = null;
            percentText = null;
            filename = null;
            seeders = null;
            statusName = null;
            bytes = 0L;
            downloaded = 0L;
            actionVisibility = 0;
            magnetVisibility = 0;
            progressValid = false;
            seedersVisibility = 0;
            noSeeders = false;
            speed = 0;
        }
        String seedersCount;
        if ((flags & 0x2000L) != 0L) {
            // The count selects the plural form and is also the format argument.
            seedersCount = this.seedersText.getResources().getQuantityString(2131886085, seeders.intValue(), seeders);
        } else {
            seedersCount = null;
        }
        // Example: a progress of 42.5 counts as in progress and shows the text, while 100 or more,
        // or a negative value, hides it.
        boolean inProgress = (flags & 0x1000L) != 0L && progress < 100.0F;
        String seedersLabel;
        int progressVisibility;
        if ((flags & 0x12L) != 0L) {
            if (!progressValid) {
                inProgress = false;
            }
            seedersLabel = noSeeders ? "" : seedersCount;
            flags |= inProgress ? 1024L : 512L;
            progressVisibility = inProgress ? 0 : 8;
        } else {
            seedersLabel = null;
            progressVisibility = 0;
        }
        // Listeners are set only when the initial-bind bit is present, so later item changes do
        // not reattach them.
        if ((flags & 0x10L) != 0L) {
            this.actionButton.setOnClickListener(this.actionClickListener);
            this.addFab.setOnClickListener(this.copyClickListener);
            this.removeFab.setOnClickListener(this.addClickListener);
        }
        if ((flags & 0x12L) != 0L) {
            this.actionButton.setVisibility(actionVisibility);
            this.magnetCard.setVisibility(magnetVisibility);
            TextViewBindingAdapter.setText(this.percentLabel, percentText);
            SizeBindings.setFileSize(this.downloadedText, downloaded);
            SizeBindings.setFileSize(this.bytesText, bytes);
            BaseProgressIndicator<?> indicator = this.progressIndicator;
            Intrinsics.checkNotNullParameter(indicator, "<this>");
            // The float progress is truncated for the indicator, so 42.9 shows as 42, and true
            // animates the change.
            indicator.setProgressCompat((int) progress, true);
            TextViewBindingAdapter.setText(this.nameText, filename);
            TextViewBindingAdapter.setText(this.progressText, progressLabel);
            this.progressText.setVisibility(progressVisibility);
            TextViewBindingAdapter.setText(this.seedersText, seedersLabel);
            this.seedersText.setVisibility(seedersVisibility);
            TextView view = this.sizeText;
            Intrinsics.checkNotNullParameter(view, "<this>");
            // Plain value below 4 digits, then thousands, then millions
            int length = String.valueOf(speed).length();
            // Example: speed 950 has 3 digits and is shown as is; 12345 has 5 and is passed as
            // about 12.345; 2500000 has 7 and is passed as 2.5. A negative value such as -5 counts
            // the minus sign, giving length 2.
            view.setText(length >= 0 && length < 4 ? view.getContext().getString(2131952194, Integer.valueOf(speed))
                    : 4 <= length && length < 7
                    ? view.getContext().getString(2131952195, Float.valueOf((float) speed / 1000))
                    : 7 <= length && length < 16
                    ? view.getContext().getString(2131952196, Float.valueOf((float) speed / 1000000))
                    : view.getContext().getString(2131952193));
        }
        // The status label uses mask 0x16, so it also refreshes when only the status map changes.
        if ((flags & 0x16L) != 0L) {
            TextViewBindingAdapter.setText(this.statusLabel, statusName);
        }
    }
}

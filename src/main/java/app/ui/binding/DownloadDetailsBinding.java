/*
 * Declares the views and variables of a download details screen for a data-binding subclass. Seven
 * floating action buttons, a host icon, a list of links and five text views are received already
 * looked up and held in final fields. The item, stream, fragment and seven Boolean state flags are
 * public nullable fields, set through abstract setters that the subclass implements.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.drabetra.unchained.data.model.DownloadItem;
import com.github.drabetra.unchained.data.model.Stream;
import com.github.drabetra.unchained.downloaddetails.view.DownloadDetailsFragment;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class DownloadDetailsBinding extends ViewDataBinding {

    public static final int sFlagsCount;

    @Nullable
    public DownloadItem item;
    @Nullable
    public Stream stream;
    /**
     * The state flags are boxed Booleans, so each can also hold null, and code that reads them has
     * to handle null before unboxing.
     */
    @Nullable
    public Boolean cached;
    @Nullable
    public Boolean completed;
    @Nullable
    public Boolean downloadable;
    @Nullable
    public Boolean favorite;
    @Nullable
    public Boolean seedable;
    @Nullable
    public Boolean streamable;
    @Nullable
    public Boolean watched;
    /**
     * Starts null and stays null until setFragment stores a value.
     */
    @Nullable
    public DownloadDetailsFragment fragment;
    /**
     * The view fields are final and set once in the constructor, so they do not change for the
     * life of this binding.
     */
    @NonNull
    public final FloatingActionButton fabDownloadDetailsCopy;
    @NonNull
    public final FloatingActionButton fabDownloadDetailsDownload;
    @NonNull
    public final FloatingActionButton fabDownloadDetailsLoadStreams;
    @NonNull
    public final FloatingActionButton fabDownloadDetailsOpen;
    @NonNull
    public final FloatingActionButton seedButton;
    @NonNull
    public final FloatingActionButton fabDownloadDetailsPlay;
    @NonNull
    public final FloatingActionButton fabDownloadDetailsHandleLink;
    @NonNull
    public final ImageView ivDownloadDetailsHostIcon;
    @NonNull
    public final RecyclerView rvDownloadDetailsLinks;
    @NonNull
    public final TextView tvDownloadDetailsId;
    @NonNull
    public final TextView tvDownloadDetailsMimeType;
    @NonNull
    public final TextView tvDownloadDetailsName;
    @NonNull
    public final TextView tvDownloadDetailsSize;
    @NonNull
    public final TextView tvDownloadDetailsType;

    static {
        sFlagsCount = 0;
    }

    public DownloadDetailsBinding(@NonNull View view, FloatingActionButton fabDownloadDetailsCopy,
                                  FloatingActionButton fabDownloadDetailsDownload, FloatingActionButton fabDownloadDetailsLoadStreams, FloatingActionButton fabDownloadDetailsOpen, FloatingActionButton seedButton, FloatingActionButton fabDownloadDetailsPlay, FloatingActionButton fabDownloadDetailsHandleLink, ImageView ivDownloadDetailsHostIcon, RecyclerView rvDownloadDetailsLinks,
                                  TextView tvDownloadDetailsId, TextView tvDownloadDetailsMimeType, TextView tvDownloadDetailsName, TextView tvDownloadDetailsSize, TextView tvDownloadDetailsType) {
        // A null component and zero observed fields are passed, so changes arrive through the
        // setters and not through observable fields.
        super(null, view, 0);
        this.fabDownloadDetailsCopy = fabDownloadDetailsCopy;
        this.fabDownloadDetailsDownload = fabDownloadDetailsDownload;
        this.fabDownloadDetailsLoadStreams = fabDownloadDetailsLoadStreams;
        this.fabDownloadDetailsOpen = fabDownloadDetailsOpen;
        this.seedButton = seedButton;
        this.fabDownloadDetailsPlay = fabDownloadDetailsPlay;
        this.fabDownloadDetailsHandleLink = fabDownloadDetailsHandleLink;
        this.ivDownloadDetailsHostIcon = ivDownloadDetailsHostIcon;
        this.rvDownloadDetailsLinks = rvDownloadDetailsLinks;
        this.tvDownloadDetailsId = tvDownloadDetailsId;
        this.tvDownloadDetailsMimeType = tvDownloadDetailsMimeType;
        this.tvDownloadDetailsName = tvDownloadDetailsName;
        this.tvDownloadDetailsSize = tvDownloadDetailsSize;
        this.tvDownloadDetailsType = tvDownloadDetailsType;
    }

    /**
     * Each setter takes null, and the subclass decides how a null value is drawn.
     */
    public abstract void setItem(@Nullable DownloadItem downloadItem);

    public abstract void setFragment(@Nullable DownloadDetailsFragment torrentDetailsFragment);

    /**
     * The seven flag setters each take a boxed value, so null is a third input alongside true and
     * false.
     */
    public abstract void setCached(@Nullable Boolean bool);

    public abstract void setCompleted(@Nullable Boolean bool);

    public abstract void setDownloadable(@Nullable Boolean bool);

    public abstract void setFavorite(@Nullable Boolean bool);

    public abstract void setSeedable(@Nullable Boolean bool);

    public abstract void setStreamable(@Nullable Boolean bool);

    public abstract void setWatched(@Nullable Boolean bool);

    public abstract void setStream(@Nullable Stream stream);
}

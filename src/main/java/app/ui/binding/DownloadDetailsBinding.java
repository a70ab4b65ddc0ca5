package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.github.drabetra.unchained.data.model.DownloadItem;
import com.github.drabetra.unchained.data.model.Stream;
import com.github.drabetra.unchained.downloaddetails.view.DownloadDetailsFragment;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Holds the download details screen's views and the values bound to them. The setters are left to
 * a subclass, and each accepts null.
 */
public abstract class DownloadDetailsBinding extends Z.d_2 {

    public static final int sFlagsCount;

    @Nullable
    public DownloadItem item;
    @Nullable
    public Stream stream;
    /**
     * The state flags are boxed Booleans, so each can be null until set, as well as true or false.
     * Unboxing a null one throws.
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
    @Nullable
    public DownloadDetailsFragment fragment;
    @NonNull
    public final FloatingActionButton streamButton;
    @NonNull
    public final FloatingActionButton downloadButton;
    @NonNull
    public final FloatingActionButton completedButton;
    @NonNull
    public final FloatingActionButton watchButton;
    @NonNull
    public final FloatingActionButton seedButton;
    @NonNull
    public final FloatingActionButton cacheButton;
    @NonNull
    public final FloatingActionButton favoriteButton;
    @NonNull
    public final ImageView coverImage;
    @NonNull
    public final RecyclerView linksList;
    @NonNull
    public final TextView sizeText;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final TextView progressText;
    @NonNull
    public final TextView speedText;
    @NonNull
    public final TextView dateText;

    static {
        sFlagsCount = 0;
    }

    /**
     * Seven FloatingActionButtons and then five TextViews come in a row. The caller's argument
     * order must match this list exactly, because a swap between same-typed views still compiles
     * and binds the wrong view.
     */
    public DownloadDetailsBinding(@NonNull View view, FloatingActionButton streamButton,
                                  FloatingActionButton downloadButton, FloatingActionButton completedButton, FloatingActionButton watchButton, FloatingActionButton seedButton, FloatingActionButton cacheButton, FloatingActionButton favoriteButton, ImageView coverImage, RecyclerView linksList,
                                  TextView sizeText, TextView statusText, TextView progressText, TextView speedText, TextView dateText) {
        super(null, view, 0);
        this.streamButton = streamButton;
        this.downloadButton = downloadButton;
        this.completedButton = completedButton;
        this.watchButton = watchButton;
        this.seedButton = seedButton;
        this.cacheButton = cacheButton;
        this.favoriteButton = favoriteButton;
        this.coverImage = coverImage;
        this.linksList = linksList;
        this.sizeText = sizeText;
        this.statusText = statusText;
        this.progressText = progressText;
        this.speedText = speedText;
        this.dateText = dateText;
    }

    /**
     * A null item or stream must be accepted by the implementation.
     */
    public abstract void setItem(@Nullable DownloadItem downloadItem);

    public abstract void setFragment(@Nullable DownloadDetailsFragment torrentDetailsFragment);

    public abstract void setCached(@Nullable Boolean bool);

    public abstract void setCompleted(@Nullable Boolean bool);

    public abstract void setDownloadable(@Nullable Boolean bool);

    public abstract void setFavorite(@Nullable Boolean bool);

    public abstract void setSeedable(@Nullable Boolean bool);

    public abstract void setStreamable(@Nullable Boolean bool);

    public abstract void setWatched(@Nullable Boolean bool);

    public abstract void setStream(@Nullable Stream stream);
}

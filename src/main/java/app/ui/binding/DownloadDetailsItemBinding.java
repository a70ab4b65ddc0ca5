/*
 * Binds one download item and a set of Boolean flags onto the views of a download-details screen,
 * and turns six floating-button clicks into actions on the hosting fragment. Each setter stores
 * its value, sets its own bit in mDirtyFlags and asks for a rebind. executeBindings then takes and
 * clears the flags under a lock and writes only the views whose bits are set. Bit 0x400, set in
 * the constructor, forces one full pass that also attaches the click handlers. Click actions read
 * the item and fragment at click time and do nothing while either is null.
 */
package app.ui.binding;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.RecyclerView;

import com.github.drabetra.unchained.data.model.DownloadItem;
import com.github.drabetra.unchained.data.model.Stream;
import com.github.drabetra.unchained.downloaddetails.view.DownloadDetailsFragment;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.List;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import app.downloaddetails.StreamRequestCoroutine;
import app.format.SizeBindings;
import app.images.ImageBindings;
import app.ui.listeners.ClickHandler;
import app.ui.listeners.ClickListener;
import app.utils.AppUtils;

/**
 * Extends the binding base that owns the view fields and the bound variables, and implements
 * ClickListener so the ClickHandler instances built with this binding can reach onClick with their
 * ids.
 */
public final class DownloadDetailsItemBinding extends DownloadDetailsBinding implements ClickListener {
   // view ids mapped to their index in the bindings array
   public static final SparseIntArray sIncludes;
   /**
    * One bit per variable: item 0x1, fragment 0x2, downloadable 0x4, seedable 0x8, cached 0x10,
    * stream 0x20, streamable 0x40, completed 0x80, favorite 0x100, watched 0x200, and 0x400 for a
    * full bind. After the field initializer, every read and write is inside synchronized(this).
    */
   public long mDirtyFlags = -1L;
   /**
    * Each mboundView row is shown or hidden by one flag: 7 by watched, 9 by favorite, 11 by
    * downloadable, 13 by streamable, 15 by cached, 17 by completed and 18 by seedable.
    */
   public final LinearLayout mboundView11;
   public final LinearLayout mboundView13;
   public final LinearLayout mboundView15;
   public final LinearLayout mboundView17;
   public final LinearLayout mboundView18;
   public final LinearLayout mboundView7;
   public final LinearLayout mboundView9;
   /**
    * The number given to each ClickHandler is the case it hits in onClick: 1 handle link, 2 open,
    * 3 copy, 4 download, 5 play, 6 load streams. The callback field names do not match these
    * numbers.
    */
   public final ClickHandler mCallback9;
   public final ClickHandler mCallback5;
   public final ClickHandler mCallback7;
   public final ClickHandler mCallback6;
   public final ClickHandler mCallback8;
   public final ClickHandler mCallback4;

   static {
      SparseIntArray ids = new SparseIntArray();
      sIncludes = ids;
      // Values are slots 21 to 25 of the 26-slot array that mapBindings fills. Slot 25 is later
      // cast to a FloatingActionButton for the parent constructor.
      ids.put(2131362374, 21);
      sIncludes.put(2131362023, 22);
      sIncludes.put(2131362589, 23);
      sIncludes.put(2131361966, 24);
      sIncludes.put(2131362104, 25);
   }

   public DownloadDetailsItemBinding(View root) {
      // mapBindings walks the view tree under root into an array of 26 entries. The private
      // constructor then reads views from it by fixed index.
      this(root, ViewDataBinding.mapBindings(root, 26, sIncludes));
   }

   private DownloadDetailsItemBinding(View root, Object[] bindings) {
      // The order of these casts must match the parent constructor's parameters. Slot 0 is the
      // NestedScrollView root, which is only re-tagged below.
      super(root, (FloatingActionButton) bindings[12], (FloatingActionButton) bindings[14],
            (FloatingActionButton) bindings[19], (FloatingActionButton) bindings[10],
            (FloatingActionButton) bindings[25], (FloatingActionButton) bindings[16],
            (FloatingActionButton) bindings[8], (ImageView) bindings[3], (RecyclerView) bindings[20],
            (TextView) bindings[2], (TextView) bindings[5], (TextView) bindings[1], (TextView) bindings[4],
            (TextView) bindings[6]);
      this.fabDownloadDetailsCopy.setTag(null);
      this.fabDownloadDetailsDownload.setTag(null);
      this.fabDownloadDetailsLoadStreams.setTag(null);
      this.fabDownloadDetailsOpen.setTag(null);
      this.fabDownloadDetailsPlay.setTag(null);
      this.fabDownloadDetailsHandleLink.setTag(null);
      this.ivDownloadDetailsHostIcon.setTag(null);
      ((NestedScrollView) bindings[0]).setTag(null);
      this.mboundView11 = (LinearLayout) bindings[11];
      this.mboundView11.setTag(null);
      this.mboundView13 = (LinearLayout) bindings[13];
      this.mboundView13.setTag(null);
      this.mboundView15 = (LinearLayout) bindings[15];
      this.mboundView15.setTag(null);
      this.mboundView17 = (LinearLayout) bindings[17];
      this.mboundView17.setTag(null);
      this.mboundView18 = (LinearLayout) bindings[18];
      this.mboundView18.setTag(null);
      this.mboundView7 = (LinearLayout) bindings[7];
      this.mboundView7.setTag(null);
      this.mboundView9 = (LinearLayout) bindings[9];
      this.mboundView9.setTag(null);
      this.rvDownloadDetailsLinks.setTag(null);
      this.tvDownloadDetailsId.setTag(null);
      this.tvDownloadDetailsMimeType.setTag(null);
      this.tvDownloadDetailsName.setTag(null);
      this.tvDownloadDetailsSize.setTag(null);
      this.tvDownloadDetailsType.setTag(null);
      // Links the root view to this binding object.
      this.setRootTag(root);
      this.mCallback9 = new ClickHandler(this, 6);
      this.mCallback5 = new ClickHandler(this, 2);
      this.mCallback7 = new ClickHandler(this, 4);
      this.mCallback6 = new ClickHandler(this, 3);
      this.mCallback8 = new ClickHandler(this, 5);
      this.mCallback4 = new ClickHandler(this, 1);
      // 1024 is bit 0x400, so the first executeBindings does a full pass and writes every view and
      // listener once.
      synchronized (this) {
         this.mDirtyFlags = 1024L;
      }
      this.requestRebind();
   }

   @Override
   public final void executeBindings() {
      long dirtyFlags;
      // The flags are read and zeroed in one locked step. A setter that runs during the pass then
      // sets bits for the next pass instead of having them wiped.
      synchronized (this) {
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }
      // Fields are copied into locals so one pass works on one consistent set of values.
      DownloadItem item = this.item;
      Boolean downloadable = this.downloadable;
      Boolean seedable = this.seedable;
      Boolean cached = this.cached;
      Stream stream = this.stream;
      Boolean streamable = this.streamable;
      Boolean completed = this.completed;
      Boolean favorite = this.favorite;
      Boolean watched = this.watched;
      String mimeTypeText = null;
      String idText = null;
      String typeText = null;
      String hostIcon = null;
      String fileName = null;
      long fileSize = 0L;
      // These VISIBLE defaults are used only when a block is skipped. In that case the matching
      // write below is skipped under the same mask, so a default never reaches a view.
      int mimeTypeVisibility = View.VISIBLE;
      int typeVisibility = View.VISIBLE;
      boolean isStreamable = false;
      List<?> alternatives = null;
      int linksVisibility = View.VISIBLE;
      boolean loadStreamsEnabled = false;

      // bit 0x1 is the item, bit 0x400 the first binding
      if ((dirtyFlags & 0x401L) != 0L) {
         String mimeType = null;
         String id = null;
         String type = null;
         if (item != null) {
            mimeType = item.mimeType;
            fileName = item.fileName;
            hostIcon = item.hostIcon;
            id = item.id;
            fileSize = item.fileSize;
            type = item.type;
         }
         // With a null item, the format argument is null, but the mime-type view is hidden just
         // below.
         Resources resources = this.tvDownloadDetailsMimeType.getResources();
         mimeTypeText = resources.getString(2131951822, mimeType);
         idText = this.tvDownloadDetailsId.getResources().getString(2131951814, id);
         // With a null type this yields ": null", but typeVisibility then hides the view.
         typeText = Intrinsics.stringPlus(": ", type);
         mimeTypeVisibility = mimeType == null ? View.GONE : View.VISIBLE;
         typeVisibility = type == null ? View.GONE : View.VISIBLE;
      }

      // 0x499 covers item, seedable, cached, completed and the full bind, which are all the masks
      // whose rows read isStreamable. Only an item streamable value of exactly 1 counts; null is
      // treated as 0.
      if ((dirtyFlags & 0x499L) != 0L) {
         Integer streamableValue = item != null ? item.streamable : null;
         isStreamable = (streamableValue == null ? 0 : streamableValue.intValue()) == 1;
      }

      // 0x421 is item, stream or full bind. For example, with stream null and no alternatives, the
      // links list is GONE and load-streams is enabled. Once a stream is set, the list shows and
      // the button is disabled.
      if ((dirtyFlags & 0x421L) != 0L) {
         if (item != null) {
            alternatives = item.alternatives;
         }
         boolean hasAlternatives = alternatives != null && alternatives.size() > 0;
         linksVisibility = hasAlternatives || stream != null ? View.VISIBLE : View.GONE;
         // streams can only be requested while neither streams nor alternatives are known
         loadStreamsEnabled = stream == null && (alternatives == null || alternatives.size() == 0);
      }

      int downloadableVisibility = View.VISIBLE;
      if ((dirtyFlags & 0x404L) != 0L) {
         // safeUnbox turns a null Boolean into false, so an unset flag hides its row.
         downloadableVisibility = ViewDataBinding.safeUnbox(downloadable) ? View.VISIBLE : View.GONE;
      }
      int streamableVisibility = View.VISIBLE;
      if ((dirtyFlags & 0x440L) != 0L) {
         streamableVisibility = ViewDataBinding.safeUnbox(streamable) ? View.VISIBLE : View.GONE;
      }
      int favoriteVisibility = View.VISIBLE;
      if ((dirtyFlags & 0x500L) != 0L) {
         favoriteVisibility = ViewDataBinding.safeUnbox(favorite) ? View.VISIBLE : View.GONE;
      }
      int watchedVisibility = View.VISIBLE;
      if ((dirtyFlags & 0x600L) != 0L) {
         watchedVisibility = ViewDataBinding.safeUnbox(watched) ? View.VISIBLE : View.GONE;
      }
      int seedableVisibility = View.VISIBLE;
      if ((dirtyFlags & 0x409L) != 0L) {
         // The seedable, cached and completed rows need both item.streamable == 1 and their own
         // flag. For example, seedable true with streamable 0 stays GONE.
         seedableVisibility = isStreamable && ViewDataBinding.safeUnbox(seedable) ? View.VISIBLE : View.GONE;
      }
      int cachedVisibility = View.VISIBLE;
      if ((dirtyFlags & 0x411L) != 0L) {
         cachedVisibility = isStreamable && ViewDataBinding.safeUnbox(cached) ? View.VISIBLE : View.GONE;
      }
      int completedVisibility = View.VISIBLE;
      if ((dirtyFlags & 0x481L) != 0L) {
         completedVisibility = isStreamable && ViewDataBinding.safeUnbox(completed) ? View.VISIBLE : View.GONE;
      }

      // The callbacks are final and never change, so listeners are attached only on the full pass.
      if ((dirtyFlags & 0x400L) != 0L) {
         this.fabDownloadDetailsCopy.setOnClickListener(this.mCallback6);
         this.fabDownloadDetailsDownload.setOnClickListener(this.mCallback7);
         this.fabDownloadDetailsLoadStreams.setOnClickListener(this.mCallback9);
         this.fabDownloadDetailsOpen.setOnClickListener(this.mCallback5);
         this.fabDownloadDetailsPlay.setOnClickListener(this.mCallback8);
         this.fabDownloadDetailsHandleLink.setOnClickListener(this.mCallback4);
      }
      if ((dirtyFlags & 0x421L) != 0L) {
         this.fabDownloadDetailsLoadStreams.setEnabled(loadStreamsEnabled);
         this.rvDownloadDetailsLinks.setVisibility(linksVisibility);
      }
      if ((dirtyFlags & 0x401L) != 0L) {
         ImageBindings.loadImage(this.ivDownloadDetailsHostIcon, hostIcon);
         TextViewBindingAdapter.setText(this.tvDownloadDetailsId, idText);
         TextViewBindingAdapter.setText(this.tvDownloadDetailsMimeType, mimeTypeText);
         this.tvDownloadDetailsMimeType.setVisibility(mimeTypeVisibility);
         TextViewBindingAdapter.setText(this.tvDownloadDetailsName, fileName);
         // With a null item this passes a size of 0.
         SizeBindings.setFileSize(this.tvDownloadDetailsSize, fileSize);
         TextViewBindingAdapter.setText(this.tvDownloadDetailsType, typeText);
         this.tvDownloadDetailsType.setVisibility(typeVisibility);
      }
      if ((dirtyFlags & 0x404L) != 0L) {
         this.mboundView11.setVisibility(downloadableVisibility);
      }
      if ((dirtyFlags & 0x440L) != 0L) {
         this.mboundView13.setVisibility(streamableVisibility);
      }
      if ((dirtyFlags & 0x411L) != 0L) {
         this.mboundView15.setVisibility(cachedVisibility);
      }
      if ((dirtyFlags & 0x481L) != 0L) {
         this.mboundView17.setVisibility(completedVisibility);
      }
      if ((dirtyFlags & 0x409L) != 0L) {
         this.mboundView18.setVisibility(seedableVisibility);
      }
      if ((dirtyFlags & 0x600L) != 0L) {
         this.mboundView7.setVisibility(watchedVisibility);
      }
      if ((dirtyFlags & 0x500L) != 0L) {
         this.mboundView9.setVisibility(favoriteVisibility);
      }
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized (this) {
         // Any set bit, including the full-bind bit, counts as pending.
         if (this.mDirtyFlags == 0L) {
            return false;
         }
      }
      return true;
   }

   @Override
   public final void setCached(Boolean cached) {
      this.cached = cached;
      synchronized (this) {
         this.mDirtyFlags |= 16L;
      }
      this.notifyChange();
      this.requestRebind();
   }

   @Override
   public final void setCompleted(Boolean completed) {
      this.completed = completed;
      synchronized (this) {
         this.mDirtyFlags |= 128L;
      }
      this.notifyChange();
      this.requestRebind();
   }

   @Override
   public final void setDownloadable(Boolean downloadable) {
      this.downloadable = downloadable;
      synchronized (this) {
         this.mDirtyFlags |= 4L;
      }
      this.notifyChange();
      this.requestRebind();
   }

   @Override
   public final void setFavorite(Boolean favorite) {
      this.favorite = favorite;
      synchronized (this) {
         this.mDirtyFlags |= 256L;
      }
      this.notifyChange();
      this.requestRebind();
   }

   @Override
   public final void setItem(DownloadItem item) {
      this.item = item;
      synchronized (this) {
         this.mDirtyFlags |= 1L;
      }
      this.notifyChange();
      this.requestRebind();
   }

   @Override
   public final void setSeedable(Boolean seedable) {
      this.seedable = seedable;
      synchronized (this) {
         this.mDirtyFlags |= 8L;
      }
      this.notifyChange();
      this.requestRebind();
   }

   @Override
   public final void setStream(Stream stream) {
      this.stream = stream;
      synchronized (this) {
         // Bit 0x20 reaches only the links-list visibility and the load-streams enabled state.
         this.mDirtyFlags |= 32L;
      }
      this.notifyChange();
      this.requestRebind();
   }

   @Override
   public final void setStreamable(Boolean streamable) {
      this.streamable = streamable;
      synchronized (this) {
         this.mDirtyFlags |= 64L;
      }
      this.notifyChange();
      this.requestRebind();
   }

   @Override
   public final void setWatched(Boolean watched) {
      this.watched = watched;
      synchronized (this) {
         this.mDirtyFlags |= 512L;
      }
      this.notifyChange();
      this.requestRebind();
   }

   @Override
   public final void setFragment(DownloadDetailsFragment fragment) {
      this.fragment = fragment;
      synchronized (this) {
         this.mDirtyFlags |= 2L;
      }
      this.notifyChange();
      this.requestRebind();
   }

   @Override
   public final boolean setVariable(int variableId, Object variable) {
      boolean handled = true;
      if (3 == variableId) {
         this.setItem((DownloadItem) variable);
      } else if (7 == variableId) {
         this.setFragment((DownloadDetailsFragment) variable);
      } else if (17 == variableId) {
         this.setDownloadable((Boolean) variable);
      } else if (19 == variableId) {
         this.setSeedable((Boolean) variable);
      } else if (20 == variableId) {
         this.setCached((Boolean) variable);
      } else if (25 == variableId) {
         this.setStream((Stream) variable);
      } else if (18 == variableId) {
         this.setStreamable((Boolean) variable);
      } else if (23 == variableId) {
         this.setCompleted((Boolean) variable);
      } else if (21 == variableId) {
         this.setFavorite((Boolean) variable);
      } else if (22 == variableId) {
         this.setWatched((Boolean) variable);
      } else {
         handled = false;
      }

      return handled;
   }

   @Override
   public final void onClick(View view, int callbackId) {
      switch (callbackId) {
      case 1: {
         DownloadItem item = this.item;
         DownloadDetailsFragment fragment = this.fragment;
         if (fragment != null && item != null) {
            fragment.handleLink(item.downloadUrl);
         }
         break;
      }
      case 2: {
         DownloadItem item = this.item;
         DownloadDetailsFragment fragment = this.fragment;
         if (fragment != null && item != null) {
            String url = item.downloadUrl;
            Context context = fragment.getContext();
            if (context != null) {
               // The toast and the external open are skipped if the fragment has no context, for
               // example when it is detached.
               AppUtils.openExternalWebPage(context, url);
            }
         }
         break;
      }
      case 3: {
         DownloadItem item = this.item;
         DownloadDetailsFragment fragment = this.fragment;
         if (fragment != null && item != null) {
            String text = item.downloadUrl;
            // The URL is copied first; the confirmation toast follows only if a context is still
            // available.
            AppUtils.copyToClipboard("Real-Debrid Download Link", text, fragment);
            Context context = fragment.getContext();
            if (context != null) {
               AppUtils.showToast(context, 2131951876, 0);
            }
         }
         break;
      }
      case 4: {
         DownloadItem item = this.item;
         DownloadDetailsFragment fragment = this.fragment;
         if (fragment != null && item != null) {
            // The download URL and the file name are passed to the fragment's downloader.
            fragment.getDownloader().download(item.downloadUrl, item.fileName);
         }
         break;
      }
      case 5: {
         DownloadItem item = this.item;
         DownloadDetailsFragment fragment = this.fragment;
         if (fragment != null && item != null) {
            String url = item.downloadUrl;
            // Each known preference value launches a player package and returns out of onClick. A
            // null or unrecognised value breaks out of the switch and reaches the toast below.
            String player = fragment.getPreferenceStore().sharedPreferences.getString("default_media_player", null);
            if (player != null) {
               switch (player) {
               case "play_it":
                  fragment.launchIntent(DownloadDetailsFragment.createPlayerIntent(fragment, "com.playit.videoplayer", url));
                  return;
               case "web_video_cast":
                  fragment.launchIntent(DownloadDetailsFragment.createPlayerIntent(fragment, "com.instantbits.cast.webvideo", url));
                  return;
               case "mpv":
                  fragment.launchIntent(DownloadDetailsFragment.createPlayerIntent(fragment, "is.xyz.mpv", url));
                  return;
               case "vlc":
                  fragment.launchIntent(DownloadDetailsFragment.createPlayerIntent(fragment, "org.videolan.vlc", url));
                  return;
               case "mx_player": {
                  Intent intent = DownloadDetailsFragment.createPlayerIntent(fragment, "com.mxtech.videoplayer.pro", url);
                  try {
                     // startActivity is called directly so the missing-activity case can be caught
                     // here. The retry goes through launchIntent with the second package.
                     fragment.startActivity(intent);
                  } catch (ActivityNotFoundException e) {
                     // fall back to the other edition of the player
                     intent.setPackage("com.mxtech.videoplayer.ad");
                     fragment.launchIntent(intent);
                  }
                  return;
               }
               case "player_just_video":
                  fragment.launchIntent(DownloadDetailsFragment.createPlayerIntent(fragment, "com.brouken.player", url));
                  return;
               case "custom_player": {
                  SharedPreferences preferences = fragment.getPreferenceStore().sharedPreferences;
                  // A stored null falls back to "". isBlank then also rejects whitespace-only
                  // values, which show a toast instead of launching.
                  String customPlayer = "";
                  String savedPlayer = preferences.getString("custom_media_player", "");
                  if (savedPlayer != null) {
                     customPlayer = savedPlayer;
                  }
                  if (StringsKt.isBlank(customPlayer)) {
                     Context context = fragment.getContext();
                     if (context != null) {
                        AppUtils.showToast(context, 2131951849, 0);
                     }
                     return;
                  }
                  fragment.launchIntent(DownloadDetailsFragment.createPlayerIntent(fragment, customPlayer, url));
                  return;
               }
               default:
                  break;
               }
            }
            // no known player is selected
            Context context = fragment.getContext();
            if (context != null) {
               AppUtils.showToast(context, 2131951944, 0);
            }
         }
         break;
      }
      case 6: {
         DownloadItem item = this.item;
         DownloadDetailsFragment fragment = this.fragment;
         if (fragment != null && item != null) {
            String id = item.id;
            // Runs StreamRequestCoroutine in the fragment's lifecycle scope with the item's id.
            // The scope cancels it when the fragment's lifecycle is destroyed.
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                  new StreamRequestCoroutine(fragment, id, null));
         }
         break;
      }
      default:
         break;
      }
   }
}

/*
 * Navigation arguments for the download details screen, holding one non-null DownloadItem stored
 * under the key "details". fromBundle checks the bundle step by step and throws on a missing key,
 * on an unsupported item type or on a null value. equals, hashCode and toString are all based on
 * that single item.
 */
package app.fragments;

import android.os.Bundle;
import android.os.Parcelable;

import com.github.drabetra.unchained.data.model.DownloadItem;

import java.io.Serializable;
import kotlin.jvm.internal.Intrinsics;

import androidx.navigation.NavArgs;

public final class DownloadDetailsFragmentArgs implements NavArgs {
    public final DownloadItem details;

    public DownloadDetailsFragmentArgs(DownloadItem downloadItem) {
        this.details = downloadItem;
    }

    public static final DownloadDetailsFragmentArgs fromBundle(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        // Setting the bundle's class loader to the app's loader lets it rebuild app-defined
        // Parcelable or Serializable values when the item is read.
        bundle.setClassLoader(DownloadDetailsFragmentArgs.class.getClassLoader());
        if (!bundle.containsKey("details")) {
            throw new IllegalArgumentException("Required argument \"details\" is missing and does not have an android:defaultValue");
        }
        // Both checks test only the DownloadItem class, so the outcome is the same on every call.
        if (!Parcelable.class.isAssignableFrom(DownloadItem.class) && !Serializable.class.isAssignableFrom(DownloadItem.class)) {
            throw new UnsupportedOperationException(DownloadItem.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
        }
        // Reading with the untyped get() and casting works for both Parcelable and Serializable
        // items.
        DownloadItem downloadItem2 = (DownloadItem) bundle.get("details");
        if (downloadItem2 == null) {
            throw new IllegalArgumentException("Argument \"details\" is marked as non-null but was passed a null value.");
        }
        return new DownloadDetailsFragmentArgs(downloadItem2);
    }

    public final int hashCode() {
        // Calls hashCode on details with no null check. fromBundle never passes null, but the
        // public constructor accepts any value.
        return this.details.hashCode();
    }

    public final String toString() {
        return "DownloadDetailsFragmentArgs(details=" + this.details + ")";
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DownloadDetailsFragmentArgs)) {
            return false;
        }
        return Intrinsics.areEqual(this.details, ((DownloadDetailsFragmentArgs) other).details);
    }
}

/*
 * Serves three framework hooks for one SettingsFragment. onPreferenceChange accepts only valid
 * port numbers, and onActivityResult stores a picked folder. onPreferenceClick dispatches on kind:
 * it opens a help page, launches a view model task, starts the folder picker, navigates, or shows
 * the theme picker. The folder picker started by kind 4 later delivers its result to
 * onActivityResult.
 */
package app.dialog;


import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;

import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelKt;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.preference.Preference;

import com.github.drabetra.unchained.settings.view.SettingsFragment;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import timber.log.Timber;

import app.settings.ViewModelTask;
import app.utils.AppUtils;
import viewmodel.ThemeViewModelState;

/**
 * A single class serves several settings hooks; kind picks the click action in onPreferenceClick().
 */
public final class SettingsPreferenceListener implements Preference.OnPreferenceChangeListener, Preference.OnPreferenceClickListener, ActivityResultCallback<Object> {

    public final int kind;
    public final SettingsFragment target;

    public SettingsPreferenceListener(SettingsFragment settingsFragment, int kind) {
        this.kind = kind;
        this.target = settingsFragment;
    }

    // Accepts only port numbers between 1 and 65535
    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        Intrinsics.checkNotNullParameter(preference, "<unused var>");
        // toIntOrNull gives null for non-numeric text or values outside the int range. So "8080"
        // passes, while "abc", "0", "65536" and "99999999999" are all rejected with a toast.
        Integer port = StringsKt.toIntOrNull(newValue.toString());
        boolean valid;
        if (port != null && port.intValue() > 0 && port.intValue() <= 65535) {
            valid = true;
        } else {
            Context context = this.target.getContext();
            if (context != null) {
                AppUtils.showToastFormatted(context, 2131952089, 0);
            }
            valid = false;
        }
        // Returning false tells the Preference framework not to save the new value, so the old
        // port stays.
        return valid;
    }

    // Stores the picked download folder and keeps access to it
    @Override
    public void onActivityResult(Object obj) {
        Uri uri = (Uri) obj;
        // A null Uri means no folder came back, and only a log call is made.
        if (uri != null) {
            Timber.Forest logger = Timber.Forest;
            uri.toString();
            Object[] args = new Object[0];
            logger.getClass();
            F4.d_2.o(args);
            SettingsFragment settingsFragment = this.target;
            // Flag 3 is the read flag (1) combined with the write flag (2). Taking them as a
            // persistable grant keeps access to the folder after the app restarts.
            settingsFragment.requireContext().getContentResolver().takePersistableUriPermission(uri, 3);
            ThemeViewModelState settingsViewModel = settingsFragment.getViewModel();
            uri.describeContents();
            SharedPreferences.Editor editor = settingsViewModel.preferences.edit();
            // The folder is saved as the Uri string under download_folder_key through the view
            // model's preferences, and apply() writes it asynchronously.
            editor.putString("download_folder_key", uri.toString());
            editor.apply();
        } else {
            Timber.Forest logger = Timber.Forest;
            Object[] args = new Object[0];
            logger.getClass();
            F4.d_2.o(args);
        }
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        switch (this.kind) {
            case 0: {
                Context context = this.target.getContext();
                // Returns false when the fragment is detached or openUrl reports failure, so the
                // click counts as unhandled.
                return context != null && AppUtils.openUrl(context, "https://kodi.wiki/view/Settings/Services/Control");
            }
            case 3: {
                ThemeViewModelState settingsViewModel = this.target.getViewModel();
                // The task runs in the ViewModel's scope, so it is cancelled if the ViewModel is
                // cleared before it finishes.
                BuildersKt.launch(ViewModelKt.getViewModelScope(settingsViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ViewModelTask(settingsViewModel, null));
                return true;
            }
            case 4:
                // The picker's answer arrives later in onActivityResult.
                this.target.pickDirectoryLauncher.launch(null);
                return true;
            case 5: {
                Bundle bundle = new Bundle();
                NavController navController = NavHostFragment.findNavController(this.target);
                navController.getClass();
                // Navigates by destination id with an empty bundle and no NavOptions.
                navController.navigate(2131361877, bundle, null);
                return true;
            }
            default: {
                Fragment fragment = this.target;
                fragment.getClass();
                // Every kind other than 0, 3, 4 and 5 lands here and shows a new theme picker on
                // the parent fragment manager under a fixed tag.
                new ThemePickerDialogFragment().show(fragment.getParentFragmentManager(), "ThemePickerDialogFragment");
                return true;
            }
        }
    }
}

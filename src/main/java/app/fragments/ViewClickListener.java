/*
 * One View.OnClickListener class that serves many screens: type selects the branch, and target is
 * cast to the owner that branch expects. Branches open popup menus whose items are enabled,
 * disabled or hidden according to fragment state, navigate to other destinations, show the
 * add-repository dialog, drive text-field end icons, or start plugin loading in a view model
 * scope. A target of the wrong class for its type fails with ClassCastException at the cast.
 */
package app.fragments;

import textfield.ClearTextEndIconDelegate;
import textfield.DropdownMenuEndIconDelegate;
import textfield.PasswordToggleEndIconDelegate;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.lifecycle.ViewModelKt;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import app.popup.PopupDismissListener;
import app.popup.PopupMenuClickListener;
import c2.PluginLoader;
import c2.PluginViewModel;
import app.ui.repository.AddRepositoryDialog;

import com.github.drabetra.unchained.R;
import com.github.drabetra.unchained.downloaddetails.view.DownloadDetailsFragment;
import com.github.drabetra.unchained.lists.view.ListsTabFragment;
import com.github.drabetra.unchained.remotedevice.view.RemoteDeviceFragment;
import com.github.drabetra.unchained.remotedevice.view.RemoteDeviceListFragment;
import com.github.drabetra.unchained.repository.view.RepositoryFragment;
import com.github.drabetra.unchained.search.view.PluginSearchFragment;
import com.github.drabetra.unchained.search.view.SearchFragment;
import com.github.drabetra.unchained.torrentfilepicker.view.TorrentProcessingFragment;

import java.io.Serializable;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ViewClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public ViewClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        Object target = this.target;
        switch (this.type) {
            case 0:
                // The clicked view is the popup anchor; checkNotNull throws at once if it is null.
                Intrinsics.checkNotNull(view);
                DownloadDetailsFragment downloadDetailsFragment = (DownloadDetailsFragment) target;
                downloadDetailsFragment.showPopupMenu(view, null);
                return;
            case 1:
                ListsTabFragment listsTabFragment = (ListsTabFragment) target;
                NavController navController = NavHostFragment.findNavController(listsTabFragment);
                // externalUri is always null here, and because Uri implements Parcelable the first
                // branch stores a null parcelable under "externalUri".
                Uri externalUri = null;
                Bundle bundle = new Bundle();
                if (Parcelable.class.isAssignableFrom(Uri.class)) {
                    bundle.putParcelable("externalUri", externalUri);
                } else if (Serializable.class.isAssignableFrom(Uri.class)) {
                    bundle.putSerializable("externalUri", (Serializable) externalUri);
                }
                // Navigates with the built bundle and passes no NavOptions.
                navController.navigate(R.id.action_externalQuickDownloadFragment, bundle, null);
                return;
            case 2:
                Intrinsics.checkNotNull(view);
                RemoteDeviceFragment remoteDeviceFragment = (RemoteDeviceFragment) target;
                remoteDeviceFragment.getClass();
                PopupMenu popupMenu = new PopupMenu(remoteDeviceFragment.requireContext(), view);
                popupMenu.getMenuInflater().inflate(R.menu.remote_menu, popupMenu.getMenu());
                // Without a device item, disconnect and add_to_workaround_db are disabled, so they
                // stay visible but cannot be tapped.
                if (remoteDeviceFragment.getArgs().item == null) {
                    popupMenu.getMenu().findItem(R.id.disconnect).setEnabled(false);
                    popupMenu.getMenu().findItem(R.id.add_to_workaround_db).setEnabled(false);
                }
                // One listener class serves all three popup menus, with 0 here and 1 and 2 passed
                // by the device list and torrent branches.
                popupMenu.setOnMenuItemClickListener(new PopupMenuClickListener(remoteDeviceFragment, 0));
                popupMenu.setOnDismissListener(new PopupDismissListener());
                popupMenu.show();
                return;
            case 3:
                Intrinsics.checkNotNull(view);
                RemoteDeviceListFragment remoteDeviceListFragment = (RemoteDeviceListFragment) target;
                remoteDeviceListFragment.getClass();
                PopupMenu popupMenu2 = new PopupMenu(remoteDeviceListFragment.requireContext(), view);
                popupMenu2.getMenuInflater().inflate(R.menu.remote_menu_device_list, popupMenu2.getMenu());
                popupMenu2.setOnMenuItemClickListener(new PopupMenuClickListener(remoteDeviceListFragment, 1));
                popupMenu2.setOnDismissListener(new PopupDismissListener());
                popupMenu2.show();
                return;
            case 4:
                // The tag lets the parent fragment manager find this dialog fragment later.
                new AddRepositoryDialog().show(((RepositoryFragment) target).getParentFragmentManager(), "addRepositoryDialogFragment");
                return;
            case 5:
                ClearTextEndIconDelegate clearDelegate = (ClearTextEndIconDelegate) target;
                // With no EditText, the click does nothing at all, and refreshIconState() is not called either.
                EditText editText = clearDelegate.editText;
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        text.clear();
                    }
                    // The icon is refreshed only after the text has been cleared, so it reflects
                    // the now-empty field.
                    clearDelegate.refreshIconState();
                    return;
                }
                return;
            case 6:
                ((DropdownMenuEndIconDelegate) target).showHideDropdown();
                return;
            case 7:
                PasswordToggleEndIconDelegate passwordDelegate = (PasswordToggleEndIconDelegate) target;
                TextView textView = passwordDelegate.editText;
                if (textView != null) {
                    // The caret position is saved before the transformation is swapped and
                    // restored afterwards, so the cursor stays in place when masking is toggled.
                    int selectionEnd = textView.getSelectionEnd();
                    TextView textView2 = passwordDelegate.editText;
                    // A currently masked field is unmasked by setting null; any other state,
                    // including no transformation at all, becomes masked.
                    if (textView2 == null || !(textView2.getTransformationMethod() instanceof PasswordTransformationMethod)) {
                        passwordDelegate.editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    } else {
                        passwordDelegate.editText.setTransformationMethod(null);
                    }
                    // getSelectionEnd returns -1 when there is no cursor, so the restore happens
                    // only for a real position.
                    if (selectionEnd >= 0) {
                        passwordDelegate.editText.setSelection(selectionEnd);
                    }
                    passwordDelegate.refreshIconState();
                    return;
                }
                return;
            case 8:
                PluginSearchFragment pluginSearchFragment = (PluginSearchFragment) target;
                PluginViewModel viewModel = pluginSearchFragment.getViewModel();
                Context context = pluginSearchFragment.requireContext();
                // The context is captured at click time, and requireContext throws if the fragment
                // is already detached; the loader runs in the view model's scope.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new PluginLoader(viewModel, context).invoke((kotlin.coroutines.Continuation) continuation));
                return;
            case 9:
                // ActionOnlyNavDirections carries only the action id and no arguments.
                ActionOnlyNavDirections action = new ActionOnlyNavDirections(R.id.action_searchFragment_to_filterSearchFragment);
                NavHostFragment.findNavController((SearchFragment) target).navigate(action);
                return;
            case 10:
                ((com.google.android.material.datepicker.j) target).c0();
                throw null;
            default:
                Intrinsics.checkNotNull(view);
                TorrentProcessingFragment torrentProcessingFragment = (TorrentProcessingFragment) target;
                torrentProcessingFragment.getClass();
                PopupMenu popupMenu3 = new PopupMenu(torrentProcessingFragment.requireContext(), view);
                popupMenu3.getMenuInflater().inflate(R.menu.torrent_actions, popupMenu3.getMenu());
                // A missing original magnet disables the copy item, while missing owned files hide
                // the two ownership items completely instead of disabling them.
                if (torrentProcessingFragment.originalMagnet == null) {
                    popupMenu3.getMenu().findItem(R.id.copy_original_magnet).setEnabled(false);
                }
                if (torrentProcessingFragment.ownedFiles == null) {
                    popupMenu3.getMenu().findItem(R.id.owned_sort).setVisible(false);
                    popupMenu3.getMenu().findItem(R.id.select_not_owned).setVisible(false);
                }
                popupMenu3.setOnMenuItemClickListener(new PopupMenuClickListener(torrentProcessingFragment, 2));
                popupMenu3.setOnDismissListener(new PopupDismissListener());
                popupMenu3.show();
                return;
        }
    }
}

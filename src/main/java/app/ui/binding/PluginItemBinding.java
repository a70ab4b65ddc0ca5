/*
 * Binds one plugin row: a status icon, name, author and version texts, and three buttons, all
 * driven by a PluginInfo plus the RepositoryFragment that handles clicks. executeBindings turns
 * the plugin's status string into a visibility for each button and an icon, and copies the
 * plugin's fields into the texts. Clicks carry an index into onClick, which reads the current
 * PluginInfo and fragment and either hands the plugin to the fragment or starts a RepositoryLoader
 * coroutine. Setting either variable marks a dirty bit and requests a rebind.
 */
package app.ui.binding;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.ViewModelKt;

import androidx.databinding.ViewDataBinding;
import listener.ClickHandler;
import listener.ClickListener;
import model.PluginInfo;
import repository.RepositoryLoader;
import repository.RepositoryViewModel;

import com.github.drabetra.unchained.repository.view.RepositoryFragment;
import com.google.android.flexbox.FlexboxLayout;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class PluginItemBinding extends StatusBindingBase implements ClickHandler {
    public final ClickListener mDetailsCallback;
    public final ClickListener mInstallCallback;
    public final ClickListener mOpenCallback;
    public long mDirtyFlags;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Maps one view id to slot 8, where the FlexboxLayout is read from; the other slots come
        // from the views' binding tags.
        sViewsWithIds.put(2131361966, 8);
    }

    public PluginItemBinding(View view) {
        Object[] views;
        Object[] objArr = ViewDataBinding.mapBindings(view, 9, sViewsWithIds);
        Button firstButtonView = (Button) objArr[5];
        Button secondButtonView = (Button) objArr[3];
        Button thirdButtonView = (Button) objArr[4];
        FlexboxLayout flexboxLayout = (FlexboxLayout) objArr[8];
        super(view, firstButtonView, secondButtonView, thirdButtonView, (ImageView) objArr[1], (TextView) objArr[2], (TextView) objArr[7], (TextView) objArr[6]);
        this.mDirtyFlags = -1L;
        views = objArr;
        this.firstButton.setTag(null);
        this.secondButton.setTag(null);
        this.thirdButton.setTag(null);
        this.statusIcon.setTag(null);
        ((ConstraintLayout) views[0]).setTag(null);
        this.nameView.setTag(null);
        this.authorView.setTag(null);
        this.versionView.setTag(null);
        setRootTag(view);
        // onClick treats index 3 as the loader launch and indexes 1 and 2 as onPluginClicked.
        // executeBindings puts index 3 on the first button, 1 on the second and 2 on the third.
        this.mInstallCallback = new ClickListener(this, 3);
        this.mDetailsCallback = new ClickListener(this, 2);
        this.mOpenCallback = new ClickListener(this, 1);
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    /**
     * Index 3 builds a RepositoryLoader from the fragment's view model, its context and the
     * plugin, then launches it in that view model's viewModelScope, so it is cancelled when that
     * view model is cleared. With no fragment set, nothing happens. requireContext throws if the
     * fragment is not attached.
     */
    @Override
    public final void onClick(View view, int index) {
        if (index != 1) {
            if (index != 2) {
                if (index == 3) {
                    PluginInfo pluginInfo = this.viewModel;
                    RepositoryFragment fragment = this.fragment;
                    if (fragment != null) {
                        RepositoryViewModel repositoryViewModel = fragment.getViewModel();
                        Context context = fragment.requireContext();
                        RepositoryLoader repositoryLoader = new RepositoryLoader(repositoryViewModel, context, pluginInfo, null);
                        BuildersKt.launch(ViewModelKt.getViewModelScope(repositoryViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, repositoryLoader);
                    }
                }
            } else {
                PluginInfo pluginInfo = this.viewModel;
                RepositoryFragment repositoryFragment = this.fragment;
                if (repositoryFragment != null) {
                    repositoryFragment.onPluginClicked(pluginInfo);
                }
            }
        } else {
            PluginInfo pluginInfo = this.viewModel;
            RepositoryFragment repositoryFragment = this.fragment;
            if (repositoryFragment != null) {
                repositoryFragment.onPluginClicked(pluginInfo);
            }
        }
    }

    /**
     * Mask 5 means the plugin changed (1) or this is the first pass (4); only then are the fields
     * reread and the views updated. Bit 2 changes no view because the fragment is read only in
     * onClick.
     */
    @Override
    public final void executeBindings() {
        long j;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        PluginInfo pluginInfo = this.viewModel;
        String status = null;
        int installVisibility = 0;
        long pluginDirty = j & 5L;
        String name;
        String author;
        String version;
        boolean hasUpdate;
        boolean isUpdated;
        int openVisibility;
        int detailsVisibility;
        if (pluginDirty != 0L) {
            float versionNumber;
            // A null PluginInfo leaves status, name and author null and makes the version text
            // "0.0".
            if (pluginInfo != null) {
                author = pluginInfo.author;
                name = pluginInfo.name;
                versionNumber = pluginInfo.version;
                status = pluginInfo.status;
            } else {
                versionNumber = 0.0f;
                author = null;
                name = null;
            }
            // Concatenation prints the float, so version 1.5 shows "1.5" and 2 shows "2.0".
            version = "" + versionNumber;
            boolean isNew = "new".equals(status);
            hasUpdate = "has_update".equals(status);
            isUpdated = "updated".equals(status);
            if (pluginDirty != 0L) {
                if (isNew) {
                    j |= 1024L;
                } else {
                    j |= 512L;
                }
            }
            if ((j & 5L) != 0L) {
                if (hasUpdate) {
                    j |= 16L;
                } else {
                    j |= 8L;
                }
            }
            if ((j & 5L) != 0L) {
                if (isUpdated) {
                    j |= 256L;
                } else {
                    j |= 128L;
                }
            }
            // 0 and 8 are View.VISIBLE and View.GONE. The second button shows only for "new" and
            // the third only for "has_update". Both are fixed before hasUpdate is widened below,
            // so "updated" keeps the third button hidden.
            openVisibility = isNew ? 0 : 8;
            detailsVisibility = hasUpdate ? 0 : 8;
        } else {
            author = null;
            name = null;
            version = null;
            hasUpdate = false;
            isUpdated = false;
            openVisibility = 0;
            detailsVisibility = 0;
        }
        long updateDirty = j & 5L;
        if (updateDirty != 0L) {
            // From here on, hasUpdate is true for either "has_update" or "updated"; its false case
            // sets bit 32.
            if (isUpdated) {
                hasUpdate = true;
            }
            if (updateDirty != 0L) {
                if (hasUpdate) {
                    j |= 64L;
                } else {
                    j |= 32L;
                }
            }
        } else {
            hasUpdate = false;
        }
        // the incompatible status is only checked when neither an update nor an updated status matched
        boolean showInstall = (j & 32L) != 0L && "has_incompatible_update".equals(status);
        // The first button is shown for "has_update", "updated" and "has_incompatible_update", and
        // hidden for "new", "incompatible", "unknown" and null. For example, "updated" makes
        // hasUpdate true, so showInstall becomes true and installVisibility is 0.
        long installDirty = j & 5L;
        if (installDirty != 0L) {
            if (hasUpdate) {
                showInstall = true;
            }
            if (installDirty != 0L) {
                if (showInstall) {
                    j |= 4096L;
                } else {
                    j |= 2048L;
                }
            }
            installVisibility = showInstall ? 0 : 8;
        }
        if ((5L & j) != 0L) {
            firstButton.setVisibility(installVisibility);
            secondButton.setVisibility(openVisibility);
            thirdButton.setVisibility(detailsVisibility);
            ImageView statusIcon = this.statusIcon;
            // String.valueOf turns a null status into "null", which falls to the default branch
            // instead of throwing. "has_incompatible_update" and "incompatible" share one image,
            // as do "unknown" and the default.
            switch (String.valueOf(status)) {
                case "has_update":
                    statusIcon.setImageResource(2131230913);
                    break;
                case "new":
                    statusIcon.setImageResource(2131230905);
                    break;
                case "updated":
                    statusIcon.setImageResource(2131230883);
                    break;
                case "unknown":
                    statusIcon.setImageResource(2131230912);
                    break;
                case "has_incompatible_update":
                    statusIcon.setImageResource(2131230884);
                    break;
                case "incompatible":
                    statusIcon.setImageResource(2131230884);
                    break;
                default:
                    statusIcon.setImageResource(2131230912);
                    break;
            }
            TextViewBindingAdapter.setText(this.nameView, name);
            TextViewBindingAdapter.setText(this.authorView, author);
            TextViewBindingAdapter.setText(this.versionView, version);
        }
        // Listeners are attached once, on the first pass; the variables they use are read only
        // when a button is clicked.
        if ((j & 4) != 0) {
            firstButton.setOnClickListener(mInstallCallback);
            secondButton.setOnClickListener(mOpenCallback);
            thirdButton.setOnClickListener(mDetailsCallback);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Id 6 stores the PluginInfo directly and sets bit 1; id 7 goes through setFragment; any other
     * id returns false. No view changes until executeBindings runs.
     */
    @Override
    public final boolean setVariable(int variableId, Object obj) {
        if (6 == variableId) {
            this.viewModel = (PluginInfo) obj;
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            notifyChange();
            requestRebind();
        } else if (7 != variableId) {
            return false;
        } else {
            setFragment((RepositoryFragment) obj);
        }
        return true;
    }

    /**
     * No mask in executeBindings contains bit 2, so the rebind requested here redraws nothing.
     */
    public final void setFragment(RepositoryFragment obj) {
        this.fragment = obj;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        notifyChange();
        requestRebind();
    }
}

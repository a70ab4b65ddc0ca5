/*
 * Binds one repository row, with a title, two more text views and an action button, to a
 * RepositoryInfo and the RepositoryFragment that owns the row. executeBindings copies the
 * repository's title, status and version number into the texts. The button's listener opens a
 * ManageRepositoryDialog for the current repository. Setting either variable marks a dirty bit and
 * requests a rebind, and the first pass wires the button.
 */
package app.ui.binding;

import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.adapters.TextViewBindingAdapter;

import androidx.databinding.ViewDataBinding;
import app.ui.repository.ManageRepositoryDialog;
import listener.ClickHandler;
import listener.ClickListener;
import model.RepositoryInfo;

import com.github.drabetra.unchained.repository.view.RepositoryFragment;
import com.google.android.material.divider.MaterialDivider;

public final class RepositoryDetailBinding extends RepositoryItemBindingBase implements ClickHandler {
    public final ClickListener mOpenCallback;
    public long mDirtyFlags;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(2131362064, 5);
        sViewsWithIds.put(2131362172, 6);
    }

    public RepositoryDetailBinding(View view) {
        Object[] views;
        Object[] objArr = ViewDataBinding.mapBindings(view, 7, sViewsWithIds);
        Button actionButtonView = (Button) objArr[2];
        MaterialDivider divider = (MaterialDivider) objArr[5];
        ImageView imageView = (ImageView) objArr[6];
        // The text views reach the base in this order: title from slot 4, subtitle from slot 1,
        // status from slot 3.
        super(view, actionButtonView, (TextView) objArr[4], (TextView) objArr[1], (TextView) objArr[3]);
        this.mDirtyFlags = -1L;
        views = objArr;
        this.mActionButton.setTag(null);
        ((ConstraintLayout) views[0]).setTag(null);
        this.mTitleView.setTag(null);
        this.mSubtitleView.setTag(null);
        this.mStatusView.setTag(null);
        setRootTag(view);
        this.mOpenCallback = new ClickListener(this, 1);
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    /**
     * Acts only when a fragment is set. The repository, which may be null, goes into the dialog
     * arguments under "key_repository", and the dialog is shown on the fragment's parent fragment
     * manager under a fixed tag.
     */
    @Override
    public final void onClick(View view, int index) {
        ManageRepositoryDialog manageRepositoryDialog;
        RepositoryInfo repositoryInfo = this.mRepository;
        RepositoryFragment fragment = this.mFragment;
        if (fragment != null) {
            manageRepositoryDialog = new ManageRepositoryDialog();
            Bundle bundle = new Bundle();
            bundle.putParcelable("key_repository", repositoryInfo);
            manageRepositoryDialog.setArguments(bundle);
            manageRepositoryDialog.show(fragment.getParentFragmentManager(), "manageRepositoryDialogFragment");
        }
    }

    @Override
    public final void executeBindings() {
        long j;
        String status;
        double versionNumber;
        String subtitle;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        RepositoryInfo repositoryInfo = this.mRepository;
        String title = null;
        // Mask 5 covers a repository change (1) or the first pass (4). A null repository leaves
        // title and status null and the version "0.0"; version 2.5 becomes "2.5" through
        // concatenation of the double.
        if ((j & 5) != 0) {
            if (repositoryInfo != null) {
                title = repositoryInfo.title;
                status = repositoryInfo.status;
                versionNumber = repositoryInfo.versionNumber;
            } else {
                versionNumber = 0.0;
                status = null;
            }
            subtitle = "" + versionNumber;
        } else {
            status = null;
            subtitle = null;
        }
        if ((j & 4) != 0) {
            this.mActionButton.setOnClickListener(mOpenCallback);
        }
        // The status text is written to mSubtitleView and the version text to mStatusView.
        if ((j & 5) != 0) {
            TextViewBindingAdapter.setText(this.mTitleView, title);
            TextViewBindingAdapter.setText(this.mSubtitleView, status);
            TextViewBindingAdapter.setText(this.mStatusView, subtitle);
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

    @Override
    public final boolean setVariable(int variableId, Object obj) {
        if (6 == variableId) {
            this.mRepository = (RepositoryInfo) obj;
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
     * Bit 2 is in no mask that executeBindings tests, so a fragment change redraws nothing;
     * onClick reads mFragment when the button is pressed.
     */
    public final void setFragment(RepositoryFragment obj) {
        this.mFragment = obj;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        notifyChange();
        requestRebind();
    }
}

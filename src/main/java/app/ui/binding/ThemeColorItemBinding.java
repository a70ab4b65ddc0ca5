/*
 * Binds one theme choice, a three-color circle and a label, from a ThemeItem, and makes the whole
 * row clickable. A click writes that item into the selectedTheme state of the picker dialog's view
 * model, so the dialog fragment must be set for clicks to do anything. Variables mark dirty bits 1
 * and 2, the constructor marks 4, and executeBindings applies them after copying and clearing the
 * bits under the lock.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.adapters.TextViewBindingAdapter;

import androidx.databinding.ViewDataBinding;
import listener.ClickHandler;
import listener.ClickListener;
import app.dialog.ThemeItem;
import app.dialog.ThemePickerDialogFragment;
import util.StateUpdates;
import viewmodel.ThemeViewModelState;

import com.github.drabetra.unchained.customview.ThemeColorsCircle;

public final class ThemeColorItemBinding extends ViewDataBinding implements ClickHandler {
    public ThemeItem mColor;
    public ThemePickerDialogFragment mColorSelection;
    public final ThemeColorsCircle mSwatch;
    public final TextView mLabel;
    public long mDirtyFlags;
    public final ConstraintLayout mRoot;
    public final ClickListener mClickCallback;

    public ThemeColorItemBinding(View view) {
        Object[] views;
        // With no id map, only tagged views are collected: slot 0 is the root, 1 the swatch and 2
        // the label.
        Object[] objArr = ViewDataBinding.mapBindings(view, 3, null);
        ThemeColorsCircle swatch = (ThemeColorsCircle) objArr[1];
        TextView label = (TextView) objArr[2];
        super(null, view, 0);
        this.mSwatch = swatch;
        this.mLabel = label;
        this.mDirtyFlags = -1L;
        views = objArr;
        this.mRoot = (ConstraintLayout) views[0];
        this.mRoot.setTag(null);
        this.mSwatch.setTag(null);
        this.mLabel.setTag(null);
        setRootTag(view);
        this.mClickCallback = new ClickListener(this, 1);
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    /**
     * The item and dialog are read at click time, so a later setVariable changes what a click
     * selects without a rebind. With no dialog set, the click does nothing.
     */
    @Override
    public final void onClick(View view, int index) {
        ThemeItem themeItem = this.mColor;
        ThemePickerDialogFragment dialogFragment = this.mColorSelection;
        if (dialogFragment != null) {
            StateUpdates.setValue(((ThemeViewModelState) dialogFragment.viewModelLazy.getValue()).selectedTheme, themeItem);
        }
    }

    @Override
    public final void executeBindings() {
        long j;
        String name;
        int primaryContainerColor;
        int primaryColor;
        int surfaceColor;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ThemeItem themeItem = this.mColor;
        // A null item gives null text and color 0. Because mask 5 includes the first-pass bit, a
        // row bound before its item is set shows color 0 in all three parts and no label.
        if ((j & 5) != 0 && themeItem != null) {
            name = themeItem.name;
            primaryColor = themeItem.primaryColorId;
            surfaceColor = themeItem.surfaceColorId;
            primaryContainerColor = themeItem.primaryContainerColorId;
        } else {
            name = null;
            primaryContainerColor = 0;
            primaryColor = 0;
            surfaceColor = 0;
        }
        if ((j & 4) != 0) {
            this.mRoot.setOnClickListener(mClickCallback);
        }
        if ((j & 5) != 0) {
            // The top takes the primary color, the bottom left the primary container color and the
            // bottom right the surface color.
            this.mSwatch.setTopColor(primaryColor);
            this.mSwatch.setBottomLeftColor(primaryContainerColor);
            this.mSwatch.setBottomRightColor(surfaceColor);
            TextViewBindingAdapter.setText(this.mLabel, name);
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
            this.mColor = (ThemeItem) obj;
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            notifyChange();
            requestRebind();
        } else if (7 != variableId) {
            return false;
        } else {
            setSelection((ThemePickerDialogFragment) obj);
        }
        return true;
    }

    /**
     * No mask in executeBindings tests bit 2; the dialog is read only in onClick.
     */
    public final void setSelection(ThemePickerDialogFragment obj) {
        this.mColorSelection = obj;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        notifyChange();
        requestRebind();
    }
}

/*
 * Binds a layout that has only the second, third and fifth buttons, plus the check box, the list
 * and the refresh container; null goes to the base for the first and fourth buttons. The setters
 * mark bits 1 and 2, the constructor marks bit 4, and executeBindings applies whatever the copied
 * bits name. Clicks reach ActionCallbacks methods through the index each ClickListener carries.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.plugins.ActionCallbacks;
import listener.ClickHandler;
import listener.ClickListener;
import views.RefreshLayoutAdapters;

public final class PluginsFragmentBinding extends PluginListBindingBase implements ClickHandler {
    public final ClickListener mFirstCallback;
    public final ClickListener mSecondCallback;
    public final ClickListener mThirdCallback;
    public long mDirtyFlags;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // View ids fill slots 6 and 7 of the eight slots; slot 0 is the root.
        sViewsWithIds.put(2131362196, 6);
        sViewsWithIds.put(2131362382, 7);
    }

    public PluginsFragmentBinding(View view) {
        Object[] views;
        Object[] objArr = ViewDataBinding.mapBindings(view, 8, sViewsWithIds);
        Button secondButtonView = (Button) objArr[2];
        Button thirdButtonView = (Button) objArr[3];
        Button fifthButtonView = (Button) objArr[4];
        CheckBox selectBox = (CheckBox) objArr[1];
        LinearLayout linearLayout = (LinearLayout) objArr[6];
        // Because the first and fourth buttons are null, the tag clearing and listener wiring
        // below leave them out; calling either would throw NullPointerException.
        super(view, null, secondButtonView, thirdButtonView, null, fifthButtonView, selectBox, (RecyclerView) objArr[7], (SwipeRefreshLayout) objArr[5]);
        this.mDirtyFlags = -1L;
        views = objArr;
        this.mSecondButton.setTag(null);
        this.mThirdButton.setTag(null);
        this.mFifthButton.setTag(null);
        this.mSelectBox.setTag(null);
        ((ConstraintLayout) views[0]).setTag(null);
        this.mRefreshLayout.setTag(null);
        setRootTag(view);
        // Index 1 leads to onSecondButtonClick, 2 to onThirdButtonClick and 3 to
        // onFifthButtonClick. executeBindings gives the second button index 1, the third index 2
        // and the fifth index 3.
        this.mFirstCallback = new ClickListener(this, 2);
        this.mSecondCallback = new ClickListener(this, 3);
        this.mThirdCallback = new ClickListener(this, 1);
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    /**
     * Any index outside 1 to 3, or a null receiver, makes the click do nothing.
     */
    @Override
    public final void onClick(View button, int index) {
        ActionCallbacks callbacks;
        if (index != 1) {
            if (index != 2) {
                if (index == 3 && (callbacks = this.mPlugin) != null) {
                    callbacks.onFifthButtonClick();
                    return;
                }
                return;
            }
            callbacks = this.mPlugin;
            if (callbacks != null) {
                callbacks.onThirdButtonClick();
                return;
            }
            return;
        }
        callbacks = this.mPlugin;
        if (callbacks != null) {
            callbacks.onSecondButtonClick();
        }
    }

    /**
     * Mask 6 rewrites the check box text from the position, with null giving null text. Mask 4,
     * set only on the first pass, wires the listeners and sets up the refresh container.
     */
    @Override
    public final void executeBindings() {
        long j;
        String position = null;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        Integer num = this.mPosition;
        if ((j & 6) != 0) {
            position = num != null ? num.toString() : null;
        }
        if ((j & 4) != 0) {
            Button buttonVar = this.mSecondButton;
            buttonVar.setOnClickListener(mThirdCallback);
            Button buttonVar2 = this.mThirdButton;
            buttonVar2.setOnClickListener(mFirstCallback);
            Button buttonVar3 = this.mFifthButton;
            buttonVar3.setOnClickListener(mSecondCallback);
            RefreshLayoutAdapters.setUp(this.mRefreshLayout);
        }
        if ((j & 6) != 0) {
            TextViewBindingAdapter.setText(this.mSelectBox, position);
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
     * Uses the same variable ids as PluginDetailBinding: 7 for the callbacks receiver and 13 for
     * the position.
     */
    @Override
    public final boolean setVariable(int variableId, Object obj) {
        if (7 == variableId) {
            setPlugin((ActionCallbacks) obj);
        } else if (13 != variableId) {
            return false;
        } else {
            setPosition((Integer) obj);
        }
        return true;
    }

    @Override
    public final void setPlugin(ActionCallbacks obj) {
        this.mPlugin = obj;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public final void setPosition(Integer obj) {
        this.mPosition = obj;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        notifyChange();
        requestRebind();
    }
}

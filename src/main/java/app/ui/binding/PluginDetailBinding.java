/*
 * Binds a layout with five action buttons, a check box, a list and a swipe-refresh container to
 * two variables: an ActionCallbacks receiver and a position number. Each setter stores its
 * variable, sets a dirty bit and requests a rebind. executeBindings later reads and clears the
 * bits under the object lock and updates only the views those bits name. Clicks go through
 * ClickListener objects built with an index, and onClick turns that index into an ActionCallbacks
 * method, reading the current receiver at click time.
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

public final class PluginDetailBinding extends PluginListBindingBase implements ClickHandler {
    public final ClickListener mFifthCallback;
    public final ClickListener mFirstCallback;
    public final ClickListener mFourthCallback;
    public final ClickListener mSecondCallback;
    public final ClickListener mThirdCallback;
    public long mDirtyFlags;
    /**
     * Maps two view ids to slots 8 and 9 of the array that mapBindings fills, next to the tagged
     * views in slots 0 to 7.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(2131362196, 8);
        sViewsWithIds.put(2131362382, 9);
    }

    public PluginDetailBinding(View view) {
        Object[] views;
        // Slot 0 is the root, cast to ConstraintLayout below. The slots do not follow button
        // order: the fourth button sits in slot 6 and the fifth in slot 5.
        Object[] objArr = ViewDataBinding.mapBindings(view, 10, sViewsWithIds);
        Button firstButtonView = (Button) objArr[1];
        Button secondButtonView = (Button) objArr[3];
        Button thirdButtonView = (Button) objArr[4];
        Button fourthButtonView = (Button) objArr[6];
        Button fifthButtonView = (Button) objArr[5];
        CheckBox selectBox = (CheckBox) objArr[2];
        LinearLayout linearLayout = (LinearLayout) objArr[8];
        super(view, firstButtonView, secondButtonView, thirdButtonView, fourthButtonView, fifthButtonView, selectBox, (RecyclerView) objArr[9], (SwipeRefreshLayout) objArr[7]);
        this.mDirtyFlags = -1L;
        views = objArr;
        this.mFirstButton.setTag(null);
        this.mSecondButton.setTag(null);
        this.mThirdButton.setTag(null);
        this.mFourthButton.setTag(null);
        this.mFifthButton.setTag(null);
        this.mSelectBox.setTag(null);
        ((ConstraintLayout) views[0]).setTag(null);
        this.mRefreshLayout.setTag(null);
        setRootTag(view);
        // Traced through executeBindings, each button ends up on its own method: the first button
        // gets index 1 (onFirstButtonClick), the second 2, the third 3, the fourth 5
        // (onFourthButtonClick) and the fifth 4 (onFifthButtonClick).
        this.mFirstCallback = new ClickListener(this, 5);
        this.mSecondCallback = new ClickListener(this, 3);
        this.mThirdCallback = new ClickListener(this, 4);
        this.mFourthCallback = new ClickListener(this, 1);
        this.mFifthCallback = new ClickListener(this, 2);
        // Bit 4 replaces the all-ones start value and is set nowhere else, so the listener wiring
        // and refresh setup run only on the first executeBindings.
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    /**
     * Indexes 1 to 3 call the method of the same rank, 4 calls onFifthButtonClick and 5 calls
     * onFourthButtonClick. With no receiver set, or any other index, the click does nothing.
     */
    @Override
    public final void onClick(View button, int index) {
        ActionCallbacks callbacks;
        if (index != 1) {
            if (index != 2) {
                if (index != 3) {
                    if (index == 4) {
                        callbacks = this.mPlugin;
                        if (callbacks != null) {
                            callbacks.onFifthButtonClick();
                            return;
                        }
                        return;
                    } else if (index == 5 && (callbacks = this.mPlugin) != null) {
                        callbacks.onFourthButtonClick();
                        return;
                    } else {
                        return;
                    }
                } else {
                    callbacks = this.mPlugin;
                    if (callbacks != null) {
                        callbacks.onThirdButtonClick();
                        return;
                    }
                    return;
                }
            } else {
                callbacks = this.mPlugin;
                if (callbacks != null) {
                    callbacks.onSecondButtonClick();
                    return;
                }
                return;
            }
        } else {
            callbacks = this.mPlugin;
            if (callbacks != null) {
                callbacks.onFirstButtonClick();
            }
        }
    }

    /**
     * Copies and zeroes the dirty bits inside the lock, so a setter running meanwhile sets bits
     * for the next pass instead of losing them; the rest works on the copy.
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
        // Mask 6 covers a position change (2) and the first pass (4). Position 3 makes the check
        // box text "3", and a null position passes null text.
        if ((j & 6) != 0) {
            position = num != null ? num.toString() : null;
        }
        // A plugin change (bit 1) touches no view here, because onClick reads mPlugin only when a
        // button is pressed.
        if ((j & 4) != 0) {
            Button buttonVar = this.mFirstButton;
            buttonVar.setOnClickListener(mFourthCallback);
            Button buttonVar2 = this.mSecondButton;
            buttonVar2.setOnClickListener(mFifthCallback);
            Button buttonVar3 = this.mThirdButton;
            buttonVar3.setOnClickListener(mSecondCallback);
            Button buttonVar4 = this.mFourthButton;
            buttonVar4.setOnClickListener(mFirstCallback);
            Button buttonVar5 = this.mFifthButton;
            buttonVar5.setOnClickListener(mThirdCallback);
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
     * Variable id 7 goes to setPlugin and 13 to setPosition; any other id returns false. A value
     * of the wrong type throws ClassCastException at the cast.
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

    /**
     * Same steps as setPlugin but with bit 2, which makes the next executeBindings rewrite the
     * check box text.
     */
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

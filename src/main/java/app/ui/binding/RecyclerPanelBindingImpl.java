/*
 * Binds a panel with three buttons, checkboxes, a progress bar and a list to
 * PluginsScreenBindingBase, and turns button clicks into calls on an ActionCallbacks plugin. Two
 * variables can be set, a position shown as text and the plugin; each setter stores the value,
 * sets its dirty bit, notifies observers and schedules a pass. executeBindings attaches the three
 * click listeners on the first pass and rewrites the position text whenever the position has
 * changed. The plugin is read only at click time, so a plugin set after the listeners are attached
 * still receives the calls.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import listener.ClickHandler;
import listener.ClickListener;
import app.plugins.ActionCallbacks;

public final class RecyclerPanelBindingImpl extends PluginsScreenBindingBase implements ClickHandler {

    // view ids mapped to their index in the bindings array
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Bits used: 0x1 for position, 0x2 for plugin and 0x4 for the constructor's initial pass; the
     * constructor replaces the -1 start with 0x4 alone.
     */
    public long mDirtyFlags = -1L;
    public final ClickListener mClickListener1;
    public final ClickListener mClickListener2;
    public final ClickListener mClickListener;

    static {
        // Only slots 5 to 15 are keyed by id, yet the constructor also reads slots 0 to 4, and the
        // array size of 16 covers slots 0 to 15.
        sViewsWithIds.put(2131362345, 5);
        sViewsWithIds.put(2131362624, 6);
        sViewsWithIds.put(2131362539, 7);
        sViewsWithIds.put(2131362553, 8);
        sViewsWithIds.put(2131362462, 9);
        sViewsWithIds.put(2131361974, 10);
        sViewsWithIds.put(2131361975, 11);
        sViewsWithIds.put(2131362196, 12);
        sViewsWithIds.put(2131362195, 13);
        sViewsWithIds.put(2131362593, 14);
        sViewsWithIds.put(2131362384, 15);
    }

    public RecyclerPanelBindingImpl(View view) {
        Object[] bindings = ViewDataBinding.mapBindings(view, 16, sViewsWithIds);
        Button button = (Button) bindings[2];
        Button button1 = (Button) bindings[3];
        Button button2 = (Button) bindings[4];
        CheckBox box = (CheckBox) bindings[10];
        CheckBox box1 = (CheckBox) bindings[11];
        CheckBox box2 = (CheckBox) bindings[1];
        LinearLayout layout = (LinearLayout) bindings[13];
        LinearLayout layout1 = (LinearLayout) bindings[12];
        LinearProgressIndicator indicator = (LinearProgressIndicator) bindings[5];
        RecyclerView view1 = (RecyclerView) bindings[15];
        FloatingActionButton button3 = (FloatingActionButton) bindings[9];
        TextInputLayout layout2 = (TextInputLayout) bindings[7];
        super(view, button, button1, button2, box, box1, box2, indicator, view1, button3, (TextInputEditText) bindings[8],
                (TextView) bindings[14], (TextView) bindings[6]);

        this.mFirstButton.setTag(null);
        this.mSecondButton.setTag(null);
        this.mThirdButton.setTag(null);
        this.mThirdCheckBox.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);

        setRootTag(view);
        // The listeners are built before the dirty bit and requestRebind because executeBindings
        // attaches them on the first pass. Their ids match the cases in onClick: mClickListener
        // uses 1, mClickListener1 uses 2 and mClickListener2 uses 3.
        mClickListener1 = new ClickListener(this, 2);
        mClickListener2 = new ClickListener(this, 3);
        mClickListener = new ClickListener(this, 1);
        synchronized (this) {
            // Only 0x4 is set, so the first pass attaches the listeners and, since 0x5 includes
            // 0x4, also writes the position text, which is null at that point.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int localFieldId, Object variable) {
        // 14 and 7 are the variable ids of the position and the plugin
        boolean variableSet = true;
        // Both setters receive cast values, so a wrong type throws ClassCastException, while null
        // is accepted and stored.
        if (14 == localFieldId) {
            setPosition((Integer) variable);
        }
        else if (7 == localFieldId) {
            setPlugin((ActionCallbacks) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setPosition(Integer Position) {
        this.mPosition = Position;
        synchronized(this) {
            // Set under the lock so a concurrent executeBindings either sees the bit or leaves it for its next
            // pass.
            mDirtyFlags |= 0x1L;
        }
        // notifyChange tells registered observers that this binding changed, and requestRebind
        // then schedules the pass that reads the new bit.
        notifyChange();
        requestRebind();
    }

    @Override
    public final void setPlugin(ActionCallbacks plugin) {
        this.mPlugin = plugin;
        synchronized(this) {
            // Bit 0x2 drives no view work in executeBindings. The plugin is read only when a click arrives.
            mDirtyFlags |= 0x2L;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Read and clear in one locked step. A setter that runs during the rest of executeBindings sets its bit
        // again for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        Integer pluginPosition = mPosition;
        // 0x5 covers the position bit (0x1) and the initial pass (0x4). For example, dirtyFlags
        // 0x2 after only setPlugin gives 0, so the text is left alone, while 0x4 on the first pass
        // gives 4, so the text is written even if no position was set.
        long positionDirty = dirtyFlags & 0x5L;
        // A null position or a clean position bit yields null text. For example, a position of 3
        // gives "3".
        String positionText = positionDirty != 0 && pluginPosition != null ? pluginPosition.toString() : null;

        // Listeners are attached only on the pass that consumes the constructor's 0x4 bit; later
        // passes do not reattach them.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mFirstButton.setOnClickListener(mClickListener);
            this.mSecondButton.setOnClickListener(mClickListener1);
            this.mThirdButton.setOnClickListener(mClickListener2);
        }
        if (positionDirty != 0) {
            // The position text is written to mThirdCheckBox, the view whose tag the constructor
            // cleared.
            TextViewBindingAdapter.setText(this.mThirdCheckBox, positionText);
        }
    }

    @Override
    public final void onClick(View callbackArg0, int sourceId) {
        // Source ids map as follows: 1 to onThirdAction, 2 to onFirstAction and 3 to
        // onSecondAction, and any other id does nothing. Given the ids the listeners were built
        // with, mFirstButton's listener carries 1, mSecondButton's carries 2 and mThirdButton's
        // carries 3.
        if (sourceId != 1) {
            if (sourceId != 2) {
                if (sourceId == 3) {
                    // mPlugin is copied to a local before the null check, so a concurrent
                    // setPlugin cannot change it between the check and the call; a click with no
                    // plugin set is dropped.
                    ActionCallbacks plugin = mPlugin;
                    if (plugin != null) {
                        plugin.onSecondAction();
                    }
                }
            } else {
                ActionCallbacks plugin = mPlugin;
                if (plugin != null) {
                    plugin.onFirstAction();
                }
            }
        } else {
            ActionCallbacks plugin = mPlugin;
            if (plugin != null) {
                plugin.onThirdAction();
            }
        }
    }
}

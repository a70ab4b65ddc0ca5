package androidx.databinding;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import com.github.drabetra.unchained.R;

/**
 * Stands for androidx.databinding.ViewDataBinding, whose runtime is not served: a small working
 * one. It maps a layout's views to slots by tag and by id, keeps the root's tag, and runs the
 * subclass's executeBindings on the main thread after a rebind is requested. The short names the
 * generated code calls (i0, l0, j0, L, e0, g0, m0, f0, k0, r) and the real ones (mapBindings,
 * setRootTag, requestRebind, notifyChange, executeBindings, hasPendingBindings, setVariable,
 * executePendingBindings, safeUnbox) are the same members; a subclass overrides either set.
 */
public abstract class ViewDataBinding {

    /** The platform version, for the generated code's version checks. */
    public static final int r = Build.VERSION.SDK_INT;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final View root;
    private boolean pendingRebind;
    private boolean executing;
    private final Runnable rebind = () -> {
        synchronized (this) {
            pendingRebind = false;
        }
        executePendingBindings();
    };

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        this.root = root;
    }

    public View getRoot() {
        return root;
    }

    /**
     * Fills numBindings slots: the root tagged layout/name_N and each view tagged binding_N go to
     * slot N, any other view whose id is a key of viewsWithIds to that key's slot.
     */
    public static Object[] mapBindings(View root, int numBindings, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(root, bindings, viewsWithIds);
        return bindings;
    }

    public static Object[] i0(View root, int numBindings, SparseIntArray viewsWithIds) {
        return mapBindings(root, numBindings, viewsWithIds);
    }

    private static void mapBindings(View view, Object[] bindings, SparseIntArray viewsWithIds) {
        Object tag = view.getTag();
        int index = -1;
        if (tag instanceof String) {
            String text = (String) tag;
            if (text.startsWith("layout/") || text.startsWith("binding_")) {
                index = Integer.parseInt(text.substring(text.lastIndexOf('_') + 1));
            }
        }
        if (index < 0 && viewsWithIds != null && view.getId() != View.NO_ID) {
            index = viewsWithIds.get(view.getId(), -1);
        }
        if (index >= 0 && index < bindings.length && bindings[index] == null) {
            bindings[index] = view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                mapBindings(group.getChildAt(i), bindings, viewsWithIds);
            }
        }
    }

    /** Marks view as this binding's root. */
    protected void setRootTag(View view) {
        view.setTag(R.id.dataBinding, this);
    }

    protected void l0(View view) {
        setRootTag(view);
    }

    /** Schedules executePendingBindings on the main thread, once however often it is asked. */
    protected void requestRebind() {
        synchronized (this) {
            if (pendingRebind) {
                return;
            }
            pendingRebind = true;
        }
        MAIN.post(rebind);
    }

    protected void j0() {
        requestRebind();
    }

    /** Rebinds every view; the generated classes that don't override it have no dirty flags. */
    public void invalidateAll() {
        requestRebind();
    }

    /** A bound value changed; the generated code follows it with requestRebind. */
    public void notifyChange() {
    }

    public void L() {
        notifyChange();
    }

    /** Runs the pending bindings now, unless they are already running. */
    public void executePendingBindings() {
        if (executing) {
            requestRebind();
            return;
        }
        if (!hasPendingBindings()) {
            return;
        }
        executing = true;
        try {
            executeBindings();
        } finally {
            executing = false;
        }
    }

    public void f0() {
        executePendingBindings();
    }

    protected void executeBindings() {
        e0();
    }

    protected void e0() {
    }

    public boolean hasPendingBindings() {
        return g0();
    }

    public boolean g0() {
        return false;
    }

    private boolean settingVariable;

    /** Sets a layout variable; the subclass overrides either this or m0, which hand on to each other once. */
    public boolean setVariable(int variableId, Object value) {
        if (settingVariable) {
            return false;
        }
        settingVariable = true;
        try {
            return m0(variableId, value);
        } finally {
            settingVariable = false;
        }
    }

    public boolean m0(int variableId, Object value) {
        if (settingVariable) {
            return false;
        }
        settingVariable = true;
        try {
            return setVariable(variableId, value);
        } finally {
            settingVariable = false;
        }
    }

    public static boolean safeUnbox(Boolean value) {
        return value != null && value;
    }

    public static boolean k0(Boolean value) {
        return safeUnbox(value);
    }
}

// Stand-in for the AndroidX data binding runtime (androidx.databinding), written for this project.
package androidx.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the layout bindings. A binding marks itself dirty and calls requestRebind; here
 * requestRebind runs the pending bindings at once (on the calling thread) instead of before the
 * next frame. A binding included in another one leaves the running to the binding that holds it.
 * Subclasses override the binding steps; the bodies here are the do-nothing defaults.
 */
public abstract class ViewDataBinding {
    private final View mRoot;
    private ViewDataBinding mContainingBinding;
    private boolean mExecuting;
    private boolean mRebindWhileExecuting;

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        // The binding component and the observed-field count are dropped; with no field observers,
        // a change to an observable never leads to a rebind as it does in the library.
        mRoot = root;
    }

    /** The outermost view of the layout. */
    public View getRoot() {
        return mRoot;
    }

    /** Marks every binding expression dirty and rebinds. */
    public void invalidateAll() {
        requestRebind();
    }

    public boolean hasPendingBindings() {
        return false;
    }

    /** Writes the dirty expressions to the views. */
    protected void executeBindings() {
    }

    /** Sets a layout variable by its id; false if the layout has no such variable. */
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    /** Reacts to a change of an observed field; these layouts observe none. */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /** Property-change listeners are told of the change; the app registers none, so there is no one to tell. */
    public void notifyPropertyChanged(int fieldId) {
    }

    protected void requestRebind() {
        if (mContainingBinding != null) {
            mContainingBinding.requestRebind();
        } else {
            executePendingBindings();
        }
    }

    public void executePendingBindings() {
        if (mContainingBinding != null) {
            mContainingBinding.executePendingBindings();
        } else {
            executeBindingsInternal();
        }
    }

    /** Runs the bindings of an included binding as part of the binding that holds it. */
    protected static void executeBindingsOn(ViewDataBinding other) {
        other.executeBindingsInternal();
    }

    /** Makes the included binding rebind through this one. */
    protected void setContainedBinding(ViewDataBinding included) {
        if (included != null) {
            included.mContainingBinding = this;
        }
    }

    /** The runtime keeps the binding on its root view under a library id resource, which nothing here reads back. */
    protected void setRootTag(View view) {
    }

    private void executeBindingsInternal() {
        // A rebind asked for while bindings run makes the running loop go round once more; the
        // library instead schedules a new rebind for later.
        if (mExecuting) {
            mRebindWhileExecuting = true;
            return;
        }
        mExecuting = true;
        try {
            do {
                mRebindWhileExecuting = false;
                if (hasPendingBindings()) {
                    executeBindings();
                }
            } while (mRebindWhileExecuting);
        } finally {
            mExecuting = false;
        }
    }

    /**
     * Finds the views of a layout by walking its view tree. Slot 0 is the root (tagged
     * "layout/&lt;name&gt;_0"); a view tagged "binding_N" goes to slot N; a view whose id is a key of
     * viewsWithIds goes to that key's slot. A child of the slot-i view whose tag names a layout that
     * includes lists for slot i is bound as that layout, and its binding fills the listed slot.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(bindingComponent, root, bindings, includes, viewsWithIds, true);
        return bindings;
    }

    private static void mapBindings(DataBindingComponent bindingComponent, View view, Object[] bindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds, boolean isRoot) {
        int index = -1;
        Object tag = view.getTag();
        if (tag instanceof String) {
            String name = (String) tag;
            if (isRoot && name.startsWith("layout/")) {
                // A non-numeric suffix after the last underscore throws NumberFormatException
                // here; the library checks for digits and skips such a tag.
                index = Integer.parseInt(name.substring(name.lastIndexOf('_') + 1));
            } else if (name.startsWith("binding_")) {
                index = Integer.parseInt(name.substring("binding_".length()));
            }
        }
        if (index < 0 && viewsWithIds != null && view.getId() != View.NO_ID) {
            index = viewsWithIds.get(view.getId(), -1);
        }
        if (index >= 0 && bindings[index] == null) {
            bindings[index] = view;
        }
        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) view;
        String[] included = includes != null && index >= 0 && index < includes.layouts.length ? includes.layouts[index] : null;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            int include = -1;
            if (included != null && child.getTag() instanceof String) {
                for (int k = 0; k < included.length && include < 0; k++) {
                    // An included merge layout is bound from its _0 view alone; the library binds
                    // all its views, tagged _0, _1 and so on, together.
                    if (child.getTag().equals("layout/" + included[k] + "_0")) {
                        include = k;
                    }
                }
            }
            if (include >= 0) {
                bindings[includes.indexes[index][include]] =
                        DataBindingUtil.bind(bindingComponent, child, includes.layoutIds[index][include]);
            } else {
                mapBindings(bindingComponent, child, bindings, includes, viewsWithIds, false);
            }
        }
    }

    /** For each binding slot, the layouts included directly under that slot's view and the slots of their bindings. */
    protected static class IncludedLayouts {
        public final String[][] layouts;
        public final int[][] indexes;
        public final int[][] layoutIds;

        public IncludedLayouts(int bindingCount) {
            layouts = new String[bindingCount][];
            indexes = new int[bindingCount][];
            layoutIds = new int[bindingCount][];
        }

        public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds) {
            this.layouts[index] = layouts;
            this.indexes[index] = indexes;
            this.layoutIds[index] = layoutIds;
        }
    }
}

// Stand-in for the AndroidX data binding runtime (androidx.databinding), written for this project.
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

/** Creates the binding of a layout id from its inflated views; null for a layout it does not know. */
public abstract class DataBinderMapper {
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId);

    /** Mappers of the libraries whose layouts this mapper's layouts may use. */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}

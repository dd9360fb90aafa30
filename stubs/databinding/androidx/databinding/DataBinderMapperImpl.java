// Stand-in for the AndroidX data binding runtime (androidx.databinding), written for this project.
package androidx.databinding;

import android.content.Context;
import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The mapper DataBindingUtil asks. It holds the app's own mapper, found by class name in the package
 * of the context whose views are bound, and the mappers that one depends on, and asks each in turn.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /** Class names an app's mapper may have in its package: the generated name, and this project's. */
    private static final String[] APP_MAPPER_NAMES = {"DataBinderMapperImpl", "BindingMapper"};

    private final List<DataBinderMapper> mappers = new CopyOnWriteArrayList<>();
    private final Set<Class<?>> mapperClasses = new HashSet<>();
    private final Set<String> searchedPackages = new HashSet<>();

    /** Adds the mapper of the context's package (once per package), with its dependencies. */
    synchronized void addAppMapper(Context context) {
        // Unlike the library's generated DataBinderMapperImpl, which holds the app's mapper from
        // construction, this finds mappers by class name on the first bind from each package; a
        // package with neither class adds nothing, and its layouts then bind to null.
        String packageName = context.getPackageName();
        if (!searchedPackages.add(packageName)) {
            return;
        }
        for (String name : APP_MAPPER_NAMES) {
            Class<?> mapperClass;
            try {
                mapperClass = Class.forName(packageName + "." + name);
            } catch (ClassNotFoundException e) {
                continue;
            }
            if (DataBinderMapper.class.isAssignableFrom(mapperClass)) {
                try {
                    addMapper((DataBinderMapper) mapperClass.getDeclaredConstructor().newInstance());
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Cannot create the data binding mapper " + mapperClass.getName(), e);
                }
            }
        }
    }

    private void addMapper(DataBinderMapper mapper) {
        if (mapperClasses.add(mapper.getClass())) {
            mappers.add(mapper);
            for (DataBinderMapper dependency : mapper.collectDependencies()) {
                addMapper(dependency);
            }
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        for (DataBinderMapper mapper : mappers) {
            ViewDataBinding binding = mapper.getDataBinder(bindingComponent, view, layoutId);
            if (binding != null) {
                return binding;
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        for (DataBinderMapper mapper : mappers) {
            ViewDataBinding binding = mapper.getDataBinder(bindingComponent, views, layoutId);
            if (binding != null) {
                return binding;
            }
        }
        return null;
    }
}

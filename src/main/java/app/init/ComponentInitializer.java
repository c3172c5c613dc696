package app.init;

import android.content.Context;
import android.os.Trace;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ComponentInitializer {
    
    public static volatile ComponentInitializer instance;
    public static final Object lock = new Object();

    public final Context appContext;
    public final Set<Class<? extends Component<?>>> registeredComponents;
    public final Map<Class<?>, Object> componentInstances;

    public ComponentInitializer(Context context) {
        appContext = context.getApplicationContext();
        registeredComponents = new HashSet<>();
        componentInstances = new HashMap<>();
    }

    public static ComponentInitializer getInstance(Context context) {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new ComponentInitializer(context);
                }
            }
        }
        return instance;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public <T> T initialize(final Class<? extends Component<?>> componentClass, final Set<Class<?>> initializing) {
        synchronized (lock) {
            T componentInstance;
            boolean isTrace = androidx.tracing.Trace.isEnabled();
            try {
                if (isTrace) Trace.beginSection(componentClass.getSimpleName());

                // A class that is still being initialized further up the chain means a dependency cycle.
                if (initializing.contains(componentClass)) {
                    String message = String.format("Cannot initialize %s. Cycle detected.", componentClass.getName());
                    throw new IllegalStateException(message);
                }
                if (!componentInstances.containsKey(componentClass)) {
                    initializing.add(componentClass);
                    try {
                        Component<T> component = (Component<T>) componentClass.getDeclaredConstructor().newInstance();
                        List dependencies = component.getDependencies();
                        // Dependencies are created before the component itself.
                        if (!dependencies.isEmpty()) {
                            for (Class dependencyComponentClass : (List<Class>) dependencies) {
                                if (!componentInstances.containsKey(dependencyComponentClass)) {
                                    initialize(dependencyComponentClass, initializing);
                                }
                            }
                        }
                        componentInstance = component.create(appContext);
                        initializing.remove(componentClass);
                        componentInstances.put(componentClass, componentInstance);
                    } catch (Throwable t) {
                        throw new InitializationException(t, 0);
                    }
                } else {
                    componentInstance = (T) componentInstances.get(componentClass);
                }
            } finally {
                Trace.endSection();
            }
            return componentInstance;
        }
    }
}

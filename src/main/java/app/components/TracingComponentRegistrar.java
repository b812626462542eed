/*
 * Wraps each component that has a name so that its factory runs inside a trace labelled with that
 * name. Unnamed components pass through unchanged, and the output keeps the registrar's order.
 */
package app.components;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.ComponentRegistrarProcessor;
import com.google.firebase.tracing.FirebaseTrace;

import java.util.ArrayList;
import java.util.List;

public class TracingComponentRegistrar implements ComponentRegistrarProcessor {
    @Override
    public List<Component<?>> processRegistrar(ComponentRegistrar componentRegistrar) {
        List<Component<?>> processedComponents = new ArrayList<>();
        for (Component<?> component : componentRegistrar.getComponents()) {
            String loggingName = component.getName();
            if (loggingName != null) {
                // wrap the factory of named components so their creation is traced
                final Component<?> originalComponent = component;
                // The raw cast lets the untyped lambda be accepted as the factory of a
                // wildcard-typed component.
                component = ((Component) component).withFactory(container -> {
                    try {
                        FirebaseTrace.pushTrace(loggingName);
                        // The lambda uses the final copy because the loop variable is reassigned
                        // here.
                        return originalComponent.getFactory().create(container);
                    } finally {
                        // Popping in finally keeps pushes and pops balanced even when the factory
                        // throws.
                        FirebaseTrace.popTrace();
                    }
                });
            }
            processedComponents.add(component);
        }
        return processedComponents;
    }
}

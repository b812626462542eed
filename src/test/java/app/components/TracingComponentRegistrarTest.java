package app.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Qualified;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class TracingComponentRegistrarTest {
    private final ComponentContainer container = new ComponentContainer() {
        @Override
        public <T> Provider<T> getProvider(Qualified<T> qualified) {
            return null;
        }

        @Override
        public <T> Deferred<T> getDeferred(Qualified<T> qualified) {
            return null;
        }

        @Override
        public <T> Provider<Set<T>> setOfProvider(Qualified<T> qualified) {
            return null;
        }
    };

    @Test
    public void wrapsNamedComponentsAndKeepsTheRest() {
        Component<String> named = Component.builder(String.class).name("greeting").factory(c -> "hello").build();
        Component<Integer> unnamed = Component.of(Integer.class, 7);

        List<Component<?>> processed = new TracingComponentRegistrar()
                .processRegistrar(() -> Arrays.asList(named, unnamed));

        assertEquals(2, processed.size());
        assertNotSame(named, processed.get(0));
        assertEquals("greeting", processed.get(0).getName());
        assertEquals("hello", processed.get(0).getFactory().create(container));
        assertSame(unnamed, processed.get(1));
    }
}

package com.seldanex.kangeqiu.live;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/** A tab's view that records each call (name and arguments), and a wait for the server's reply. */
final class TabRecorder {
    final List<String> names = new ArrayList<>();
    final List<Object[]> args = new ArrayList<>();

    @SuppressWarnings("unchecked")
    <V> V view(Class<V> type) {
        return (V) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, a) -> {
            if (m.getDeclaringClass() == Object.class) return m.invoke(this, a);
            synchronized (names) {
                names.add(m.getName());
                args.add(a == null ? new Object[0] : a);
            }
            return null;
        });
    }

    /** Runs the main looper until the view got {@code name}; its last arguments. */
    Object[] await(String name) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            synchronized (names) {
                int i = names.lastIndexOf(name);
                if (i >= 0) return args.get(i);
            }
            Thread.sleep(20);
        }
        throw new AssertionError("no " + name + " in " + names);
    }

    void clear() {
        synchronized (names) {
            names.clear();
            args.clear();
        }
    }
}

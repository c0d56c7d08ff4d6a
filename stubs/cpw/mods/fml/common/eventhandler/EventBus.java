// Stand-in for FML's EventBus: calls the @SubscribeEvent methods of registered objects by event type.
package cpw.mods.fml.common.eventhandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventBus {
    private static final class Subscriber {
        final Object target;
        final Method method;
        final Class<?> eventType;

        Subscriber(Object target, Method method) {
            this.target = target;
            this.method = method;
            this.eventType = method.getParameterTypes()[0];
        }
    }

    private final List<Subscriber> subscribers = new CopyOnWriteArrayList<>();

    public void register(Object target) {
        for (Method method : target.getClass().getMethods()) {
            if (method.isAnnotationPresent(SubscribeEvent.class) && method.getParameterTypes().length == 1
                    && Event.class.isAssignableFrom(method.getParameterTypes()[0])) {
                method.setAccessible(true);
                subscribers.add(new Subscriber(target, method));
            }
        }
    }

    public boolean post(Event event) {
        // Subscribers run in registration order, and each gets the event even after an earlier one
        // cancels it. FML orders listeners by priority and skips canceled events for handlers not
        // marked receiveCanceled.
        for (Subscriber subscriber : subscribers) {
            if (subscriber.eventType.isInstance(event)) {
                try {
                    subscriber.method.invoke(subscriber.target, event);
                } catch (InvocationTargetException e) {
                    Throwable cause = e.getCause();
                    if (cause instanceof RuntimeException) {
                        throw (RuntimeException) cause;
                    }
                    if (cause instanceof Error) {
                        throw (Error) cause;
                    }
                    throw new RuntimeException(cause);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return event.isCanceled();
    }
}

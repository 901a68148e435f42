// Stand-in for AndroidEventBus (not served by any registry): marks a one-argument method that
// receives the events posted with its tag.
package org.simple.eventbus;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Subscriber {

    /**
     * This stub has no mode(), so every event goes to the main thread, unlike AndroidEventBus.
     */
    String tag() default EventBus.DEFAULT_TAG;
}

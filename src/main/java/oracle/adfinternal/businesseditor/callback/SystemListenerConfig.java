package oracle.adfinternal.businesseditor.callback;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Used to configure a system listener. Will indicate which NotificationPoint particular system level listener pertains to.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.TYPE })
@interface SystemListenerConfig {

    // Runtime retention lets the point be read from the listener class. Listeners that leave it
    // unset run before any consumer listener.
    SystemListener.NotificationPoint notifyOn() default SystemListener.NotificationPoint.BeforeAnyConsumerListener;
}

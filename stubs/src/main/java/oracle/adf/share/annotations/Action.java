// Stand-in for the host's Action annotation: documents the user action for a message.
package oracle.adf.share.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Action {
    String value();
}

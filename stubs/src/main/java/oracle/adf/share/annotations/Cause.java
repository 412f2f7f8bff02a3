// Stand-in for the host's Cause annotation: documents the cause of a message.
package oracle.adf.share.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Cause {
    String value();
}

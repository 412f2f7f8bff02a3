// Stand-in for the host's Exported annotation: marks API meant for use outside its module.
package oracle.javatools.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface Exported {
}

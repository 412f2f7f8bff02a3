// Stand-in for the host's Concealed annotation: marks API not meant for use outside its module.
package oracle.javatools.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface Concealed {
}

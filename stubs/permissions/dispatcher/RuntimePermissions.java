// Stand-in for the PermissionsDispatcher library (permissions.dispatcher), which no registry here
// serves. The annotation processor is not run: the *PermissionsDispatcher classes are checked in.
package permissions.dispatcher;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks an activity or fragment whose permission checks go through a *PermissionsDispatcher. */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.CLASS)
public @interface RuntimePermissions {
}

// Stand-in for the PermissionsDispatcher library (permissions.dispatcher), which no registry here
// serves. The annotation processor is not run: the *PermissionsDispatcher classes are checked in.
package permissions.dispatcher;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks the method that runs once the permissions are granted. */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.CLASS)
public @interface NeedsPermission {
    /** The permissions, e.g. {@code Manifest.permission.CALL_PHONE}. */
    String[] value();
}

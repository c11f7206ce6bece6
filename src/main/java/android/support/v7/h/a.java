/*
 * Declares a restricted-scope helper whose only static method has an empty body.
 */
package android.support.v7.h;

import android.support.annotation.RestrictTo;
import android.view.ViewGroup;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class a {
    public static void a(ViewGroup vg){
    }
}

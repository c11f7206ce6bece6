package android.support.v7.h;

import android.support.annotation.c;
import android.view.ViewGroup;

@c(a = c.RestrictTo$Scope.LIBRARY_GROUP)
public class a {
    public static void a(ViewGroup vg){
    }
}

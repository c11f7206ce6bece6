// Stand-in for the EBookDroid library's application class (the library is not served): only the
// member this app calls. The viewer it sets up is only reached below API 26.
package org.ebookdroid;

import android.content.Context;

public class EBookDroidApp {
    private static Context context;

    public void init(Context appContext) {
        context = appContext.getApplicationContext();
    }
}

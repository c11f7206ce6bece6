// Stand-in for the EBookDroid viewer (the library is not served): a plain Activity, only reached below API 26.
package org.ebookdroid.ui.viewer;

import android.app.Activity;

/**
 * Unlike EBookDroid's viewer, this opens and draws no document; started, it shows an empty window.
 */
public class ViewerActivity extends Activity {
}

// Stand-in for the ad library paradva.nikunj.nikads, an ad service that is not rebuilt here: the
// banner slot stays empty.
package paradva.nikunj.nikads.view.handling;

import android.app.Activity;
import android.widget.RelativeLayout;

public class Banner {

    public static void Admob(Activity activity, RelativeLayout layout) {
    }
}

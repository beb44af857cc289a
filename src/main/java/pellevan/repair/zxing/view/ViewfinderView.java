package pellevan.repair.zxing.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws nothing of its own. The two-argument constructor is the one layout inflation calls, so the
 * view can be declared in XML.
 */
public class ViewfinderView extends View {
    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

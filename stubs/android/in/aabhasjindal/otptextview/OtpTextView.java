// Stand-in for the OtpTextView library (in.aabhasjindal, not served): the view the layouts place, with no members called.
package in.aabhasjindal.otptextview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class OtpTextView extends FrameLayout {
    public OtpTextView(Context context, AttributeSet attrs) {
        // The library's view also builds its digit boxes from its attributes. This one stays an
        // empty frame.
        super(context, attrs);
    }
}

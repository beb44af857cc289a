/*
 * Same shape as AutoMeterReaderAdapter over ReadMeterlist, but the text for each item is the
 * consumer field from getConsumer, not the meter number.
 */
package pellevan.Fragment;

import pellevan.Model.ReadMeterlist;

import android.content.Context;

import java.util.List;

public class AutoMeterReaderAdapter1 extends AutoSuggest<ReadMeterlist> {
    public AutoMeterReaderAdapter1(Context context, int resource, List<ReadMeterlist> items) {
        super(context, resource, items);
    }

    @Override
    String text(ReadMeterlist item) {
        return item.getConsumer();
    }
}

/*
 * Gives the AutoSuggest base the text for each ReadMeterlist item, taken from getMeterNo; all
 * other behaviour comes from AutoSuggest.
 */
package pellevan.Fragment;

import pellevan.Model.ReadMeterlist;

import android.content.Context;

import java.util.List;

public class AutoMeterReaderAdapter extends AutoSuggest<ReadMeterlist> {
    public AutoMeterReaderAdapter(Context context, int resource, List<ReadMeterlist> items) {
        super(context, resource, items);
    }

    @Override
    String text(ReadMeterlist item) {
        return item.getMeterNo();
    }
}

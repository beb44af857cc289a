/*
 * Gives the AutoSuggest base the text for each MeterArea item, taken from getArea; all other
 * behaviour comes from AutoSuggest.
 */
package pellevan.Fragment;

import pellevan.Model.MeterArea;

import android.content.Context;

import java.util.List;

public class AutoSuggestAdapterArea extends AutoSuggest<MeterArea> {
    public AutoSuggestAdapterArea(Context context, int resource, List<MeterArea> items) {
        super(context, resource, items);
    }

    @Override
    String text(MeterArea item) {
        return item.getArea();
    }
}

/*
 * Gives the AutoSuggest base the text for each MeterlistNG item, taken from getConsumer; all other
 * behaviour comes from AutoSuggest.
 */
package pellevan.Fragment;

import pellevan.Model.MeterlistNG;

import android.content.Context;

import java.util.List;

public class AutoSuggestAdapter extends AutoSuggest<MeterlistNG> {
    public AutoSuggestAdapter(Context context, int resource, List<MeterlistNG> items) {
        super(context, resource, items);
    }

    @Override
    String text(MeterlistNG item) {
        return item.getConsumer();
    }
}

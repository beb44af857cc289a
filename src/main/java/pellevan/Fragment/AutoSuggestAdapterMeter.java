/*
 * Gives the AutoSuggest base the text for each AllmeterbyAreaModel item, its meter number from
 * getMeter_no; all other behaviour comes from AutoSuggest.
 */
package pellevan.Fragment;

import pellevan.Model.AllmeterbyAreaModel;

import android.content.Context;

import java.util.List;

public class AutoSuggestAdapterMeter extends AutoSuggest<AllmeterbyAreaModel> {
    public AutoSuggestAdapterMeter(Context context, int resource, List<AllmeterbyAreaModel> items) {
        super(context, resource, items);
    }

    @Override
    String text(AllmeterbyAreaModel item) {
        return item.getMeter_no();
    }
}

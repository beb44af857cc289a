package pellevan.Fragment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapters of the AutoCompleteTextViews: each shows one text of the items it is given and filters on it.
 * Filtering narrows the adapter's own copy and leaves the given list, which a screen may also show, whole: callers
 * take the row picked through the dropdown's getItemAtPosition(position).
 */
abstract class AutoSuggest<T> extends ArrayAdapter<T> implements Filterable {
    private final List<T> all;

    AutoSuggest(Context context, int resource, List<T> items) {
        // The superclass gets its own copy, which publishResults clears and refills; all is a
        // second copy that filtering always reads from, so neither changes the caller's list.
        super(context, resource, new ArrayList<>(items));
        all = new ArrayList<>(items);
    }

    abstract String text(T item);

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        TextView view = (TextView) super.getView(position, convertView, parent);
        // The row shows text(item) rather than the item's toString.
        view.setText(text(getItem(position)));
        return view;
    }

    @NonNull
    @Override
    public Filter getFilter() {
        return filter;
    }

    private final Filter filter = new Filter() {
        @Override
        @SuppressWarnings("unchecked")
        public CharSequence convertResultToString(Object resultValue) {
            // Picking a row puts text(item) into the field, not toString.
            return text((T) resultValue);
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            List<T> found = new ArrayList<>();
            for (T item : all) {
                // A null constraint keeps every item. The match is a case-insensitive substring,
                // e.g. "ab" matches "XABY"; String.valueOf turns a null text into "null", which
                // then matches "nu".
                if (constraint == null || String.valueOf(text(item)).toLowerCase().contains(constraint.toString().toLowerCase())) {
                    found.add(item);
                }
            }
            FilterResults results = new FilterResults();
            results.values = found;
            results.count = found.size();
            return results;
        }

        @Override
        @SuppressWarnings("unchecked")
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Notifying is turned off so clear and addAll do not each redraw the dropdown; one
            // notifyDataSetChanged follows the refill.
            setNotifyOnChange(false);
            clear();
            addAll((List<T>) results.values);
            notifyDataSetChanged();
        }
    };
}

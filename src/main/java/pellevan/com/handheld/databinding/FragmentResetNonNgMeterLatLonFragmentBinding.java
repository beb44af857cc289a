/*
 * Binds the four views of the reset-lat-lon layout to final fields: a loading progress bar, a
 * search field with suggestions, a list and a text view. inflate builds the tree, and bind
 * resolves every view beneath its root. bind throws on the first id it cannot find, so a partial
 * binding is never returned. The root must be a FrameLayout, since bind casts it.
 */
package pellevan.com.handheld.databinding;

import pellevan.com.handheld.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class FragmentResetNonNgMeterLatLonFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The field carries the same name as its type; Java keeps the two apart by context, as the
   * lookup in bind also shows.
   */
  @NonNull
  public final ContentLoadingProgressBar ContentLoadingProgressBar;

  @NonNull
  public final AutoCompleteTextView autoTxtSearchMeter;

  @NonNull
  public final RecyclerView recyclerViewMeterNo;

  @NonNull
  public final TextView textViewLat;

  private FragmentResetNonNgMeterLatLonFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull ContentLoadingProgressBar ContentLoadingProgressBar,
      @NonNull AutoCompleteTextView autoTxtSearchMeter,
      @NonNull RecyclerView recyclerViewMeterNo, @NonNull TextView textViewLat) {
    this.rootView = rootView;
    this.ContentLoadingProgressBar = ContentLoadingProgressBar;
    this.autoTxtSearchMeter = autoTxtSearchMeter;
    this.recyclerViewMeterNo = recyclerViewMeterNo;
    this.textViewLat = textViewLat;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResetNonNgMeterLatLonFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Leaves the root detached and without container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResetNonNgMeterLatLonFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here. A non-null parent only supplies layout parameters, and the
    // attach, which needs that parent, follows below.
    View root = inflater.inflate(R.layout.fragment_reset_non_ng_meter_lat_lon_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResetNonNgMeterLatLonFragmentBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by id.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are missing, the one reported is the
      // earliest listed.
      id = R.id.ContentLoadingProgressBar;
      ContentLoadingProgressBar ContentLoadingProgressBar = rootView.findViewById(id);
      if (ContentLoadingProgressBar == null) {
        break missingId;
      }

      id = R.id.auto_txt_search_meter;
      AutoCompleteTextView autoTxtSearchMeter = rootView.findViewById(id);
      if (autoTxtSearchMeter == null) {
        break missingId;
      }

      id = R.id.recycler_view_meter_no;
      RecyclerView recyclerViewMeterNo = rootView.findViewById(id);
      if (recyclerViewMeterNo == null) {
        break missingId;
      }

      // textView_lat is searched only below this root, so another layout reusing the id does not
      // affect this binding.
      id = R.id.textView_lat;
      TextView textViewLat = rootView.findViewById(id);
      if (textViewLat == null) {
        break missingId;
      }

      return new FragmentResetNonNgMeterLatLonFragmentBinding((FrameLayout) rootView,
          ContentLoadingProgressBar, autoTxtSearchMeter, recyclerViewMeterNo, textViewLat);
    }
    // For example, with the progress bar and search field present but recycler_view_meter_no
    // absent, id names that list and the last lookup is never made.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

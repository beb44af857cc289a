/*
 * Keeps final references to the seven views of the show-meter layout: a button, a search field
 * with suggestions, a list and four text views. inflate builds the tree, and bind finds every view
 * under its root in field order. bind throws with the first missing id, so no half-bound instance
 * exists. The root has to be a FrameLayout, as bind casts it.
 */
package pellevan.com.handheld.databinding;

import pellevan.com.handheld.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class FragmentShowmeterFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button getReadingGroupForAllMeterBtn;

  @NonNull
  public final AutoCompleteTextView meterNoTxt;

  @NonNull
  public final TextView receivedatatxt;

  @NonNull
  public final RecyclerView recyclerViewGridMeterList;

  @NonNull
  public final TextView refreshPageTxt;

  @NonNull
  public final TextView textViewLat;

  @NonNull
  public final TextView totalCountTxt;

  /**
   * Only bind calls this, after every argument is known to be non-null.
   */
  private FragmentShowmeterFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull Button getReadingGroupForAllMeterBtn, @NonNull AutoCompleteTextView meterNoTxt,
      @NonNull TextView receivedatatxt, @NonNull RecyclerView recyclerViewGridMeterList,
      @NonNull TextView refreshPageTxt, @NonNull TextView textViewLat,
      @NonNull TextView totalCountTxt) {
    this.rootView = rootView;
    this.getReadingGroupForAllMeterBtn = getReadingGroupForAllMeterBtn;
    this.meterNoTxt = meterNoTxt;
    this.receivedatatxt = receivedatatxt;
    this.recyclerViewGridMeterList = recyclerViewGridMeterList;
    this.refreshPageTxt = refreshPageTxt;
    this.textViewLat = textViewLat;
    this.totalCountTxt = totalCountTxt;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShowmeterFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is built without container layout parameters and left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShowmeterFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach; parent, if given, only yields layout parameters for
    // the root.
    View root = inflater.inflate(R.layout.fragment_showmeter_fragment, parent, false);
    // With attachToParent true, parent must not be null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShowmeterFragmentBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by id.
    int id;
    missingId: {
      id = R.id.get_reading_group_for_all_meter_btn;
      Button getReadingGroupForAllMeterBtn = rootView.findViewById(id);
      if (getReadingGroupForAllMeterBtn == null) {
        break missingId;
      }

      id = R.id.meter_no_txt;
      // findViewById returns null, not an exception, when no view with this id is under rootView.
      AutoCompleteTextView meterNoTxt = rootView.findViewById(id);
      if (meterNoTxt == null) {
        break missingId;
      }

      id = R.id.receivedatatxt;
      TextView receivedatatxt = rootView.findViewById(id);
      if (receivedatatxt == null) {
        break missingId;
      }

      id = R.id.recycler_view_grid_meter_list;
      RecyclerView recyclerViewGridMeterList = rootView.findViewById(id);
      if (recyclerViewGridMeterList == null) {
        break missingId;
      }

      // refresh_page_txt, total_count_txt and textView_lat are also used by other layouts.
      // findViewById searches only this root, so each binding gets its own views.
      id = R.id.refresh_page_txt;
      TextView refreshPageTxt = rootView.findViewById(id);
      if (refreshPageTxt == null) {
        break missingId;
      }

      id = R.id.textView_lat;
      TextView textViewLat = rootView.findViewById(id);
      if (textViewLat == null) {
        break missingId;
      }

      id = R.id.total_count_txt;
      TextView totalCountTxt = rootView.findViewById(id);
      if (totalCountTxt == null) {
        break missingId;
      }

      // Runs only if all seven lookups found a view; a root that is not a FrameLayout fails the
      // cast with ClassCastException.
      return new FragmentShowmeterFragmentBinding((FrameLayout) rootView,
          getReadingGroupForAllMeterBtn, meterNoTxt, receivedatatxt, recyclerViewGridMeterList,
          refreshPageTxt, textViewLat, totalCountTxt);
    }
    // For instance, with the button found but meter_no_txt absent, id still holds meter_no_txt and
    // the remaining five ids are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

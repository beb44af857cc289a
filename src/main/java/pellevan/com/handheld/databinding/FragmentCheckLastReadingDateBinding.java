/*
 * Binds the fragment_check_last_reading_date layout to typed fields: inflate builds the view tree,
 * and bind finds three child views by id and wraps them with the root FrameLayout. A caller
 * inflates once, reads the public fields and passes getRoot() to the host. Each field points into
 * that one tree, so the binding belongs with it. If any of the three ids is absent, bind throws
 * rather than returning a partial binding.
 */
package pellevan.com.handheld.databinding;

import pellevan.com.handheld.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class FragmentCheckLastReadingDateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ContentLoadingProgressBar ContentLoadingProgressBar;

  @NonNull
  public final AutoCompleteTextView autoTxtSearchMeter;

  @NonNull
  public final RecyclerView recyclerViewMeterNo;

  private FragmentCheckLastReadingDateBinding(@NonNull FrameLayout rootView,
      @NonNull ContentLoadingProgressBar ContentLoadingProgressBar,
      @NonNull AutoCompleteTextView autoTxtSearchMeter,
      @NonNull RecyclerView recyclerViewMeterNo) {
    this.rootView = rootView;
    this.ContentLoadingProgressBar = ContentLoadingProgressBar;
    this.autoTxtSearchMeter = autoTxtSearchMeter;
    this.recyclerViewMeterNo = recyclerViewMeterNo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCheckLastReadingDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCheckLastReadingDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here and attaching is done by hand below. With true, inflate
    // would return parent, and bind would search from the wrong view.
    View root = inflater.inflate(R.layout.fragment_check_last_reading_date, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCheckLastReadingDateBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in field order, and the first null one stops the block. For example, if
      // auto_txt_search_meter is missing, id keeps that value and the recycler lookup never runs.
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

      // The cast requires the layout's root to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new FragmentCheckLastReadingDateBinding((FrameLayout) rootView,
          ContentLoadingProgressBar, autoTxtSearchMeter, recyclerViewMeterNo);
    }
    // Reached only by a break; getResourceName turns the int id into its package:type/name form
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

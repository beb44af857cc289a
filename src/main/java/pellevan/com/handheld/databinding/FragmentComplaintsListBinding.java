/*
 * Binds the fragment_complaints_list layout: inflate builds the tree, and bind finds the
 * AutoCompleteTextView and RecyclerView by id and keeps them with the FrameLayout root. Callers
 * use getRoot() as the fragment view and the two public fields for the widgets. Construction
 * happens only through bind, which either returns a binding with both views set or throws.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class FragmentComplaintsListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AutoCompleteTextView autoComplainMeter;

  @NonNull
  public final RecyclerView recyclerViewComplaints;

  private FragmentComplaintsListBinding(@NonNull FrameLayout rootView,
      @NonNull AutoCompleteTextView autoComplainMeter,
      @NonNull RecyclerView recyclerViewComplaints) {
    this.rootView = rootView;
    this.autoComplainMeter = autoComplainMeter;
    this.recyclerViewComplaints = recyclerViewComplaints;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentComplaintsListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentComplaintsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching stays false so the returned view is the layout root rather than parent. Adding to
    // parent happens below, only when asked.
    View root = inflater.inflate(R.layout.fragment_complaints_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentComplaintsListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups go in field order; on the first null one the block exits with id naming that view.
      id = R.id.auto_complain_meter;
      AutoCompleteTextView autoComplainMeter = rootView.findViewById(id);
      if (autoComplainMeter == null) {
        break missingId;
      }

      id = R.id.recycler_view_complaints;
      RecyclerView recyclerViewComplaints = rootView.findViewById(id);
      if (recyclerViewComplaints == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a FrameLayout.
      return new FragmentComplaintsListBinding((FrameLayout) rootView, autoComplainMeter,
          recyclerViewComplaints);
    }
    // Reached only via break; converts the failing id to its resource name, so a missing
    // recycler_view_complaints is reported under that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

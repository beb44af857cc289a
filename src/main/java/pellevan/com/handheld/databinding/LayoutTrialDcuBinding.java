/*
 * Gives typed access to the layout_trial_dcu screen: a FrameLayout root with three Buttons, two
 * RecyclerViews, a ScrollView and three TextViews. Both inflate overloads build the view tree and
 * pass its root to bind. bind finds each child by id and builds the holder only when all nine are
 * present. The fields are final, so a new binding is needed whenever the view tree is replaced.
 */
package pellevan.com.handheld.databinding;

import pellevan.com.handheld.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class LayoutTrialDcuBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button backBtn;

  @NonNull
  public final Button readGroupBtn;

  @NonNull
  public final Button readIndividualBtn;

  @NonNull
  public final TextView receivedatatxt;

  @NonNull
  public final RecyclerView recyclerViewGridMeterList;

  @NonNull
  public final RecyclerView recyclerViewGridPendingMeterList;

  @NonNull
  public final ScrollView scrollLayot;

  @NonNull
  public final TextView textViewDCU;

  @NonNull
  public final TextView textViewLat;

  /**
   * The constructor is private, so every instance comes from bind, which has already checked each
   * argument for null.
   */
  private LayoutTrialDcuBinding(@NonNull FrameLayout rootView, @NonNull Button backBtn,
      @NonNull Button readGroupBtn, @NonNull Button readIndividualBtn,
      @NonNull TextView receivedatatxt, @NonNull RecyclerView recyclerViewGridMeterList,
      @NonNull RecyclerView recyclerViewGridPendingMeterList, @NonNull ScrollView scrollLayot,
      @NonNull TextView textViewDCU, @NonNull TextView textViewLat) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.readGroupBtn = readGroupBtn;
    this.readIndividualBtn = readIndividualBtn;
    this.receivedatatxt = receivedatatxt;
    this.recyclerViewGridMeterList = recyclerViewGridMeterList;
    this.recyclerViewGridPendingMeterList = recyclerViewGridPendingMeterList;
    this.scrollLayot = scrollLayot;
    this.textViewDCU = textViewDCU;
    this.textViewLat = textViewLat;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTrialDcuBinding inflate(@NonNull LayoutInflater inflater) {
    // This builds a tree with no parent, so the root's layout_* attributes are not resolved
    // against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTrialDcuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the returned view is the layout root that bind expects, and
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.layout_trial_dcu, parent, false);
    // If attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTrialDcuBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.back_btn;
      // findViewById searches only rootView and its descendants, so an id that other layouts also
      // use, such as back_btn, cannot pick up a view outside this screen.
      Button backBtn = rootView.findViewById(id);
      if (backBtn == null) {
        // Breaking out skips the constructor call, and id is left naming this view for the error
        // message after the block.
        break missingId;
      }

      id = R.id.read_group_btn;
      Button readGroupBtn = rootView.findViewById(id);
      if (readGroupBtn == null) {
        break missingId;
      }

      id = R.id.read_individual_btn;
      Button readIndividualBtn = rootView.findViewById(id);
      if (readIndividualBtn == null) {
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

      id = R.id.recycler_view_grid_pending_meter_list;
      RecyclerView recyclerViewGridPendingMeterList = rootView.findViewById(id);
      if (recyclerViewGridPendingMeterList == null) {
        break missingId;
      }

      id = R.id.scroll_layot;
      ScrollView scrollLayot = rootView.findViewById(id);
      if (scrollLayot == null) {
        break missingId;
      }

      id = R.id.textView_DCU;
      TextView textViewDCU = rootView.findViewById(id);
      if (textViewDCU == null) {
        break missingId;
      }

      id = R.id.textView_lat;
      TextView textViewLat = rootView.findViewById(id);
      if (textViewLat == null) {
        break missingId;
      }

      // This is reached only when all nine lookups succeed. The cast throws a ClassCastException
      // if the root is not a FrameLayout.
      return new LayoutTrialDcuBinding((FrameLayout) rootView, backBtn, readGroupBtn,
          readIndividualBtn, receivedatatxt, recyclerViewGridMeterList,
          recyclerViewGridPendingMeterList, scrollLayot, textViewDCU, textViewLat);
    }
    // Example: if read_group_btn is absent, the back_btn check passes and the next check breaks
    // with id set to read_group_btn's id. getResourceName returns it in package:type/entry form,
    // ending id/read_group_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

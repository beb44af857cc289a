/*
 * Exposes the six views of the pending-meter layout through final fields: a search field with
 * suggestions, a list and four text views. inflate creates the tree, and bind locates each view
 * beneath its root in declaration order. bind returns an instance only when no view is missing and
 * otherwise throws with the first absent id. The root must be a FrameLayout, which bind casts.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class FragmentShowpendingmeterFragmentBinding implements ViewBinding {
  /**
   * The root that bind received; getRoot returns it so a caller can install the whole tree.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AutoCompleteTextView pendingMeterNoTxt;

  @NonNull
  public final TextView pendingReceivedatatxt;

  @NonNull
  public final TextView pendingTextViewLat;

  @NonNull
  public final RecyclerView recyclerViewGridPendingMeterList;

  @NonNull
  public final TextView refreshPageTxt;

  @NonNull
  public final TextView totalCountTxt;

  /**
   * Private, so every instance passes the null checks in bind first.
   */
  private FragmentShowpendingmeterFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull AutoCompleteTextView pendingMeterNoTxt, @NonNull TextView pendingReceivedatatxt,
      @NonNull TextView pendingTextViewLat,
      @NonNull RecyclerView recyclerViewGridPendingMeterList, @NonNull TextView refreshPageTxt,
      @NonNull TextView totalCountTxt) {
    this.rootView = rootView;
    this.pendingMeterNoTxt = pendingMeterNoTxt;
    this.pendingReceivedatatxt = pendingReceivedatatxt;
    this.pendingTextViewLat = pendingTextViewLat;
    this.recyclerViewGridPendingMeterList = recyclerViewGridPendingMeterList;
    this.refreshPageTxt = refreshPageTxt;
    this.totalCountTxt = totalCountTxt;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShowpendingmeterFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so no container layout parameters and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShowpendingmeterFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false at inflation. The parent, when present, only informs layout parameters,
    // and the explicit addView below does any attaching.
    View root = inflater.inflate(R.layout.fragment_showpendingmeter_fragment, parent, false);
    // Callers asking to attach must pass a non-null parent, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShowpendingmeterFragmentBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by id.
    int id;
    missingId: {
      id = R.id.pending_meter_no_txt;
      AutoCompleteTextView pendingMeterNoTxt = rootView.findViewById(id);
      if (pendingMeterNoTxt == null) {
        break missingId;
      }

      id = R.id.pending_receivedatatxt;
      TextView pendingReceivedatatxt = rootView.findViewById(id);
      if (pendingReceivedatatxt == null) {
        break missingId;
      }

      id = R.id.pending_textView_lat;
      TextView pendingTextViewLat = rootView.findViewById(id);
      if (pendingTextViewLat == null) {
        break missingId;
      }

      id = R.id.recycler_view_grid_pending_meter_list;
      RecyclerView recyclerViewGridPendingMeterList = rootView.findViewById(id);
      if (recyclerViewGridPendingMeterList == null) {
        break missingId;
      }

      // refresh_page_txt and total_count_txt also appear in the show-meter binding, but each
      // lookup is confined to this root, so the two bindings never share views.
      id = R.id.refresh_page_txt;
      TextView refreshPageTxt = rootView.findViewById(id);
      if (refreshPageTxt == null) {
        break missingId;
      }

      id = R.id.total_count_txt;
      TextView totalCountTxt = rootView.findViewById(id);
      if (totalCountTxt == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; a root of another class throws
      // ClassCastException at the cast.
      return new FragmentShowpendingmeterFragmentBinding((FrameLayout) rootView, pendingMeterNoTxt,
          pendingReceivedatatxt, pendingTextViewLat, recyclerViewGridPendingMeterList,
          refreshPageTxt, totalCountTxt);
    }
    // Example: with the first three views found and recycler_view_grid_pending_meter_list missing,
    // the message names that list, and the last two ids are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

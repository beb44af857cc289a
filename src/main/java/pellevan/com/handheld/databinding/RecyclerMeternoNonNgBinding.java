/*
 * Binds the recycler_meterno_non_ng layout, resolving five child views under its RelativeLayout
 * root: bpno_tview, card_view, det_ll, meternotxt and otherdetail_tview. The inflate overloads
 * create the tree and pass it to bind. bind looks up each id in a fixed order and either returns a
 * fully populated instance or throws naming the first id it could not find. Because R.id values
 * are shared across layouts, the card_view and meternotxt constants here are the same ones used by
 * the recycler_meterno binding. Each binding's tree is searched separately.
 */
package pellevan.com.handheld.databinding;

import pellevan.com.handheld.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class RecyclerMeternoNonNgBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned as-is by getRoot and never replaced after construction.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView bpnoTview;

  @NonNull
  public final CardView cardView;

  /**
   * A LinearLayout container rather than a text field. Its children are not bound here, so they
   * must be reached through it.
   */
  @NonNull
  public final LinearLayout detLl;

  @NonNull
  public final TextView meternotxt;

  @NonNull
  public final TextView otherdetailTview;

  /**
   * Private, so every instance passes through bind and therefore holds only non-null views.
   */
  private RecyclerMeternoNonNgBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView bpnoTview, @NonNull CardView cardView, @NonNull LinearLayout detLl,
      @NonNull TextView meternotxt, @NonNull TextView otherdetailTview) {
    this.rootView = rootView;
    this.bpnoTview = bpnoTview;
    this.cardView = cardView;
    this.detLl = detLl;
    this.meternotxt = meternotxt;
    this.otherdetailTview = otherdetailTview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerMeternoNonNgBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that neither supplies a parent nor attaches the new view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerMeternoNonNgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false so that the inflater returns the new root rather than parent.
    // Attaching, if asked for, is done by hand on the next lines.
    View root = inflater.inflate(R.layout.recycler_meterno_non_ng, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerMeternoNonNgBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are absent, the reported id is the
      // earliest one. With both det_ll and otherdetail_tview missing, the message names det_ll.
      id = R.id.bpno_tview;
      TextView bpnoTview = rootView.findViewById(id);
      if (bpnoTview == null) {
        break missingId;
      }

      id = R.id.card_view;
      CardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.det_ll;
      LinearLayout detLl = rootView.findViewById(id);
      if (detLl == null) {
        break missingId;
      }

      id = R.id.meternotxt;
      TextView meternotxt = rootView.findViewById(id);
      if (meternotxt == null) {
        break missingId;
      }

      id = R.id.otherdetail_tview;
      TextView otherdetailTview = rootView.findViewById(id);
      if (otherdetailTview == null) {
        break missingId;
      }

      // Only reached once all five references are non-null. A root that is not a RelativeLayout
      // fails here with ClassCastException.
      return new RecyclerMeternoNonNgBinding((RelativeLayout) rootView, bpnoTview, cardView, detLl,
          meternotxt, otherdetailTview);
    }
    // id holds whichever constant was set just before the failing break, so the message names that
    // view's resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_complaints_partition layout, whose FrameLayout root holds five Buttons.
 * inflate creates the tree and delegates to bind, which resolves each Button by id in turn. bind
 * builds the binding only when all five exist; otherwise it throws, naming the first missing id.
 * Callers reach the Buttons through the public fields and use getRoot() as the fragment view.
 */
package pellevan.com.handheld.databinding;

import pellevan.com.handheld.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class FragmentComplaintsPartitionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button batterReplace;

  @NonNull
  public final Button complainInf;

  @NonNull
  public final Button complainMod;

  @NonNull
  public final Button complainRepair;

  @NonNull
  public final Button complainResolve;

  /**
   * All five parameters are Button, so this order must match the call in bind; the compiler cannot
   * catch a swap.
   */
  private FragmentComplaintsPartitionBinding(@NonNull FrameLayout rootView,
      @NonNull Button batterReplace, @NonNull Button complainInf, @NonNull Button complainMod,
      @NonNull Button complainRepair, @NonNull Button complainResolve) {
    this.rootView = rootView;
    this.batterReplace = batterReplace;
    this.complainInf = complainInf;
    this.complainMod = complainMod;
    this.complainRepair = complainRepair;
    this.complainResolve = complainResolve;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentComplaintsPartitionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentComplaintsPartitionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value the inflated root rather than parent, so bind and the
    // FrameLayout cast see the layout's own root.
    View root = inflater.inflate(R.layout.fragment_complaints_partition, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentComplaintsPartitionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in field order. On a miss, for example at complain_mod, id holds that id and
      // complain_repair and complain_resolve are never searched.
      id = R.id.batter_replace;
      Button batterReplace = rootView.findViewById(id);
      if (batterReplace == null) {
        break missingId;
      }

      id = R.id.complain_inf;
      Button complainInf = rootView.findViewById(id);
      if (complainInf == null) {
        break missingId;
      }

      id = R.id.complain_mod;
      Button complainMod = rootView.findViewById(id);
      if (complainMod == null) {
        break missingId;
      }

      id = R.id.complain_repair;
      Button complainRepair = rootView.findViewById(id);
      if (complainRepair == null) {
        break missingId;
      }

      id = R.id.complain_resolve;
      Button complainResolve = rootView.findViewById(id);
      if (complainResolve == null) {
        break missingId;
      }

      // Requires the root view to be a FrameLayout; any other type throws ClassCastException.
      return new FragmentComplaintsPartitionBinding((FrameLayout) rootView, batterReplace,
          complainInf, complainMod, complainRepair, complainResolve);
    }
    // Reachable only via break, so id is always the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds one inflated recycler_meterno layout along with direct references to its card_view
 * CardView and meternotxt TextView. An instance comes either from inflate, which builds the view
 * tree and then hands it to bind, or from bind on a tree the caller already has. bind searches for
 * each id once, so later access is a plain field read with no further findViewById call.
 */
package pellevan.com.handheld.databinding;

import pellevan.com.handheld.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class RecyclerMeternoBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which returns it typed as the layout's
   * RelativeLayout root.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView meternotxt;

  private RecyclerMeternoBinding(@NonNull RelativeLayout rootView, @NonNull CardView cardView,
      @NonNull TextView meternotxt) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.meternotxt = meternotxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerMeternoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater derives no LayoutParams from a container, and the new view is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerMeternoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false because with true the inflater returns the parent instead of
    // the new view, and bind needs the new root. Passing parent still lets the inflater build
    // LayoutParams that match that container.
    View root = inflater.inflate(R.layout.recycler_meterno, parent, false);
    // If attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerMeternoBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
      id = R.id.card_view;
      CardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.meternotxt;
      TextView meternotxt = rootView.findViewById(id);
      if (meternotxt == null) {
        break missingId;
      }

      // Reached only when both lookups succeed. The cast throws ClassCastException if the given
      // root is not a RelativeLayout.
      return new RecyclerMeternoBinding((RelativeLayout) rootView, cardView, meternotxt);
    }
    // For example, if card_view is found but meternotxt is not, id still holds R.id.meternotxt, so
    // the message ends with that entry's name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

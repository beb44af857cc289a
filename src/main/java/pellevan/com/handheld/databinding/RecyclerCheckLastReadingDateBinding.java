/*
 * Binds the recycler_check_last_reading_date layout: a RelativeLayout root holding a CardView and
 * two TextViews, dateTxt and meternotxt. The three-argument inflate lets a parent supply layout
 * params while leaving attachment optional. bind then checks all three ids before building the
 * holder.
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

public final class RecyclerCheckLastReadingDateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView dateTxt;

  @NonNull
  public final TextView meternotxt;

  /**
   * The constructor only stores references. bind has already checked each one for null.
   */
  private RecyclerCheckLastReadingDateBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cardView, @NonNull TextView dateTxt, @NonNull TextView meternotxt) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.dateTxt = dateTxt;
    this.meternotxt = meternotxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerCheckLastReadingDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerCheckLastReadingDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params from that parent without
    // adding it. The caller decides on attachment through attachToParent.
    View root = inflater.inflate(R.layout.recycler_check_last_reading_date, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerCheckLastReadingDateBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.card_view;
      // The lookup order is card_view, date_txt, then meternotxt, and the error names the first of
      // these that is missing.
      CardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.date_txt;
      TextView dateTxt = rootView.findViewById(id);
      if (dateTxt == null) {
        break missingId;
      }

      id = R.id.meternotxt;
      TextView meternotxt = rootView.findViewById(id);
      if (meternotxt == null) {
        break missingId;
      }

      // This is reached only when all three views exist, and the root must be a RelativeLayout for
      // the cast to pass.
      return new RecyclerCheckLastReadingDateBinding((RelativeLayout) rootView, cardView, dateTxt,
          meternotxt);
    }
    // Example: a root lacking meternotxt passes the first two checks, and the exception names
    // id/meternotxt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the empty_pleasewait layout, a RelativeLayout root with a CardView and a TextView. Either
 * inflate method builds the tree and passes its root to bind, which finds both views by id. If
 * either is not found, bind throws with its resource name.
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

public final class EmptyPleasewaitBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The androidx CardView, not a platform widget, so the layout must use that class for the lookup
   * and the typed assignment to match.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView waitTxt;

  private EmptyPleasewaitBinding(@NonNull RelativeLayout rootView, @NonNull CardView cardView,
      @NonNull TextView waitTxt) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.waitTxt = waitTxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyPleasewaitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyPleasewaitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so root is the layout's RelativeLayout; the parent only supplies
    // layout parameters.
    View root = inflater.inflate(R.layout.empty_pleasewait, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyPleasewaitBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // card_view is checked before wait_txt, so if both are absent the message names card_view.
    missingId: {
      id = R.id.card_view;
      CardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.wait_txt;
      TextView waitTxt = rootView.findViewById(id);
      if (waitTxt == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root.
      return new EmptyPleasewaitBinding((RelativeLayout) rootView, cardView, waitTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the d_c_u__select__fragment layout: a FrameLayout root holding an AutoCompleteTextView and
 * two Buttons. The inflate methods create the tree and pass its root to bind, which finds the
 * three views by id. If any lookup returns null, bind throws with that view's resource name
 * instead of building the binding.
 */
package pellevan.com.handheld.databinding;

import pellevan.com.handheld.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class DCUSelectFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AutoCompleteTextView DCUAutotext;

  @NonNull
  public final Button DCUSelectBtn;

  @NonNull
  public final Button DCUSelectBtn2;

  private DCUSelectFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull AutoCompleteTextView DCUAutotext, @NonNull Button DCUSelectBtn,
      @NonNull Button DCUSelectBtn2) {
    this.rootView = rootView;
    this.DCUAutotext = DCUAutotext;
    this.DCUSelectBtn = DCUSelectBtn;
    this.DCUSelectBtn2 = DCUSelectBtn2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DCUSelectFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the root's layout attributes are not resolved against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DCUSelectFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so root is the layout's own FrameLayout; the parent only supplies
    // layout parameters.
    View root = inflater.inflate(R.layout.d_c_u__select__fragment, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DCUSelectFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Lookups run DCU_autotext, then DCU_select_btn, then DCU_select_btn2; the first one not found
    // ends the block with id still set to it.
    missingId: {
      id = R.id.DCU_autotext;
      AutoCompleteTextView DCUAutotext = rootView.findViewById(id);
      if (DCUAutotext == null) {
        break missingId;
      }

      id = R.id.DCU_select_btn;
      Button DCUSelectBtn = rootView.findViewById(id);
      if (DCUSelectBtn == null) {
        break missingId;
      }

      id = R.id.DCU_select_btn2;
      Button DCUSelectBtn2 = rootView.findViewById(id);
      if (DCUSelectBtn2 == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout; another root type throws
      // ClassCastException instead of the message below.
      return new DCUSelectFragmentBinding((FrameLayout) rootView, DCUAutotext, DCUSelectBtn,
          DCUSelectBtn2);
    }
    // For example, if DCU_select_btn2 is absent, the message ends in ":id/DCU_select_btn2".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the two buttons of the lot receiving layout, whose root is a
 * RelativeLayout. inflate builds the tree without attaching it and hands it to bind, which finds
 * each button by id and returns a binding only if both exist; otherwise it throws naming the
 * missing id.
 */
package pellevan.com.handheld.databinding;

import pellevan.com.handheld.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class ActivityLotRecievingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button RecieveBtn;

  @NonNull
  public final Button TestBtn;

  private ActivityLotRecievingBinding(@NonNull RelativeLayout rootView, @NonNull Button RecieveBtn,
      @NonNull Button TestBtn) {
    this.rootView = rootView;
    this.RecieveBtn = RecieveBtn;
    this.TestBtn = TestBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLotRecievingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLotRecievingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView below, so the returned binding wraps the layout's own
    // RelativeLayout even when a parent is given.
    View root = inflater.inflate(R.layout.activity_lot_recieving, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLotRecievingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the first missing view.
    int id;
    missingId: {
      // Recieve_btn is checked first, so if both buttons are missing the error names Recieve_btn.
      id = R.id.Recieve_btn;
      Button RecieveBtn = rootView.findViewById(id);
      if (RecieveBtn == null) {
        break missingId;
      }

      id = R.id.Test_btn;
      Button TestBtn = rootView.findViewById(id);
      if (TestBtn == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a RelativeLayout; any other root type fails with a
      // ClassCastException.
      return new ActivityLotRecievingBinding((RelativeLayout) rootView, RecieveBtn, TestBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

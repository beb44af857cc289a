/*
 * Binds the pop_up_set_indicating_value layout, a RelativeLayout root with four TextViews and one
 * Button, to typed fields. Either inflate path ends in bind. bind resolves the five children in
 * declaration order and throws on the first one it cannot find, so a returned binding never holds
 * a null field.
 */
package pellevan.com.handheld.databinding;

import pellevan.com.handheld.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class PopUpSetIndicatingValueBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView meterIndicatingVal;

  @NonNull
  public final Button nextBtnSet;

  @NonNull
  public final TextView readData;

  @NonNull
  public final TextView setRecVal;

  @NonNull
  public final TextView textBrand;

  private PopUpSetIndicatingValueBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView meterIndicatingVal, @NonNull Button nextBtnSet, @NonNull TextView readData,
      @NonNull TextView setRecVal, @NonNull TextView textBrand) {
    this.rootView = rootView;
    this.meterIndicatingVal = meterIndicatingVal;
    this.nextBtnSet = nextBtnSet;
    this.readData = readData;
    this.setRecVal = setRecVal;
    this.textBrand = textBrand;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopUpSetIndicatingValueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopUpSetIndicatingValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached, so the call returns the layout root. The parent, if given,
    // only supplies layout params.
    View root = inflater.inflate(R.layout.pop_up_set_indicating_value, parent, false);
    // When attachToParent is true, a null parent fails here on the addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopUpSetIndicatingValueBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.meter_indicating_val;
      TextView meterIndicatingVal = rootView.findViewById(id);
      if (meterIndicatingVal == null) {
        // Once a lookup fails, no later id is checked, so only the first missing view is reported.
        break missingId;
      }

      id = R.id.next_btn_set;
      Button nextBtnSet = rootView.findViewById(id);
      if (nextBtnSet == null) {
        break missingId;
      }

      id = R.id.read_data;
      TextView readData = rootView.findViewById(id);
      if (readData == null) {
        break missingId;
      }

      id = R.id.set_rec_val;
      TextView setRecVal = rootView.findViewById(id);
      if (setRecVal == null) {
        break missingId;
      }

      id = R.id.textBrand;
      TextView textBrand = rootView.findViewById(id);
      if (textBrand == null) {
        break missingId;
      }

      // This is the only successful exit. It casts the root to RelativeLayout and passes the
      // children in constructor order.
      return new PopUpSetIndicatingValueBinding((RelativeLayout) rootView, meterIndicatingVal,
          nextBtnSet, readData, setRecVal, textBrand);
    }
    // Example: if only set_rec_val were missing, the first three checks pass and id is left at
    // set_rec_val's id. getResourceName turns that id into the readable name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

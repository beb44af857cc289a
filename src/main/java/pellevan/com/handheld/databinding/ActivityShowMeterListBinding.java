/*
 * Binds the activity_show_meter_list layout. inflate builds the tree, and bind looks up its two
 * required views, belowHeader and dataTx. bind then returns a binding holding them and the
 * RelativeLayout root, or throws a NullPointerException naming the first id it did not find.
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
import androidx.viewbinding.ViewBinding;

public final class ActivityShowMeterListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout belowHeader;

  @NonNull
  public final TextView dataTx;

  /**
   * Only bind calls this, with both views already null-checked.
   */
  private ActivityShowMeterListBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout belowHeader, @NonNull TextView dataTx) {
    this.rootView = rootView;
    this.belowHeader = belowHeader;
    this.dataTx = dataTx;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShowMeterListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShowMeterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind receives the layout's own root; attaching happens
    // next and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_show_meter_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShowMeterListBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      // below_header is checked before data_tx, so if both are missing, the error names
      // below_header.
      id = R.id.below_header;
      RelativeLayout belowHeader = rootView.findViewById(id);
      if (belowHeader == null) {
        break missingId;
      }

      id = R.id.data_tx;
      TextView dataTx = rootView.findViewById(id);
      if (dataTx == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a RelativeLayout.
      return new ActivityShowMeterListBinding((RelativeLayout) rootView, belowHeader, dataTx);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

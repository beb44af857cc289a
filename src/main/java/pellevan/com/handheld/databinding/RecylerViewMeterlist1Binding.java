/*
 * Binds the recyler_view_meterlist1 layout, keeping its checkbox CheckBox, its distance_tv and
 * meter_no TextViews, and its edit_image ImageView. inflate produces the tree and calls bind. bind
 * resolves the four ids in order under a LinearLayout root. It throws on the first missing id, so
 * a returned instance always has all four references.
 */
package pellevan.com.handheld.databinding;

import pellevan.com.handheld.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class RecylerViewMeterlist1Binding implements ViewBinding {
  /**
   * Root view for getRoot, typed as LinearLayout to match the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only CheckBox among these fields, so its checked state is read and written through this
   * reference.
   */
  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final TextView distanceTv;

  @NonNull
  public final ImageView editImage;

  @NonNull
  public final TextView meterNo;

  /**
   * Private, so an instance can only be created through bind with views that have already been
   * checked.
   */
  private RecylerViewMeterlist1Binding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkbox, @NonNull TextView distanceTv, @NonNull ImageView editImage,
      @NonNull TextView meterNo) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.distanceTv = distanceTv;
    this.editImage = editImage;
    this.meterNo = meterNo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecylerViewMeterlist1Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent set to false, leaving the item detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecylerViewMeterlist1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here means the inflater returns the item rather than parent. Attaching follows
    // separately when requested.
    View root = inflater.inflate(R.layout.recyler_view_meterlist1, parent, false);
    // With attachToParent set to true, parent must be a real ViewGroup, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecylerViewMeterlist1Binding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
      // Lookups run in the order checkbox, distance_tv, edit_image, meter_no. If checkbox and
      // meter_no are both missing, only checkbox is reported.
      id = R.id.checkbox;
      CheckBox checkbox = rootView.findViewById(id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.distance_tv;
      TextView distanceTv = rootView.findViewById(id);
      if (distanceTv == null) {
        break missingId;
      }

      // edit_image and meter_no are the same R.id constants used by recycler_view_item, but here
      // they are searched only inside this layout's tree.
      id = R.id.edit_image;
      ImageView editImage = rootView.findViewById(id);
      if (editImage == null) {
        break missingId;
      }

      id = R.id.meter_no;
      TextView meterNo = rootView.findViewById(id);
      if (meterNo == null) {
        break missingId;
      }

      // Created only after all four views are found. A root that is not a LinearLayout fails this
      // cast with ClassCastException.
      return new RecylerViewMeterlist1Binding((LinearLayout) rootView, checkbox, distanceTv,
          editImage, meterNo);
    }
    // id still holds the constant from the failing step, so this resolves the name of the view
    // that caused the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

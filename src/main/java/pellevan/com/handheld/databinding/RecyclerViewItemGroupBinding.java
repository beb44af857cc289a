/*
 * Resolves the edit_image_group ImageView and the meter_no_module and strength_module TextViews
 * from an inflated recycler_view_item_group tree. inflate creates the tree, optionally adds it to
 * a parent, and passes it to bind. bind either finds all three views and builds the object or
 * throws naming the first id that is absent, so a returned instance never holds a null view.
 */
package pellevan.com.handheld.databinding;

import pellevan.com.handheld.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class RecyclerViewItemGroupBinding implements ViewBinding {
  /**
   * Kept private and handed out only by getRoot, as the LinearLayout that bind cast it to.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView editImageGroup;

  @NonNull
  public final TextView meterNoModule;

  @NonNull
  public final TextView strengthModule;

  /**
   * All fields are set once here and are final, so the references stay fixed for the life of the
   * object.
   */
  private RecyclerViewItemGroupBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView editImageGroup, @NonNull TextView meterNoModule,
      @NonNull TextView strengthModule) {
    this.rootView = rootView;
    this.editImageGroup = editImageGroup;
    this.meterNoModule = meterNoModule;
    this.strengthModule = strengthModule;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerViewItemGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the new view detached and without parent-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerViewItemGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that it returns the inflated root. Returning parent
    // would make bind search the wrong tree.
    View root = inflater.inflate(R.layout.recycler_view_item_group, parent, false);
    // A true flag with a null parent ends in NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerViewItemGroupBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
      // The order of these three lookups decides which id is reported. If edit_image_group and
      // strength_module are both missing, only edit_image_group appears in the message.
      id = R.id.edit_image_group;
      ImageView editImageGroup = rootView.findViewById(id);
      if (editImageGroup == null) {
        break missingId;
      }

      id = R.id.meter_no_module;
      TextView meterNoModule = rootView.findViewById(id);
      if (meterNoModule == null) {
        break missingId;
      }

      id = R.id.strength_module;
      TextView strengthModule = rootView.findViewById(id);
      if (strengthModule == null) {
        break missingId;
      }

      // Built only after every lookup has succeeded. The cast fails with ClassCastException for a
      // root that is not a LinearLayout.
      return new RecyclerViewItemGroupBinding((LinearLayout) rootView, editImageGroup, meterNoModule,
          strengthModule);
    }
    // Example: with edit_image_group present but meter_no_module missing, id equals
    // R.id.meter_no_module when control leaves the labeled block, so that entry name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the recycler_view_item_group_new layout, keeping its edit_image_group_new ImageView and
 * its meter_no_module_new and strength_module_new TextViews. These ids are distinct from the ones
 * without the _new suffix, so a tree from the other group layout fails in bind at the first
 * lookup. inflate creates the tree and calls bind. bind resolves the three views in order and
 * returns an instance only when all exist.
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

public final class RecyclerViewItemGroupNewBinding implements ViewBinding {
  /**
   * The LinearLayout root; getRoot returns this same object on every call.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView editImageGroupNew;

  @NonNull
  public final TextView meterNoModuleNew;

  @NonNull
  public final TextView strengthModuleNew;

  /**
   * Reachable only from bind, which has already checked that each argument is non-null.
   */
  private RecyclerViewItemGroupNewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView editImageGroupNew, @NonNull TextView meterNoModuleNew,
      @NonNull TextView strengthModuleNew) {
    this.rootView = rootView;
    this.editImageGroupNew = editImageGroupNew;
    this.meterNoModuleNew = meterNoModuleNew;
    this.strengthModuleNew = strengthModuleNew;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerViewItemGroupNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerViewItemGroupNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the result is the inflated item rather than parent, which bind
    // requires as its root.
    View root = inflater.inflate(R.layout.recycler_view_item_group_new, parent, false);
    // Attaches only on request. parent must then be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerViewItemGroupNewBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
      // This first lookup uses the _new id. A tree inflated from recycler_view_item_group carries
      // edit_image_group instead, so it stops here.
      id = R.id.edit_image_group_new;
      ImageView editImageGroupNew = rootView.findViewById(id);
      if (editImageGroupNew == null) {
        break missingId;
      }

      id = R.id.meter_no_module_new;
      TextView meterNoModuleNew = rootView.findViewById(id);
      if (meterNoModuleNew == null) {
        break missingId;
      }

      id = R.id.strength_module_new;
      TextView strengthModuleNew = rootView.findViewById(id);
      if (strengthModuleNew == null) {
        break missingId;
      }

      // Reached once all three views exist. A root of any type other than LinearLayout throws
      // ClassCastException.
      return new RecyclerViewItemGroupNewBinding((LinearLayout) rootView, editImageGroupNew,
          meterNoModuleNew, strengthModuleNew);
    }
    // id is whatever constant was last assigned before the break. For example, a missing
    // strength_module_new leaves id at R.id.strength_module_new, and that name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

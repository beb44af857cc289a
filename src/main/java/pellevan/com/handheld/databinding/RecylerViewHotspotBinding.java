/*
 * Binds the recyler_view_hotspot layout, keeping the TextViews found under Point_name and
 * distance_tv and the nav_image ImageView. inflate creates the tree and delegates to bind. bind
 * checks the three ids in order and returns an instance only when all of them resolve under the
 * LinearLayout root, so no field of a returned object is null.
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

public final class RecylerViewHotspotBinding implements ViewBinding {
  /**
   * The LinearLayout root, kept private and exposed through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field drops the underscore from the id Point_name but keeps its leading capital.
   */
  @NonNull
  public final TextView PointName;

  @NonNull
  public final TextView distanceTv;

  @NonNull
  public final ImageView navImage;

  /**
   * Only bind calls this constructor, after confirming that every view exists.
   */
  private RecylerViewHotspotBinding(@NonNull LinearLayout rootView, @NonNull TextView PointName,
      @NonNull TextView distanceTv, @NonNull ImageView navImage) {
    this.rootView = rootView;
    this.PointName = PointName;
    this.distanceTv = distanceTv;
    this.navImage = navImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecylerViewHotspotBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the new view is neither attached nor given LayoutParams from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecylerViewHotspotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is not asked to attach, so it returns the new item. bind needs that item as the
    // root of its search.
    View root = inflater.inflate(R.layout.recyler_view_hotspot, parent, false);
    // Attaching is done here instead. A null parent with attachToParent set to true throws at
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecylerViewHotspotBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
      id = R.id.Point_name;
      TextView PointName = rootView.findViewById(id);
      if (PointName == null) {
        break missingId;
      }

      // distance_tv is also used by the recyler_view_meterlist1 layout. Each lookup searches only
      // the tree passed to this bind.
      id = R.id.distance_tv;
      TextView distanceTv = rootView.findViewById(id);
      if (distanceTv == null) {
        break missingId;
      }

      id = R.id.nav_image;
      ImageView navImage = rootView.findViewById(id);
      if (navImage == null) {
        break missingId;
      }

      // Reached once all three lookups are non-null. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new RecylerViewHotspotBinding((LinearLayout) rootView, PointName, distanceTv,
          navImage);
    }
    // For example, if Point_name resolves but distance_tv does not, id holds R.id.distance_tv, and
    // the message ends with that entry's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

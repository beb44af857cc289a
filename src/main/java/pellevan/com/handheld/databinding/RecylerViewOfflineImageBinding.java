/*
 * Binds the recyler_view_offline_image layout, resolving the image_id_tv and image_type_txt
 * TextViews and the image_iv ImageView under a LinearLayout root. inflate builds the tree and
 * passes it to bind. bind searches each id once in a fixed order and either returns a complete
 * object or throws naming the first id it could not find.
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

public final class RecylerViewOfflineImageBinding implements ViewBinding {
  /**
   * Private root, returned unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView imageIdTv;

  /**
   * An ImageView that sits between the two TextViews in both the lookup order and the constructor
   * arguments.
   */
  @NonNull
  public final ImageView imageIv;

  @NonNull
  public final TextView imageTypeTxt;

  /**
   * Stores the three checked views. The fields are final, so they are assigned only here.
   */
  private RecylerViewOfflineImageBinding(@NonNull LinearLayout rootView,
      @NonNull TextView imageIdTv, @NonNull ImageView imageIv, @NonNull TextView imageTypeTxt) {
    this.rootView = rootView;
    this.imageIdTv = imageIdTv;
    this.imageIv = imageIv;
    this.imageTypeTxt = imageTypeTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecylerViewOfflineImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no LayoutParams are taken from a container and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecylerViewOfflineImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the item view, not parent, is returned and then bound.
    View root = inflater.inflate(R.layout.recyler_view_offline_image, parent, false);
    // parent must be non-null when attachToParent is true, because it receives addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecylerViewOfflineImageBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
      // findViewById checks the root and every descendant, so each view may sit at any depth in
      // the layout.
      id = R.id.image_id_tv;
      TextView imageIdTv = rootView.findViewById(id);
      if (imageIdTv == null) {
        break missingId;
      }

      id = R.id.image_iv;
      ImageView imageIv = rootView.findViewById(id);
      if (imageIv == null) {
        break missingId;
      }

      id = R.id.image_type_txt;
      TextView imageTypeTxt = rootView.findViewById(id);
      if (imageTypeTxt == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed. A non-LinearLayout root throws
      // ClassCastException here.
      return new RecylerViewOfflineImageBinding((LinearLayout) rootView, imageIdTv, imageIv,
          imageTypeTxt);
    }
    // For example, if image_id_tv and image_iv resolve but image_type_txt does not, the message
    // names image_type_txt in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

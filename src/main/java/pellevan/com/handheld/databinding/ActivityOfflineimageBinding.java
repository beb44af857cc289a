/*
 * Binds the offline image layout, rooted in a ScrollView, to typed fields for four text views, a
 * RecyclerView and an upload button. Instances come from bind, either called on an existing tree
 * or through inflate, which builds the tree first and may attach it to a parent. bind resolves the
 * six views by id in a fixed order and returns a binding only when every one exists; otherwise it
 * throws with the resource name of the first missing id.
 */
package pellevan.com.handheld.databinding;

import pellevan.com.handheld.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ActivityOfflineimageBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView imageIdTv;

  /**
   * Typed as a TextView, so whatever the layout declares under image_iv must be a TextView or a
   * subclass of it.
   */
  @NonNull
  public final TextView imageIv;

  /**
   * Holds only the reference; this binding sets neither an adapter nor a layout manager on it.
   */
  @NonNull
  public final RecyclerView imageRecyler;

  @NonNull
  public final TextView imageTypeTxt;

  @NonNull
  public final TextView titleTxt;

  @NonNull
  public final Button uploadBtn;

  private ActivityOfflineimageBinding(@NonNull ScrollView rootView, @NonNull TextView imageIdTv,
      @NonNull TextView imageIv, @NonNull RecyclerView imageRecyler,
      @NonNull TextView imageTypeTxt, @NonNull TextView titleTxt, @NonNull Button uploadBtn) {
    this.rootView = rootView;
    this.imageIdTv = imageIdTv;
    this.imageIv = imageIv;
    this.imageRecyler = imageRecyler;
    this.imageTypeTxt = imageTypeTxt;
    this.titleTxt = titleTxt;
    this.uploadBtn = uploadBtn;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOfflineimageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the caller must attach getRoot() to a window or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOfflineimageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView below, so the returned binding wraps the layout's own
    // ScrollView even when a parent is given.
    View root = inflater.inflate(R.layout.activity_offlineimage, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOfflineimageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the first missing view.
    int id;
    missingId: {
      id = R.id.image_id_tv;
      TextView imageIdTv = rootView.findViewById(id);
      if (imageIdTv == null) {
        break missingId;
      }

      id = R.id.image_iv;
      // The assignment casts the found view to TextView, so a view of another type under this id
      // ends bind with a ClassCastException rather than the missing-view error.
      TextView imageIv = rootView.findViewById(id);
      if (imageIv == null) {
        break missingId;
      }

      id = R.id.image_recyler;
      RecyclerView imageRecyler = rootView.findViewById(id);
      if (imageRecyler == null) {
        break missingId;
      }

      id = R.id.image_type_txt;
      TextView imageTypeTxt = rootView.findViewById(id);
      if (imageTypeTxt == null) {
        break missingId;
      }

      id = R.id.title_txt;
      TextView titleTxt = rootView.findViewById(id);
      if (titleTxt == null) {
        break missingId;
      }

      id = R.id.upload_btn;
      Button uploadBtn = rootView.findViewById(id);
      if (uploadBtn == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the cast requires the layout root to be a
      // ScrollView.
      return new ActivityOfflineimageBinding((ScrollView) rootView, imageIdTv, imageIv, imageRecyler,
          imageTypeTxt, titleTxt, uploadBtn);
    }
    // The message uses the last id assigned, so if image_recyler is missing but the two views
    // before it exist, it names image_recyler.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

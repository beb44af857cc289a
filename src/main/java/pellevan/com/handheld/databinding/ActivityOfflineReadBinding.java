/*
 * Binds the offline reading layout, rooted in a ScrollView, to typed fields for its three text
 * views, its reading RecyclerView and its upload button. Instances come from bind, either called
 * directly on an inflated tree or through inflate, which builds the tree first. bind finds the
 * five views by id in a fixed order and returns a binding only when all of them exist; otherwise
 * it throws naming the first missing id.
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

public final class ActivityOfflineReadBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView imageIdTv;

  @NonNull
  public final TextView imageTypeTxt;

  /**
   * Holds only the reference; this binding sets neither an adapter nor a layout manager on it.
   */
  @NonNull
  public final RecyclerView readingRecyler;

  @NonNull
  public final TextView titleTxt;

  @NonNull
  public final Button uploadBtn;

  private ActivityOfflineReadBinding(@NonNull ScrollView rootView, @NonNull TextView imageIdTv,
      @NonNull TextView imageTypeTxt, @NonNull RecyclerView readingRecyler,
      @NonNull TextView titleTxt, @NonNull Button uploadBtn) {
    this.rootView = rootView;
    this.imageIdTv = imageIdTv;
    this.imageTypeTxt = imageTypeTxt;
    this.readingRecyler = readingRecyler;
    this.titleTxt = titleTxt;
    this.uploadBtn = uploadBtn;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOfflineReadBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the caller must attach getRoot() to a window or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOfflineReadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets a given parent supply layout parameters while addView below
    // does the attaching, so the binding wraps the ScrollView rather than the parent.
    View root = inflater.inflate(R.layout.activity_offline_read, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOfflineReadBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the first missing view.
    int id;
    // The first null lookup jumps past the return to the throw, so views after it are never
    // searched.
    missingId: {
      id = R.id.image_id_tv;
      TextView imageIdTv = rootView.findViewById(id);
      if (imageIdTv == null) {
        break missingId;
      }

      id = R.id.image_type_txt;
      TextView imageTypeTxt = rootView.findViewById(id);
      if (imageTypeTxt == null) {
        break missingId;
      }

      id = R.id.reading_recyler;
      RecyclerView readingRecyler = rootView.findViewById(id);
      if (readingRecyler == null) {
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

      // The cast requires the layout root to be a ScrollView.
      return new ActivityOfflineReadBinding((ScrollView) rootView, imageIdTv, imageTypeTxt,
          readingRecyler, titleTxt, uploadBtn);
    }
    // getResourceName turns the numeric id into its package:type/entry form; a layout lacking
    // reading_recyler gives a message ending in id/reading_recyler.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the offline NG layout, rooted in a ScrollView, to typed fields for its three text views,
 * its RecyclerView and its upload button. Instances come from bind, either directly or after
 * inflate has built the view tree. bind resolves the five views in a fixed order and either
 * returns a binding with every field set or throws an exception naming the first id it failed to
 * find.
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

public final class ActivityOfflineNgBinding implements ViewBinding {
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
  public final RecyclerView ngRecyler;

  @NonNull
  public final TextView titleTxt;

  @NonNull
  public final Button uploadBtn;

  private ActivityOfflineNgBinding(@NonNull ScrollView rootView, @NonNull TextView imageIdTv,
      @NonNull TextView imageTypeTxt, @NonNull RecyclerView ngRecyler, @NonNull TextView titleTxt,
      @NonNull Button uploadBtn) {
    this.rootView = rootView;
    this.imageIdTv = imageIdTv;
    this.imageTypeTxt = imageTypeTxt;
    this.ngRecyler = ngRecyler;
    this.titleTxt = titleTxt;
    this.uploadBtn = uploadBtn;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOfflineNgBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the caller must attach getRoot() to a window or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOfflineNgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout parameters; attaching through addView keeps the
    // returned root the ScrollView itself.
    View root = inflater.inflate(R.layout.activity_offline_ng, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with a NullPointerException, so the two
      // must be given together.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOfflineNgBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the first missing view.
    int id;
    // Lookups run in field order, so when several views are absent the error names the earliest,
    // for example image_id_tv before upload_btn.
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

      id = R.id.ng_recyler;
      RecyclerView ngRecyler = rootView.findViewById(id);
      if (ngRecyler == null) {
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
      return new ActivityOfflineNgBinding((ScrollView) rootView, imageIdTv, imageTypeTxt,
          ngRecyler, titleTxt, uploadBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

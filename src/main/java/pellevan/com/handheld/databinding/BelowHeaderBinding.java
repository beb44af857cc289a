/*
 * Holds typed references to the fifteen views of the below_header layout, whose root is a
 * LinearLayout. A caller either inflates the layout through one of the two inflate methods or
 * hands an already inflated tree to bind. Both paths end in bind, which looks up each view by id
 * and builds the instance through the private constructor. Every field is final and set once, so a
 * binding always points at the tree it was built from, and a fresh tree needs a fresh binding.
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

public final class BelowHeaderBinding implements ViewBinding {
  /**
   * The same view that bind received, returned by getRoot; it is private so callers reach it only
   * through the ViewBinding interface.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView BPNODetailIv;

  @NonNull
  public final LinearLayout HomeHeaderBelow;

  @NonNull
  public final TextView autoDcuCounterTxt;

  @NonNull
  public final LinearLayout autoReadLl;

  @NonNull
  public final TextView autoRefresh;

  @NonNull
  public final ImageView bpDetailLl;

  @NonNull
  public final ImageView complaintIv;

  @NonNull
  public final ImageView complaintLl;

  @NonNull
  public final ImageView ngIv;

  @NonNull
  public final ImageView ngLl;

  @NonNull
  public final TextView ngTxt;

  @NonNull
  public final ImageView readingIV;

  @NonNull
  public final ImageView readingLl;

  @NonNull
  public final TextView readingTxt;

  @NonNull
  public final TextView replaceTxt;

  /**
   * Private so that instances come only from bind, which has already checked every view for null
   * before calling it.
   */
  private BelowHeaderBinding(@NonNull LinearLayout rootView, @NonNull ImageView BPNODetailIv,
      @NonNull LinearLayout HomeHeaderBelow, @NonNull TextView autoDcuCounterTxt,
      @NonNull LinearLayout autoReadLl, @NonNull TextView autoRefresh,
      @NonNull ImageView bpDetailLl, @NonNull ImageView complaintIv, @NonNull ImageView complaintLl,
      @NonNull ImageView ngIv, @NonNull ImageView ngLl, @NonNull TextView ngTxt,
      @NonNull ImageView readingIV, @NonNull ImageView readingLl, @NonNull TextView readingTxt,
      @NonNull TextView replaceTxt) {
    this.rootView = rootView;
    this.BPNODetailIv = BPNODetailIv;
    this.HomeHeaderBelow = HomeHeaderBelow;
    this.autoDcuCounterTxt = autoDcuCounterTxt;
    this.autoReadLl = autoReadLl;
    this.autoRefresh = autoRefresh;
    this.bpDetailLl = bpDetailLl;
    this.complaintIv = complaintIv;
    this.complaintLl = complaintLl;
    this.ngIv = ngIv;
    this.ngLl = ngLl;
    this.ngTxt = ngTxt;
    this.readingIV = readingIV;
    this.readingLl = readingLl;
    this.readingTxt = readingTxt;
    this.replaceTxt = replaceTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BelowHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so nothing is added to a container and the root's
    // layout attributes are not resolved against one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BelowHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed here regardless of attachToParent, so the inflater returns the layout's own
    // root rather than the parent; the parent, when given, only supplies layout parameters.
    View root = inflater.inflate(R.layout.below_header, parent, false);
    if (attachToParent) {
      // Attaching after inflation keeps root pointing at the layout's own LinearLayout, which bind
      // needs for its cast; attachToParent true with a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the views in a fixed order, from BPNO_Detail_iv to replace_txt, and stops at the
   * first id not found, so a tree lacking two of them reports only the earlier one.
   */
  @NonNull
  public static BelowHeaderBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // id always holds the last id tried, so after a break it names exactly the view whose lookup
    // returned null.
    missingId: {
      id = R.id.BPNO_Detail_iv;
      ImageView BPNODetailIv = rootView.findViewById(id);
      if (BPNODetailIv == null) {
        break missingId;
      }

      id = R.id.Home_header_below;
      LinearLayout HomeHeaderBelow = rootView.findViewById(id);
      if (HomeHeaderBelow == null) {
        break missingId;
      }

      id = R.id.auto_dcu_counter_txt;
      TextView autoDcuCounterTxt = rootView.findViewById(id);
      if (autoDcuCounterTxt == null) {
        break missingId;
      }

      id = R.id.auto_read_ll;
      LinearLayout autoReadLl = rootView.findViewById(id);
      if (autoReadLl == null) {
        break missingId;
      }

      id = R.id.auto_refresh;
      TextView autoRefresh = rootView.findViewById(id);
      if (autoRefresh == null) {
        break missingId;
      }

      id = R.id.bp_detail_ll;
      ImageView bpDetailLl = rootView.findViewById(id);
      if (bpDetailLl == null) {
        break missingId;
      }

      id = R.id.complaint_iv;
      ImageView complaintIv = rootView.findViewById(id);
      if (complaintIv == null) {
        break missingId;
      }

      id = R.id.complaint_ll;
      ImageView complaintLl = rootView.findViewById(id);
      if (complaintLl == null) {
        break missingId;
      }

      id = R.id.ng_iv;
      ImageView ngIv = rootView.findViewById(id);
      if (ngIv == null) {
        break missingId;
      }

      id = R.id.ng_ll;
      ImageView ngLl = rootView.findViewById(id);
      if (ngLl == null) {
        break missingId;
      }

      id = R.id.ng_txt;
      TextView ngTxt = rootView.findViewById(id);
      if (ngTxt == null) {
        break missingId;
      }

      id = R.id.reading_IV;
      ImageView readingIV = rootView.findViewById(id);
      if (readingIV == null) {
        break missingId;
      }

      id = R.id.reading_ll;
      ImageView readingLl = rootView.findViewById(id);
      if (readingLl == null) {
        break missingId;
      }

      id = R.id.reading_txt;
      TextView readingTxt = rootView.findViewById(id);
      if (readingTxt == null) {
        break missingId;
      }

      id = R.id.replace_txt;
      TextView replaceTxt = rootView.findViewById(id);
      if (replaceTxt == null) {
        break missingId;
      }

      // The cast requires rootView to be a LinearLayout; any other root type throws
      // ClassCastException here rather than the NullPointerException below.
      return new BelowHeaderBinding((LinearLayout) rootView, BPNODetailIv, HomeHeaderBelow,
          autoDcuCounterTxt, autoReadLl, autoRefresh, bpDetailLl, complaintIv, complaintLl, ngIv,
          ngLl, ngTxt, readingIV, readingLl, readingTxt, replaceTxt);
    }
    // Turns the int id into its full resource name; for example, if the ng_txt lookup fails, id
    // equals R.id.ng_txt and the message ends in ":id/ng_txt".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

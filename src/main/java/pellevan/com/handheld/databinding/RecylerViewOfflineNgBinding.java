/*
 * Binds the recyler_view_offline_ng layout, keeping its ng_cmd_tv and ng_mod_txt TextViews under a
 * LinearLayout root. inflate creates the tree and calls bind. bind looks up the two ids in order
 * and returns an instance only when both are found.
 */
package pellevan.com.handheld.databinding;

import pellevan.com.handheld.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class RecylerViewOfflineNgBinding implements ViewBinding {
  /**
   * The root LinearLayout, exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ngCmdTv;

  @NonNull
  public final TextView ngModTxt;

  /**
   * Called only from bind, after both TextViews have been found.
   */
  private RecylerViewOfflineNgBinding(@NonNull LinearLayout rootView, @NonNull TextView ngCmdTv,
      @NonNull TextView ngModTxt) {
    this.rootView = rootView;
    this.ngCmdTv = ngCmdTv;
    this.ngModTxt = ngModTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecylerViewOfflineNgBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecylerViewOfflineNgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the new item rather than parent, which is the root
    // bind must search.
    View root = inflater.inflate(R.layout.recyler_view_offline_ng, parent, false);
    // A null parent combined with attachToParent set to true throws NullPointerException at
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecylerViewOfflineNgBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
      // ng_cmd_tv is checked before ng_mod_txt. If both are missing, ng_cmd_tv is the one
      // reported.
      id = R.id.ng_cmd_tv;
      TextView ngCmdTv = rootView.findViewById(id);
      if (ngCmdTv == null) {
        break missingId;
      }

      id = R.id.ng_mod_txt;
      TextView ngModTxt = rootView.findViewById(id);
      if (ngModTxt == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new RecylerViewOfflineNgBinding((LinearLayout) rootView, ngCmdTv, ngModTxt);
    }
    // id names whichever lookup failed. A missing ng_mod_txt after a found ng_cmd_tv leaves id at
    // R.id.ng_mod_txt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

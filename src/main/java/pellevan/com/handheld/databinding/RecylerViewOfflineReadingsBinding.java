/*
 * Binds the two text views of the offline readings row layout to typed fields. inflate builds the
 * view tree from the layout resource and hands it to bind, which looks up each required view by id
 * and fails at once if one is absent.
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

public final class RecylerViewOfflineReadingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cmdTv;

  @NonNull
  public final TextView modTxt;

  private RecylerViewOfflineReadingsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cmdTv, @NonNull TextView modTxt) {
    this.rootView = rootView;
    this.cmdTv = cmdTv;
    this.modTxt = modTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecylerViewOfflineReadingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecylerViewOfflineReadingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. The parent is still passed so the root gets
    // layout params for that parent, and attaching is done explicitly below.
    View root = inflater.inflate(R.layout.recyler_view_offline_readings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecylerViewOfflineReadingsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id is stored before its lookup, so a break leaves id naming the first view not found;
    // cmd_tv is checked before mod_txt.
    missingId: {
      id = R.id.cmd_tv;
      TextView cmdTv = rootView.findViewById(id);
      if (cmdTv == null) {
        break missingId;
      }

      id = R.id.mod_txt;
      TextView modTxt = rootView.findViewById(id);
      if (modTxt == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new RecylerViewOfflineReadingsBinding((LinearLayout) rootView, cmdTv, modTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

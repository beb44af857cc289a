/*
 * Binds the dialog_show_layout, a RelativeLayout root holding two Buttons, one EditText and ten
 * TextViews. The inflate methods build the tree and delegate to bind, which looks up all thirteen
 * views by id. The first lookup that returns null stops the binding and raises an exception naming
 * that view's resource. On success the private constructor stores each view in a final field for
 * the caller to fill in or attach listeners to.
 */
package pellevan.com.handheld.databinding;

import pellevan.com.handheld.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class DialogShowLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final TextView frequencyTxt;

  /**
   * The only editable view among the bound ones; its content is read and written through the
   * EditText API rather than set as plain display text.
   */
  @NonNull
  public final EditText meterIndicatingTxt;

  @NonNull
  public final TextView meterStateTxt;

  @NonNull
  public final Button modifyBtn;

  @NonNull
  public final TextView moduleAddTxt;

  @NonNull
  public final TextView moduleTypeTxt;

  @NonNull
  public final TextView networkTxt;

  @NonNull
  public final TextView physicalTxt;

  @NonNull
  public final TextView readData;

  @NonNull
  public final TextView rtcSetTxt;

  @NonNull
  public final TextView textBrand;

  @NonNull
  public final TextView versionTxt;

  /**
   * Private so that every instance comes from bind, where each argument has already been checked
   * for null.
   */
  private DialogShowLayoutBinding(@NonNull RelativeLayout rootView, @NonNull Button cancelBtn,
      @NonNull TextView frequencyTxt, @NonNull EditText meterIndicatingTxt,
      @NonNull TextView meterStateTxt, @NonNull Button modifyBtn, @NonNull TextView moduleAddTxt,
      @NonNull TextView moduleTypeTxt, @NonNull TextView networkTxt, @NonNull TextView physicalTxt,
      @NonNull TextView readData, @NonNull TextView rtcSetTxt, @NonNull TextView textBrand,
      @NonNull TextView versionTxt) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.frequencyTxt = frequencyTxt;
    this.meterIndicatingTxt = meterIndicatingTxt;
    this.meterStateTxt = meterStateTxt;
    this.modifyBtn = modifyBtn;
    this.moduleAddTxt = moduleAddTxt;
    this.moduleTypeTxt = moduleTypeTxt;
    this.networkTxt = networkTxt;
    this.physicalTxt = physicalTxt;
    this.readData = readData;
    this.rtcSetTxt = rtcSetTxt;
    this.textBrand = textBrand;
    this.versionTxt = versionTxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached and the root's layout attributes are not
    // resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so root stays the layout's RelativeLayout, which bind's
    // cast depends on.
    View root = inflater.inflate(R.layout.dialog_show_layout, parent, false);
    if (attachToParent) {
      // Attachment is done by hand; attachToParent true with a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShowLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Lookups follow a fixed order, from cancel_btn to version_txt, and id keeps the last one
    // tried, so a break reports the first absent view only.
    missingId: {
      id = R.id.cancel_btn;
      Button cancelBtn = rootView.findViewById(id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.frequency_txt;
      TextView frequencyTxt = rootView.findViewById(id);
      if (frequencyTxt == null) {
        break missingId;
      }

      id = R.id.meter_indicating_txt;
      EditText meterIndicatingTxt = rootView.findViewById(id);
      if (meterIndicatingTxt == null) {
        break missingId;
      }

      id = R.id.meter_state_txt;
      TextView meterStateTxt = rootView.findViewById(id);
      if (meterStateTxt == null) {
        break missingId;
      }

      id = R.id.modify_btn;
      Button modifyBtn = rootView.findViewById(id);
      if (modifyBtn == null) {
        break missingId;
      }

      id = R.id.module_add_txt;
      TextView moduleAddTxt = rootView.findViewById(id);
      if (moduleAddTxt == null) {
        break missingId;
      }

      id = R.id.module_type_txt;
      TextView moduleTypeTxt = rootView.findViewById(id);
      if (moduleTypeTxt == null) {
        break missingId;
      }

      id = R.id.network_txt;
      TextView networkTxt = rootView.findViewById(id);
      if (networkTxt == null) {
        break missingId;
      }

      id = R.id.physical_txt;
      TextView physicalTxt = rootView.findViewById(id);
      if (physicalTxt == null) {
        break missingId;
      }

      id = R.id.read_data;
      TextView readData = rootView.findViewById(id);
      if (readData == null) {
        break missingId;
      }

      id = R.id.rtc_set_txt;
      TextView rtcSetTxt = rootView.findViewById(id);
      if (rtcSetTxt == null) {
        break missingId;
      }

      // This id is camel case, unlike the others, so a failure here reports a resource name ending
      // in ":id/textBrand".
      id = R.id.textBrand;
      TextView textBrand = rootView.findViewById(id);
      if (textBrand == null) {
        break missingId;
      }

      id = R.id.version_txt;
      TextView versionTxt = rootView.findViewById(id);
      if (versionTxt == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; any other type throws ClassCastException here.
      return new DialogShowLayoutBinding((RelativeLayout) rootView, cancelBtn, frequencyTxt,
          meterIndicatingTxt, meterStateTxt, modifyBtn, moduleAddTxt, moduleTypeTxt, networkTxt,
          physicalTxt, readData, rtcSetTxt, textBrand, versionTxt);
    }
    // Builds the message from id; for example, a tree without read_data yields a name ending in
    // ":id/read_data".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

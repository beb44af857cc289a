/*
 * Binds the fragment_batery_replace layout: a FrameLayout root with a Spinner, two Buttons, four
 * EditTexts and a LinearLayout. The inflate methods build the tree and delegate to bind, which
 * finds all eight views by id in a fixed order. The first lookup that returns null stops the
 * binding and throws with that view's resource name. Otherwise the private constructor stores each
 * view in a final field.
 */
package pellevan.com.handheld.databinding;

import pellevan.com.handheld.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class FragmentBateryReplaceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A Spinner, so its value comes from the selected item rather than from typed text.
   */
  @NonNull
  public final Spinner bateryStatus;

  @NonNull
  public final Button beterySubmitBtn;

  @NonNull
  public final EditText indexVal;

  @NonNull
  public final LinearLayout linearL;

  @NonNull
  public final EditText meterNoEt;

  @NonNull
  public final Button scanNo;

  @NonNull
  public final EditText voltage;

  @NonNull
  public final EditText voltageOnload;

  /**
   * Private so that instances come only from bind, after every view has been found.
   */
  private FragmentBateryReplaceBinding(@NonNull FrameLayout rootView,
      @NonNull Spinner bateryStatus, @NonNull Button beterySubmitBtn, @NonNull EditText indexVal,
      @NonNull LinearLayout linearL, @NonNull EditText meterNoEt, @NonNull Button scanNo,
      @NonNull EditText voltage, @NonNull EditText voltageOnload) {
    this.rootView = rootView;
    this.bateryStatus = bateryStatus;
    this.beterySubmitBtn = beterySubmitBtn;
    this.indexVal = indexVal;
    this.linearL = linearL;
    this.meterNoEt = meterNoEt;
    this.scanNo = scanNo;
    this.voltage = voltage;
    this.voltageOnload = voltageOnload;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBateryReplaceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBateryReplaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so root is the layout's FrameLayout, as bind's cast
    // requires.
    View root = inflater.inflate(R.layout.fragment_batery_replace, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBateryReplaceBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // id holds the last id tried; for example, if linear_l is absent, the break leaves id at
    // R.id.linear_l and the first three views were already found.
    missingId: {
      id = R.id.batery_status;
      Spinner bateryStatus = rootView.findViewById(id);
      if (bateryStatus == null) {
        break missingId;
      }

      id = R.id.betery_submit_btn;
      Button beterySubmitBtn = rootView.findViewById(id);
      if (beterySubmitBtn == null) {
        break missingId;
      }

      id = R.id.index_val;
      EditText indexVal = rootView.findViewById(id);
      if (indexVal == null) {
        break missingId;
      }

      id = R.id.linear_l;
      LinearLayout linearL = rootView.findViewById(id);
      if (linearL == null) {
        break missingId;
      }

      id = R.id.meter_no_et;
      EditText meterNoEt = rootView.findViewById(id);
      if (meterNoEt == null) {
        break missingId;
      }

      id = R.id.scan_no;
      Button scanNo = rootView.findViewById(id);
      if (scanNo == null) {
        break missingId;
      }

      // Ids are shared across the app by name, but findViewById searches only rootView's tree, so
      // the voltage view found is the one in this layout.
      id = R.id.voltage;
      EditText voltage = rootView.findViewById(id);
      if (voltage == null) {
        break missingId;
      }

      id = R.id.voltage_onload;
      EditText voltageOnload = rootView.findViewById(id);
      if (voltageOnload == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; another type throws ClassCastException instead of
      // the message below.
      return new FragmentBateryReplaceBinding((FrameLayout) rootView, bateryStatus, beterySubmitBtn,
          indexVal, linearL, meterNoEt, scanNo, voltage, voltageOnload);
    }
    // The message carries the full resource name, ending in ":id/" plus the id's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

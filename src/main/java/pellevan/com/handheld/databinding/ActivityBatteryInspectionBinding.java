package pellevan.com.handheld.databinding;

import pellevan.com.handheld.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for activity_battery_inspection. Every field holds a view that bind found by ID, so
 * none is null once the object exists.
 */
public final class ActivityBatteryInspectionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout battNoLl;

  @NonNull
  public final ContentLoadingProgressBar contentLoadingProgressBarGroup;

  @NonNull
  public final Spinner groupSpinner;

  @NonNull
  public final LinearLayout groupSpinnerLl;

  @NonNull
  public final Spinner lotSpinner;

  @NonNull
  public final Button sendBtn;

  @NonNull
  public final LinearLayout spinnerLl;

  @NonNull
  public final TextView totalbattTv;

  @NonNull
  public final EditText voltEdtv;

  @NonNull
  public final EditText voltOnLoadEdtv;

  private ActivityBatteryInspectionBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout battNoLl,
      @NonNull ContentLoadingProgressBar contentLoadingProgressBarGroup,
      @NonNull Spinner groupSpinner, @NonNull LinearLayout groupSpinnerLl,
      @NonNull Spinner lotSpinner, @NonNull Button sendBtn, @NonNull LinearLayout spinnerLl,
      @NonNull TextView totalbattTv, @NonNull EditText voltEdtv, @NonNull EditText voltOnLoadEdtv) {
    this.rootView = rootView;
    this.battNoLl = battNoLl;
    this.contentLoadingProgressBarGroup = contentLoadingProgressBarGroup;
    this.groupSpinner = groupSpinner;
    this.groupSpinnerLl = groupSpinnerLl;
    this.lotSpinner = lotSpinner;
    this.sendBtn = sendBtn;
    this.spinnerLl = spinnerLl;
    this.totalbattTv = totalbattTv;
    this.voltEdtv = voltEdtv;
    this.voltOnLoadEdtv = voltOnLoadEdtv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container.
   */
  @NonNull
  public static ActivityBatteryInspectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBatteryInspectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view by hand lets bind work on the root alone. The parent must
    // be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_battery_inspection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up all ten required views. The first one that is absent stops the search, and the call
   * throws with that view's resource name.
   */
  @NonNull
  public static ActivityBatteryInspectionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each break leaves id holding the ID that was not found, which the code after the block turns
    // into a name.
    missingId: {
      id = R.id.batt_no_ll;
      LinearLayout battNoLl = rootView.findViewById(id);
      if (battNoLl == null) {
        break missingId;
      }

      id = R.id.contentLoadingProgressBar_group;
      ContentLoadingProgressBar contentLoadingProgressBarGroup = rootView.findViewById(id);
      if (contentLoadingProgressBarGroup == null) {
        break missingId;
      }

      id = R.id.group_spinner;
      Spinner groupSpinner = rootView.findViewById(id);
      if (groupSpinner == null) {
        break missingId;
      }

      id = R.id.group_spinner_ll;
      LinearLayout groupSpinnerLl = rootView.findViewById(id);
      if (groupSpinnerLl == null) {
        break missingId;
      }

      id = R.id.lot_spinner;
      Spinner lotSpinner = rootView.findViewById(id);
      if (lotSpinner == null) {
        break missingId;
      }

      id = R.id.send_btn;
      Button sendBtn = rootView.findViewById(id);
      if (sendBtn == null) {
        break missingId;
      }

      id = R.id.spinner_ll;
      LinearLayout spinnerLl = rootView.findViewById(id);
      if (spinnerLl == null) {
        break missingId;
      }

      id = R.id.totalbatt_tv;
      TextView totalbattTv = rootView.findViewById(id);
      if (totalbattTv == null) {
        break missingId;
      }

      id = R.id.volt_edtv;
      EditText voltEdtv = rootView.findViewById(id);
      if (voltEdtv == null) {
        break missingId;
      }

      id = R.id.voltOnLoad_edtv;
      EditText voltOnLoadEdtv = rootView.findViewById(id);
      if (voltOnLoadEdtv == null) {
        break missingId;
      }

      // The cast expects the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException.
      return new ActivityBatteryInspectionBinding((RelativeLayout) rootView, battNoLl,
          contentLoadingProgressBarGroup, groupSpinner, groupSpinnerLl, lotSpinner, sendBtn,
          spinnerLl, totalbattTv, voltEdtv, voltOnLoadEdtv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

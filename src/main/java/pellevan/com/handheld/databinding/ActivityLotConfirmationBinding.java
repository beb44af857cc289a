/*
 * Wraps the lot confirmation layout, whose root is a RelativeLayout, in an object holding typed
 * references to its receive button, two spinners, three LinearLayout rows, progress bar and total
 * text view. Callers get an instance from inflate, which builds the view tree and passes it to
 * bind, or call bind directly on a tree they already inflated. bind looks up each view by id in a
 * fixed order and either returns a binding with every public field set or throws naming the first
 * id it could not find.
 */
package pellevan.com.handheld.databinding;

import pellevan.com.handheld.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;

public final class ActivityLotConfirmationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button RecieveBtn;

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
  public final LinearLayout spinnerLl;

  @NonNull
  public final TextView totalbattTv;

  /**
   * Private, so an instance exists only after bind has found all eight views.
   */
  private ActivityLotConfirmationBinding(@NonNull RelativeLayout rootView, @NonNull Button RecieveBtn,
      @NonNull LinearLayout battNoLl, @NonNull ContentLoadingProgressBar contentLoadingProgressBarGroup,
      @NonNull Spinner groupSpinner, @NonNull LinearLayout groupSpinnerLl, @NonNull Spinner lotSpinner,
      @NonNull LinearLayout spinnerLl, @NonNull TextView totalbattTv) {
    this.rootView = rootView;
    this.RecieveBtn = RecieveBtn;
    this.battNoLl = battNoLl;
    this.contentLoadingProgressBarGroup = contentLoadingProgressBarGroup;
    this.groupSpinner = groupSpinner;
    this.groupSpinnerLl = groupSpinnerLl;
    this.lotSpinner = lotSpinner;
    this.spinnerLl = spinnerLl;
    this.totalbattTv = totalbattTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLotConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the caller must attach getRoot() to a window or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLotConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; a given parent only supplies layout parameters, and
    // attachment is done by addView below so the returned binding wraps the layout's own root
    // rather than the parent.
    View root = inflater.inflate(R.layout.activity_lot_confirmation, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLotConfirmationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the first missing view.
    int id;
    // A failed lookup breaks out of this labeled block, skipping the return and reaching the throw
    // with id still holding the id that failed.
    missingId: {
      id = R.id.Recieve_btn;
      Button RecieveBtn = rootView.findViewById(id);
      if (RecieveBtn == null) {
        break missingId;
      }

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

      // Reached only when all eight lookups succeeded; the cast requires the layout root to be a
      // RelativeLayout, otherwise a ClassCastException escapes instead of the missing-view error.
      return new ActivityLotConfirmationBinding((RelativeLayout) rootView, RecieveBtn, battNoLl,
          contentLoadingProgressBarGroup, groupSpinner, groupSpinnerLl, lotSpinner, spinnerLl,
          totalbattTv);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so a layout lacking
    // lot_spinner but holding the four views before it yields a message ending in id/lot_spinner.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

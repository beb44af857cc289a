/*
 * Holds direct references to the seven buttons of the reading-partition layout, so callers look
 * each one up only once. Both inflate overloads create the view tree and then hand its root to
 * bind. bind finds every button and builds the instance only when all seven exist; otherwise it
 * throws and nothing is returned. The root must be a FrameLayout because bind casts it. The
 * references are final, so an instance stays tied to the one tree it was built from.
 */
package pellevan.com.handheld.databinding;

import pellevan.com.handheld.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class FragmentReadingPartitionBinding implements ViewBinding {
  /**
   * Root of the tree every button was found under; getRoot hands it back to the caller.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button MROReadingBtn;

  @NonNull
  public final Button ResetLatLonNonNGMetersBtn;

  @NonNull
  public final Button changeLatLonBtn;

  @NonNull
  public final Button checkLastreadingBtn;

  @NonNull
  public final Button manualReadingBtn;

  @NonNull
  public final Button partitionReadingBtn;

  @NonNull
  public final Button pendingReadingBtn;

  /**
   * Private, so instances come only from bind, after each argument has passed its null check.
   */
  private FragmentReadingPartitionBinding(@NonNull FrameLayout rootView,
      @NonNull Button MROReadingBtn, @NonNull Button ResetLatLonNonNGMetersBtn,
      @NonNull Button changeLatLonBtn, @NonNull Button checkLastreadingBtn,
      @NonNull Button manualReadingBtn, @NonNull Button partitionReadingBtn,
      @NonNull Button pendingReadingBtn) {
    this.rootView = rootView;
    this.MROReadingBtn = MROReadingBtn;
    this.ResetLatLonNonNGMetersBtn = ResetLatLonNonNGMetersBtn;
    this.changeLatLonBtn = changeLatLonBtn;
    this.checkLastreadingBtn = checkLastreadingBtn;
    this.manualReadingBtn = manualReadingBtn;
    this.partitionReadingBtn = partitionReadingBtn;
    this.pendingReadingBtn = pendingReadingBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReadingPartitionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReadingPartitionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach forced to false. The parent only shapes the root's layout parameters,
    // and attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_reading_partition, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReadingPartitionBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by id.
    int id;
    missingId: {
      id = R.id.MRO_reading_btn;
      // findViewById returns null instead of throwing when no view under rootView, rootView itself
      // included, has this id.
      Button MROReadingBtn = rootView.findViewById(id);
      if (MROReadingBtn == null) {
        break missingId;
      }

      id = R.id.Reset_lat_lon_Non_NG_Meters_btn;
      Button ResetLatLonNonNGMetersBtn = rootView.findViewById(id);
      if (ResetLatLonNonNGMetersBtn == null) {
        break missingId;
      }

      id = R.id.change_lat_lon_btn;
      Button changeLatLonBtn = rootView.findViewById(id);
      if (changeLatLonBtn == null) {
        break missingId;
      }

      id = R.id.check_lastreading_btn;
      Button checkLastreadingBtn = rootView.findViewById(id);
      if (checkLastreadingBtn == null) {
        break missingId;
      }

      id = R.id.manual_reading_btn;
      Button manualReadingBtn = rootView.findViewById(id);
      if (manualReadingBtn == null) {
        break missingId;
      }

      id = R.id.partition_reading_btn;
      Button partitionReadingBtn = rootView.findViewById(id);
      if (partitionReadingBtn == null) {
        break missingId;
      }

      id = R.id.pending_reading_btn;
      Button pendingReadingBtn = rootView.findViewById(id);
      if (pendingReadingBtn == null) {
        break missingId;
      }

      return new FragmentReadingPartitionBinding((FrameLayout) rootView, MROReadingBtn,
          ResetLatLonNonNGMetersBtn, changeLatLonBtn, checkLastreadingBtn, manualReadingBtn,
          partitionReadingBtn, pendingReadingBtn);
    }
    // id still names the failed lookup. For example, if the first two buttons exist but
    // change_lat_lon_btn does not, the message ends with that resource's full package:type/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

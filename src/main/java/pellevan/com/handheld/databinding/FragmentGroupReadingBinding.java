/*
 * Exposes the fragment_group_reading layout as a FrameLayout root plus two Buttons and a TextView,
 * each held in a final, non-null field. bind finds the three children by id and either returns a
 * complete holder or throws, so code using the fields never has to check them for null.
 */
package pellevan.com.handheld.databinding;

import pellevan.com.handheld.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

/**
 * A view binding class for your fragment_group_reading.xml file.
 */
public final class FragmentGroupReadingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button readingGroupForNewMeterBtn;

  @NonNull
  public final Button readingGroupForOldMeterBtn;

  @NonNull
  public final TextView txtdatareceive;

  /**
   * Only bind calls this, after all three views have been found.
   */
  private FragmentGroupReadingBinding(@NonNull FrameLayout rootView,
      @NonNull Button readingGroupForNewMeterBtn, @NonNull Button readingGroupForOldMeterBtn,
      @NonNull TextView txtdatareceive) {
    this.rootView = rootView;
    this.readingGroupForNewMeterBtn = readingGroupForNewMeterBtn;
    this.readingGroupForOldMeterBtn = readingGroupForOldMeterBtn;
    this.txtdatareceive = txtdatareceive;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGroupReadingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the root is left detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGroupReadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached so bind receives the layout root rather than parent; attaching
    // afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_group_reading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGroupReadingBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out and is reported by id.
    int id;
    missingId: {
      // Both buttons are checked before txtdatareceive, so when several ids are missing, the first
      // one in this sequence is the one reported.
      id = R.id.reading_group_for_new_meter_btn;
      Button readingGroupForNewMeterBtn = rootView.findViewById(id);
      if (readingGroupForNewMeterBtn == null) {
        break missingId;
      }

      id = R.id.reading_group_for_old_meter_btn;
      Button readingGroupForOldMeterBtn = rootView.findViewById(id);
      if (readingGroupForOldMeterBtn == null) {
        break missingId;
      }

      id = R.id.txtdatareceive;
      TextView txtdatareceive = rootView.findViewById(id);
      if (txtdatareceive == null) {
        break missingId;
      }

      return new FragmentGroupReadingBinding((FrameLayout) rootView, readingGroupForNewMeterBtn,
          readingGroupForOldMeterBtn, txtdatareceive);
    }
    // id keeps the value set before the failed check; getResourceName turns it into a
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

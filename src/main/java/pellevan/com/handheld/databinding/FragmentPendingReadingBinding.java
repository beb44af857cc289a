/*
 * Binds the fragment_pending_reading layout and exposes thirteen child views as typed fields:
 * radio buttons and their group, a spinner, a checkbox, an image, text fields, a button, a list
 * and a scroll view. Either inflate overload builds the tree and calls bind. bind resolves every
 * id in a fixed order and throws on the first one missing, so an instance exists only when all
 * thirteen views were found. Fields are public and final, and the private constructor is reached
 * only through bind.
 */
package pellevan.com.handheld.databinding;

import pellevan.com.handheld.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class FragmentPendingReadingBinding implements ViewBinding {
  /**
   * bind casts the root to FrameLayout, so the layout's top element must be a FrameLayout or a
   * ClassCastException is thrown.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RadioButton AeraWiseRBtn;

  @NonNull
  public final ContentLoadingProgressBar ContentLoadingProgressBar;

  @NonNull
  public final RadioButton CordiWiseRBtn;

  @NonNull
  public final Spinner DistanceSelectorSpinner;

  @NonNull
  public final CheckBox allChkbox;

  @NonNull
  public final RadioGroup fetchlistWiseRadiogroup;

  @NonNull
  public final ImageView hotspotIv;

  @NonNull
  public final AutoCompleteTextView pendingMeterNoTxt;

  @NonNull
  public final TextView pendingTextViewLat;

  @NonNull
  public final Button readSelectedBtn;

  @NonNull
  public final RecyclerView recyclerViewGridPendingMeterList;

  @NonNull
  public final TextView refreshPageTxt;

  @NonNull
  public final ScrollView scrlL;

  /**
   * Arguments are matched by position, and several share a type (the two RadioButtons, and the
   * TextViews pendingTextViewLat and refreshPageTxt), so swapping two of them in the call from
   * bind would still compile but wire the wrong views to the fields.
   */
  private FragmentPendingReadingBinding(@NonNull FrameLayout rootView,
      @NonNull RadioButton AeraWiseRBtn,
      @NonNull ContentLoadingProgressBar ContentLoadingProgressBar,
      @NonNull RadioButton CordiWiseRBtn, @NonNull Spinner DistanceSelectorSpinner,
      @NonNull CheckBox allChkbox, @NonNull RadioGroup fetchlistWiseRadiogroup,
      @NonNull ImageView hotspotIv, @NonNull AutoCompleteTextView pendingMeterNoTxt,
      @NonNull TextView pendingTextViewLat, @NonNull Button readSelectedBtn,
      @NonNull RecyclerView recyclerViewGridPendingMeterList, @NonNull TextView refreshPageTxt,
      @NonNull ScrollView scrlL) {
    this.rootView = rootView;
    this.AeraWiseRBtn = AeraWiseRBtn;
    this.ContentLoadingProgressBar = ContentLoadingProgressBar;
    this.CordiWiseRBtn = CordiWiseRBtn;
    this.DistanceSelectorSpinner = DistanceSelectorSpinner;
    this.allChkbox = allChkbox;
    this.fetchlistWiseRadiogroup = fetchlistWiseRadiogroup;
    this.hotspotIv = hotspotIv;
    this.pendingMeterNoTxt = pendingMeterNoTxt;
    this.pendingTextViewLat = pendingTextViewLat;
    this.readSelectedBtn = readSelectedBtn;
    this.recyclerViewGridPendingMeterList = recyclerViewGridPendingMeterList;
    this.refreshPageTxt = refreshPageTxt;
    this.scrlL = scrlL;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPendingReadingBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout parameters unresolved and the view unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPendingReadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the view itself; parent is still used to build
    // layout parameters, and attachment follows the flag below.
    View root = inflater.inflate(R.layout.fragment_pending_reading, parent, false);
    // Passing true with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPendingReadingBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first view that is missing.
    int id;
    // Lookups run in the order written, which is ASCII order of the id names with uppercase first;
    // that order decides which id is reported when more than one view is missing.
    missingId: {
      id = R.id.AeraWise_RBtn;
      // The typed lookup casts whatever view carries this id, so a layout element of another class
      // under the same id throws ClassCastException here instead of reaching the null check.
      RadioButton AeraWiseRBtn = rootView.findViewById(id);
      if (AeraWiseRBtn == null) {
        break missingId;
      }

      id = R.id.ContentLoadingProgressBar;
      ContentLoadingProgressBar ContentLoadingProgressBar = rootView.findViewById(id);
      if (ContentLoadingProgressBar == null) {
        break missingId;
      }

      id = R.id.CordiWise_RBtn;
      RadioButton CordiWiseRBtn = rootView.findViewById(id);
      if (CordiWiseRBtn == null) {
        break missingId;
      }

      id = R.id.DistanceSelector_spinner;
      Spinner DistanceSelectorSpinner = rootView.findViewById(id);
      if (DistanceSelectorSpinner == null) {
        break missingId;
      }

      id = R.id.all_chkbox;
      CheckBox allChkbox = rootView.findViewById(id);
      if (allChkbox == null) {
        break missingId;
      }

      id = R.id.fetchlistWise_radiogroup;
      RadioGroup fetchlistWiseRadiogroup = rootView.findViewById(id);
      if (fetchlistWiseRadiogroup == null) {
        break missingId;
      }

      id = R.id.hotspot_iv;
      ImageView hotspotIv = rootView.findViewById(id);
      if (hotspotIv == null) {
        break missingId;
      }

      id = R.id.pending_meter_no_txt;
      AutoCompleteTextView pendingMeterNoTxt = rootView.findViewById(id);
      if (pendingMeterNoTxt == null) {
        break missingId;
      }

      id = R.id.pending_textView_lat;
      TextView pendingTextViewLat = rootView.findViewById(id);
      if (pendingTextViewLat == null) {
        break missingId;
      }

      id = R.id.read_selected_btn;
      Button readSelectedBtn = rootView.findViewById(id);
      if (readSelectedBtn == null) {
        break missingId;
      }

      id = R.id.recycler_view_grid_pending_meter_list;
      RecyclerView recyclerViewGridPendingMeterList = rootView.findViewById(id);
      if (recyclerViewGridPendingMeterList == null) {
        break missingId;
      }

      id = R.id.refresh_page_txt;
      TextView refreshPageTxt = rootView.findViewById(id);
      if (refreshPageTxt == null) {
        break missingId;
      }

      // Example: if the first twelve lookups succeed and scrl_L is absent, id still holds
      // R.id.scrl_L when the break fires, so the exception names scrl_L.
      id = R.id.scrl_L;
      ScrollView scrlL = rootView.findViewById(id);
      if (scrlL == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned non-null views, which is what lets every
      // field be marked NonNull.
      return new FragmentPendingReadingBinding((FrameLayout) rootView, AeraWiseRBtn,
          ContentLoadingProgressBar, CordiWiseRBtn, DistanceSelectorSpinner, allChkbox,
          fetchlistWiseRadiogroup, hotspotIv, pendingMeterNoTxt, pendingTextViewLat, readSelectedBtn,
          recyclerViewGridPendingMeterList, refreshPageTxt, scrlL);
    }
    // getResourceName turns the failing id into its package:type/entry form so the message shows a
    // readable id name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

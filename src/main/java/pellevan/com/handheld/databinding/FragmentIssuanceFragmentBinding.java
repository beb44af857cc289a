/*
 * Binds the fragment_issuance_fragment layout, giving typed access to its 23 children under a
 * FrameLayout root: an AutoCompleteTextView, two EditTexts, eight RadioButtons, three RadioGroups,
 * five Buttons, a ScrollView and three TextViews. inflate builds the tree and passes it to bind,
 * which looks up each child by id in a fixed order and forwards the results to the private
 * constructor. Fields are final and set once, so every read returns the view found at bind time.
 */
package pellevan.com.handheld.databinding;

import pellevan.com.handheld.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

/**
 * A view binding class for your fragment_issuance_fragment.xml file.
 */
public final class FragmentIssuanceFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AutoCompleteTextView autotextMeterList;

  @NonNull
  public final Button backBtn;

  @NonNull
  public final EditText frequencyEdtv;

  @NonNull
  public final EditText netidEdtv;

  /**
   * RadioButtons and RadioGroups are separate fields. bind checks only that each id exists under
   * the root, not which group contains which button, so any grouping comes from the layout itself.
   */
  @NonNull
  public final RadioButton radioBtnEntrust;

  @NonNull
  public final RadioButton radioBtnNew;

  @NonNull
  public final RadioButton radioBtnOld;

  @NonNull
  public final RadioButton radioBtnRealtime;

  /**
   * Fields follow the alphabetical order of their ids, so speed10 and speed12 come before speed8
   * and speed9; do not read the declaration order as numeric.
   */
  @NonNull
  public final RadioButton radioBtnSpeed10;

  @NonNull
  public final RadioButton radioBtnSpeed12;

  @NonNull
  public final RadioButton radioBtnSpeed8;

  @NonNull
  public final RadioButton radioBtnSpeed9;

  @NonNull
  public final RadioGroup radioGroupMetertype;

  @NonNull
  public final RadioGroup radioGroupSpeed;

  @NonNull
  public final RadioGroup radiogroupReadingType;

  @NonNull
  public final Button readGroupBtn;

  @NonNull
  public final Button readIndividualBtn;

  @NonNull
  public final ScrollView scrollLayot;

  @NonNull
  public final Button showMeterlistBtn;

  @NonNull
  public final Button showPendingBtn;

  @NonNull
  public final TextView textViewDCU;

  @NonNull
  public final TextView textViewLat;

  @NonNull
  public final TextView timerTxt;

  /**
   * Eight RadioButton and five Button parameters sit next to each other. Swapping two arguments in
   * the call from bind would still compile but would bind a field to the wrong view, so keep that
   * call and this list in the same order.
   */
  private FragmentIssuanceFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull AutoCompleteTextView autotextMeterList, @NonNull Button backBtn,
      @NonNull EditText frequencyEdtv, @NonNull EditText netidEdtv,
      @NonNull RadioButton radioBtnEntrust, @NonNull RadioButton radioBtnNew,
      @NonNull RadioButton radioBtnOld, @NonNull RadioButton radioBtnRealtime,
      @NonNull RadioButton radioBtnSpeed10, @NonNull RadioButton radioBtnSpeed12,
      @NonNull RadioButton radioBtnSpeed8, @NonNull RadioButton radioBtnSpeed9,
      @NonNull RadioGroup radioGroupMetertype, @NonNull RadioGroup radioGroupSpeed,
      @NonNull RadioGroup radiogroupReadingType, @NonNull Button readGroupBtn,
      @NonNull Button readIndividualBtn, @NonNull ScrollView scrollLayot,
      @NonNull Button showMeterlistBtn, @NonNull Button showPendingBtn,
      @NonNull TextView textViewDCU, @NonNull TextView textViewLat, @NonNull TextView timerTxt) {
    this.rootView = rootView;
    this.autotextMeterList = autotextMeterList;
    this.backBtn = backBtn;
    this.frequencyEdtv = frequencyEdtv;
    this.netidEdtv = netidEdtv;
    this.radioBtnEntrust = radioBtnEntrust;
    this.radioBtnNew = radioBtnNew;
    this.radioBtnOld = radioBtnOld;
    this.radioBtnRealtime = radioBtnRealtime;
    this.radioBtnSpeed10 = radioBtnSpeed10;
    this.radioBtnSpeed12 = radioBtnSpeed12;
    this.radioBtnSpeed8 = radioBtnSpeed8;
    this.radioBtnSpeed9 = radioBtnSpeed9;
    this.radioGroupMetertype = radioGroupMetertype;
    this.radioGroupSpeed = radioGroupSpeed;
    this.radiogroupReadingType = radiogroupReadingType;
    this.readGroupBtn = readGroupBtn;
    this.readIndividualBtn = readIndividualBtn;
    this.scrollLayot = scrollLayot;
    this.showMeterlistBtn = showMeterlistBtn;
    this.showPendingBtn = showPendingBtn;
    this.textViewDCU = textViewDCU;
    this.textViewLat = textViewLat;
    this.timerTxt = timerTxt;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIssuanceFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout parameters are not resolved against any container, and
    // the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIssuanceFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned View is the layout root; with true, LayoutInflater
    // would return parent, which bind would then treat as the root.
    View root = inflater.inflate(R.layout.fragment_issuance_fragment, parent, false);
    if (attachToParent) {
      // parent must be non-null here; adding after inflation keeps root as the value passed to
      // bind.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIssuanceFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out and is reported by id.
    int id;
    missingId: {
      // id is assigned before each findViewById so that after any break it names the failing
      // lookup; moving an assignment below its lookup would report the previous view instead.
      id = R.id.autotext_meter_list;
      AutoCompleteTextView autotextMeterList = rootView.findViewById(id);
      if (autotextMeterList == null) {
        break missingId;
      }

      // back_btn, scroll_layot and textView_lat also appear in the DCU task id layout; the search
      // is limited to rootView's subtree, so these matches are this layout's own views.
      id = R.id.back_btn;
      Button backBtn = rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.frequency_edtv;
      EditText frequencyEdtv = rootView.findViewById(id);
      if (frequencyEdtv == null) {
        break missingId;
      }

      id = R.id.netid_edtv;
      EditText netidEdtv = rootView.findViewById(id);
      if (netidEdtv == null) {
        break missingId;
      }

      id = R.id.radio_btn_entrust;
      RadioButton radioBtnEntrust = rootView.findViewById(id);
      if (radioBtnEntrust == null) {
        break missingId;
      }

      id = R.id.radio_btn_new;
      RadioButton radioBtnNew = rootView.findViewById(id);
      if (radioBtnNew == null) {
        break missingId;
      }

      id = R.id.radio_btn_old;
      RadioButton radioBtnOld = rootView.findViewById(id);
      if (radioBtnOld == null) {
        break missingId;
      }

      id = R.id.radio_btn_realtime;
      RadioButton radioBtnRealtime = rootView.findViewById(id);
      if (radioBtnRealtime == null) {
        break missingId;
      }

      id = R.id.radio_btn_speed10;
      RadioButton radioBtnSpeed10 = rootView.findViewById(id);
      if (radioBtnSpeed10 == null) {
        break missingId;
      }

      id = R.id.radio_btn_speed12;
      RadioButton radioBtnSpeed12 = rootView.findViewById(id);
      if (radioBtnSpeed12 == null) {
        break missingId;
      }

      id = R.id.radio_btn_speed8;
      RadioButton radioBtnSpeed8 = rootView.findViewById(id);
      if (radioBtnSpeed8 == null) {
        break missingId;
      }

      id = R.id.radio_btn_speed9;
      RadioButton radioBtnSpeed9 = rootView.findViewById(id);
      if (radioBtnSpeed9 == null) {
        break missingId;
      }

      // Group lookups come after all RadioButton lookups, so a missing group is reported only if
      // every RadioButton above was found.
      id = R.id.radio_group_metertype;
      RadioGroup radioGroupMetertype = rootView.findViewById(id);
      if (radioGroupMetertype == null) {
        break missingId;
      }

      id = R.id.radio_group_speed;
      RadioGroup radioGroupSpeed = rootView.findViewById(id);
      if (radioGroupSpeed == null) {
        break missingId;
      }

      id = R.id.radiogroup_reading_type;
      RadioGroup radiogroupReadingType = rootView.findViewById(id);
      if (radiogroupReadingType == null) {
        break missingId;
      }

      id = R.id.read_group_btn;
      Button readGroupBtn = rootView.findViewById(id);
      if (readGroupBtn == null) {
        break missingId;
      }

      id = R.id.read_individual_btn;
      Button readIndividualBtn = rootView.findViewById(id);
      if (readIndividualBtn == null) {
        break missingId;
      }

      id = R.id.scroll_layot;
      ScrollView scrollLayot = rootView.findViewById(id);
      if (scrollLayot == null) {
        break missingId;
      }

      id = R.id.show_meterlist_btn;
      Button showMeterlistBtn = rootView.findViewById(id);
      if (showMeterlistBtn == null) {
        break missingId;
      }

      id = R.id.show_pending_btn;
      Button showPendingBtn = rootView.findViewById(id);
      if (showPendingBtn == null) {
        break missingId;
      }

      id = R.id.textView_DCU;
      TextView textViewDCU = rootView.findViewById(id);
      if (textViewDCU == null) {
        break missingId;
      }

      id = R.id.textView_lat;
      TextView textViewLat = rootView.findViewById(id);
      if (textViewLat == null) {
        break missingId;
      }

      id = R.id.timer_txt;
      TextView timerTxt = rootView.findViewById(id);
      if (timerTxt == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException after all 23
      // lookups have succeeded.
      return new FragmentIssuanceFragmentBinding((FrameLayout) rootView, autotextMeterList, backBtn,
          frequencyEdtv, netidEdtv, radioBtnEntrust, radioBtnNew, radioBtnOld, radioBtnRealtime,
          radioBtnSpeed10, radioBtnSpeed12, radioBtnSpeed8, radioBtnSpeed9, radioGroupMetertype,
          radioGroupSpeed, radiogroupReadingType, readGroupBtn, readIndividualBtn, scrollLayot,
          showMeterlistBtn, showPendingBtn, textViewDCU, textViewLat, timerTxt);
    }
    // Example: a layout missing only timer_txt passes 22 checks and reports timer_txt. A layout
    // missing both netid_edtv and timer_txt reports only netid_edtv, the fourth lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

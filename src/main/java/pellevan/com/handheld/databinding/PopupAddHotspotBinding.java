/*
 * Exposes fourteen child views of the popup_add_hotspot layout under a RelativeLayout root. They
 * are three Buttons, two RadioButtons, a RadioGroup, an EditText, a CheckBox, an ImageView, two
 * LinearLayouts, a RecyclerView, an AutoCompleteTextView and a Spinner. bind looks them up in the
 * same order the constructor takes them and stops at the first missing id. Either inflate overload
 * therefore yields a binding with every field set, or an exception. The instance only holds
 * references, and reading or changing the widgets is left to its owner.
 */
package pellevan.com.handheld.databinding;

import pellevan.com.handheld.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class PopupAddHotspotBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Field names follow their ids with underscores removed and the next letter capitalised; for
   * example, Add_btn becomes AddBtn and cross_IV becomes crossIV.
   */
  @NonNull
  public final Button AddBtn;

  @NonNull
  public final Button AddsiteBtn;

  @NonNull
  public final RadioButton HotspotAeraWiseRBtn;

  @NonNull
  public final RadioButton HotspotCordiWiseRBtn;

  @NonNull
  public final EditText HotspotNameEdtv;

  @NonNull
  public final RadioGroup HotspotWiseRadiogroup;

  @NonNull
  public final CheckBox allChkbox;

  @NonNull
  public final Button backBtn;

  @NonNull
  public final ImageView crossIV;

  @NonNull
  public final LinearLayout hotspotAddLl;

  @NonNull
  public final LinearLayout hotspotListLl;

  @NonNull
  public final RecyclerView recyclerViewReadingHotspot;

  /**
   * This field is typed as AutoCompleteTextView. If the view with id spin_area_list is of an
   * unrelated class, the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final AutoCompleteTextView spinAreaList;

  @NonNull
  public final Spinner spinGroupList;

  /**
   * The constructor takes fifteen parameters in the order bind collects them. Adding a view means
   * changing the field list, this signature and bind together.
   */
  private PopupAddHotspotBinding(@NonNull RelativeLayout rootView, @NonNull Button AddBtn,
      @NonNull Button AddsiteBtn, @NonNull RadioButton HotspotAeraWiseRBtn,
      @NonNull RadioButton HotspotCordiWiseRBtn, @NonNull EditText HotspotNameEdtv,
      @NonNull RadioGroup HotspotWiseRadiogroup, @NonNull CheckBox allChkbox,
      @NonNull Button backBtn, @NonNull ImageView crossIV, @NonNull LinearLayout hotspotAddLl,
      @NonNull LinearLayout hotspotListLl, @NonNull RecyclerView recyclerViewReadingHotspot,
      @NonNull AutoCompleteTextView spinAreaList, @NonNull Spinner spinGroupList) {
    this.rootView = rootView;
    this.AddBtn = AddBtn;
    this.AddsiteBtn = AddsiteBtn;
    this.HotspotAeraWiseRBtn = HotspotAeraWiseRBtn;
    this.HotspotCordiWiseRBtn = HotspotCordiWiseRBtn;
    this.HotspotNameEdtv = HotspotNameEdtv;
    this.HotspotWiseRadiogroup = HotspotWiseRadiogroup;
    this.allChkbox = allChkbox;
    this.backBtn = backBtn;
    this.crossIV = crossIV;
    this.hotspotAddLl = hotspotAddLl;
    this.hotspotListLl = hotspotListLl;
    this.recyclerViewReadingHotspot = recyclerViewReadingHotspot;
    this.spinAreaList = spinAreaList;
    this.spinGroupList = spinGroupList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupAddHotspotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupAddHotspotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflated root is returned and can be passed straight to bind.
    View root = inflater.inflate(R.layout.popup_add_hotspot, parent, false);
    if (attachToParent) {
      // This needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupAddHotspotBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.Add_btn;
      // Lookups follow field order, so when several ids are missing the message names the
      // earliest, Add_btn ahead of all others.
      Button AddBtn = rootView.findViewById(id);
      if (AddBtn == null) {
        break missingId;
      }

      id = R.id.Addsite_btn;
      Button AddsiteBtn = rootView.findViewById(id);
      if (AddsiteBtn == null) {
        break missingId;
      }

      id = R.id.HotspotAeraWise_RBtn;
      RadioButton HotspotAeraWiseRBtn = rootView.findViewById(id);
      if (HotspotAeraWiseRBtn == null) {
        break missingId;
      }

      id = R.id.HotspotCordiWise_RBtn;
      RadioButton HotspotCordiWiseRBtn = rootView.findViewById(id);
      if (HotspotCordiWiseRBtn == null) {
        break missingId;
      }

      id = R.id.HotspotName_edtv;
      EditText HotspotNameEdtv = rootView.findViewById(id);
      if (HotspotNameEdtv == null) {
        break missingId;
      }

      id = R.id.HotspotWise_radiogroup;
      RadioGroup HotspotWiseRadiogroup = rootView.findViewById(id);
      if (HotspotWiseRadiogroup == null) {
        break missingId;
      }

      id = R.id.all_chkbox;
      CheckBox allChkbox = rootView.findViewById(id);
      if (allChkbox == null) {
        break missingId;
      }

      id = R.id.back_btn;
      // back_btn also appears in other layouts. The search is limited to rootView's subtree, so
      // only this popup's view with that id can be returned.
      Button backBtn = rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.cross_IV;
      ImageView crossIV = rootView.findViewById(id);
      if (crossIV == null) {
        break missingId;
      }

      id = R.id.hotspot_add_ll;
      LinearLayout hotspotAddLl = rootView.findViewById(id);
      if (hotspotAddLl == null) {
        break missingId;
      }

      id = R.id.hotspot_list_ll;
      LinearLayout hotspotListLl = rootView.findViewById(id);
      if (hotspotListLl == null) {
        break missingId;
      }

      id = R.id.recycler_view_reading_hotspot;
      RecyclerView recyclerViewReadingHotspot = rootView.findViewById(id);
      if (recyclerViewReadingHotspot == null) {
        break missingId;
      }

      id = R.id.spin_area_list;
      AutoCompleteTextView spinAreaList = rootView.findViewById(id);
      if (spinAreaList == null) {
        break missingId;
      }

      id = R.id.spin_group_list;
      Spinner spinGroupList = rootView.findViewById(id);
      if (spinGroupList == null) {
        break missingId;
      }

      // This is reached after all fourteen lookups succeed. The cast is the last point that can
      // fail, with a ClassCastException.
      return new PopupAddHotspotBinding((RelativeLayout) rootView, AddBtn, AddsiteBtn,
          HotspotAeraWiseRBtn, HotspotCordiWiseRBtn, HotspotNameEdtv, HotspotWiseRadiogroup,
          allChkbox, backBtn, crossIV, hotspotAddLl, hotspotListLl, recyclerViewReadingHotspot,
          spinAreaList, spinGroupList);
    }
    // Example: with every view present except spin_group_list, thirteen checks pass and the last
    // one breaks with id holding spin_group_list's id. The NullPointerException text then ends
    // with id/spin_group_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

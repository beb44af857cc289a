/*
 * Wraps the views of the fragment_d_c_u__data_by_taskid layout in one object so a fragment can
 * reach its nine children as typed, non-null fields. Either inflate overload builds the view tree
 * and passes it to bind, which resolves every child by id, casts the root to FrameLayout and hands
 * all ten references to the private constructor. The fields are final, so one instance always
 * describes the same tree, and getRoot returns that root for display. A layout lacking any listed
 * id makes bind throw rather than return a partly filled object.
 */
package pellevan.com.handheld.databinding;

import pellevan.com.handheld.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * A view binding class for your fragment_d_c_u__data_by_taskid.xml file.
 */
public final class FragmentDCUDataByTaskidBinding implements ViewBinding {
  /**
   * Kept as FrameLayout because bind casts the root to that type, which lets getRoot narrow the
   * View return type declared by ViewBinding.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button SendDataBtn;

  @NonNull
  public final Button backBtn;

  @NonNull
  public final Button getDataBtn;

  @NonNull
  public final TextView receivedatatxt;

  @NonNull
  public final RecyclerView recyclerViewGridMeterList;

  @NonNull
  public final ScrollView scrollLayot;

  @NonNull
  public final EditText taskidEdittext;

  @NonNull
  public final TextView textViewLat;

  @NonNull
  public final TextView totalTxt;

  /**
   * Private, so bind is the only source of instances, and bind has already checked each argument
   * for null.
   */
  private FragmentDCUDataByTaskidBinding(@NonNull FrameLayout rootView,
      @NonNull Button SendDataBtn, @NonNull Button backBtn, @NonNull Button getDataBtn,
      @NonNull TextView receivedatatxt, @NonNull RecyclerView recyclerViewGridMeterList,
      @NonNull ScrollView scrollLayot, @NonNull EditText taskidEdittext,
      @NonNull TextView textViewLat, @NonNull TextView totalTxt) {
    this.rootView = rootView;
    this.SendDataBtn = SendDataBtn;
    this.backBtn = backBtn;
    this.getDataBtn = getDataBtn;
    this.receivedatatxt = receivedatatxt;
    this.recyclerViewGridMeterList = recyclerViewGridMeterList;
    this.scrollLayot = scrollLayot;
    this.taskidEdittext = taskidEdittext;
    this.textViewLat = textViewLat;
    this.totalTxt = totalTxt;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDCUDataByTaskidBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no container to resolve its layout parameters against, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDCUDataByTaskidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because LayoutInflater returns the parent instead of the
    // inflated view when attaching, and bind needs the layout's own root; parent still supplies
    // the layout parameters.
    View root = inflater.inflate(R.layout.fragment_d_c_u__data_by_taskid, parent, false);
    if (attachToParent) {
      // Attaching by hand keeps root as the value passed to bind; parent must be non-null whenever
      // attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDCUDataByTaskidBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out and is reported by id.
    int id;
    missingId: {
      id = R.id.Send_Data_btn;
      Button SendDataBtn = rootView.findViewById(id);
      if (SendDataBtn == null) {
        break missingId;
      }

      // back_btn, scroll_layot and textView_lat are also used by the issuance layout; findViewById
      // searches only rootView and its descendants, so each match comes from this tree.
      id = R.id.back_btn;
      Button backBtn = rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.get_data_btn;
      Button getDataBtn = rootView.findViewById(id);
      if (getDataBtn == null) {
        break missingId;
      }

      id = R.id.receivedatatxt;
      TextView receivedatatxt = rootView.findViewById(id);
      if (receivedatatxt == null) {
        break missingId;
      }

      id = R.id.recycler_view_grid_meter_list;
      RecyclerView recyclerViewGridMeterList = rootView.findViewById(id);
      if (recyclerViewGridMeterList == null) {
        break missingId;
      }

      id = R.id.scroll_layot;
      ScrollView scrollLayot = rootView.findViewById(id);
      if (scrollLayot == null) {
        break missingId;
      }

      id = R.id.taskid_edittext;
      EditText taskidEdittext = rootView.findViewById(id);
      if (taskidEdittext == null) {
        break missingId;
      }

      id = R.id.textView_lat;
      TextView textViewLat = rootView.findViewById(id);
      if (textViewLat == null) {
        break missingId;
      }

      id = R.id.total_txt;
      TextView totalTxt = rootView.findViewById(id);
      if (totalTxt == null) {
        break missingId;
      }

      return new FragmentDCUDataByTaskidBinding((FrameLayout) rootView, SendDataBtn, backBtn,
          getDataBtn, receivedatatxt, recyclerViewGridMeterList, scrollLayot, taskidEdittext,
          textViewLat, totalTxt);
    }
    // Reached only through a break, so id still holds the failed lookup. For example, a layout
    // missing only total_txt passes eight checks, and the message carries the full resource name
    // of total_txt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

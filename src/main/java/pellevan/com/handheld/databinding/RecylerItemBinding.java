/*
 * Binds the recyler_item layout, whose RelativeLayout root holds thirteen TextViews and one
 * CardView, each kept in a public final field named after its id. inflate builds the tree and
 * passes it to bind. bind performs fourteen findViewById searches in a fixed order, the TextViews
 * first and card_view last, and stops at the first miss. Holding the returned object lets callers
 * write into these views repeatedly without searching the tree again. Field names begin with an
 * upper-case letter because they follow the ids as written, for example R.id.RSSI becomes the
 * field RSSI.
 */
package pellevan.com.handheld.databinding;

import pellevan.com.handheld.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class RecylerItemBinding implements ViewBinding {
  /**
   * The RelativeLayout root of the item, returned by getRoot. The other fields are all descendants
   * of it or the root itself.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView Analysis;

  @NonNull
  public final TextView Battery;

  @NonNull
  public final TextView CommType;

  @NonNull
  public final TextView CommunicationAddres;

  @NonNull
  public final TextView DataSt;

  @NonNull
  public final TextView Date;

  @NonNull
  public final TextView DeviceCode;

  @NonNull
  public final TextView FreezeDate;

  @NonNull
  public final TextView GasVolume;

  @NonNull
  public final TextView MeterRTC;

  @NonNull
  public final TextView NetID;

  @NonNull
  public final TextView RSSI;

  @NonNull
  public final TextView State;

  /**
   * The only field not in upper-case form, because its id card_view is converted to camel case.
   */
  @NonNull
  public final CardView cardView;

  /**
   * Parameters are stored in the same order they are looked up in bind. Every argument has been
   * confirmed non-null before this private constructor runs.
   */
  private RecylerItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView Analysis,
      @NonNull TextView Battery, @NonNull TextView CommType,
      @NonNull TextView CommunicationAddres, @NonNull TextView DataSt, @NonNull TextView Date,
      @NonNull TextView DeviceCode, @NonNull TextView FreezeDate, @NonNull TextView GasVolume,
      @NonNull TextView MeterRTC, @NonNull TextView NetID, @NonNull TextView RSSI,
      @NonNull TextView State, @NonNull CardView cardView) {
    this.rootView = rootView;
    this.Analysis = Analysis;
    this.Battery = Battery;
    this.CommType = CommType;
    this.CommunicationAddres = CommunicationAddres;
    this.DataSt = DataSt;
    this.Date = Date;
    this.DeviceCode = DeviceCode;
    this.FreezeDate = FreezeDate;
    this.GasVolume = GasVolume;
    this.MeterRTC = MeterRTC;
    this.NetID = NetID;
    this.RSSI = RSSI;
    this.State = State;
    this.cardView = cardView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecylerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate with a null parent and attachToParent set to false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecylerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot true, the inflater would return parent instead of the new view. Keeping it
    // false gives bind the item root, while a non-null parent still supplies LayoutParams.
    View root = inflater.inflate(R.layout.recyler_item, parent, false);
    // When attachToParent is true, parent cannot be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecylerItemBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
      // Each step sets id before searching, so a break always leaves id pointing at the view that
      // was not found.
      id = R.id.Analysis;
      TextView Analysis = rootView.findViewById(id);
      if (Analysis == null) {
        break missingId;
      }

      id = R.id.Battery;
      TextView Battery = rootView.findViewById(id);
      if (Battery == null) {
        break missingId;
      }

      id = R.id.CommType;
      TextView CommType = rootView.findViewById(id);
      if (CommType == null) {
        break missingId;
      }

      id = R.id.CommunicationAddres;
      TextView CommunicationAddres = rootView.findViewById(id);
      if (CommunicationAddres == null) {
        break missingId;
      }

      id = R.id.DataSt;
      TextView DataSt = rootView.findViewById(id);
      if (DataSt == null) {
        break missingId;
      }

      // The local named Date is an ordinary TextView variable. Nothing in this file imports a Date
      // type, so the name causes no conflict.
      id = R.id.Date;
      TextView Date = rootView.findViewById(id);
      if (Date == null) {
        break missingId;
      }

      id = R.id.DeviceCode;
      TextView DeviceCode = rootView.findViewById(id);
      if (DeviceCode == null) {
        break missingId;
      }

      id = R.id.FreezeDate;
      TextView FreezeDate = rootView.findViewById(id);
      if (FreezeDate == null) {
        break missingId;
      }

      id = R.id.GasVolume;
      TextView GasVolume = rootView.findViewById(id);
      if (GasVolume == null) {
        break missingId;
      }

      id = R.id.MeterRTC;
      TextView MeterRTC = rootView.findViewById(id);
      if (MeterRTC == null) {
        break missingId;
      }

      id = R.id.NetID;
      TextView NetID = rootView.findViewById(id);
      if (NetID == null) {
        break missingId;
      }

      id = R.id.RSSI;
      TextView RSSI = rootView.findViewById(id);
      if (RSSI == null) {
        break missingId;
      }

      id = R.id.State;
      TextView State = rootView.findViewById(id);
      if (State == null) {
        break missingId;
      }

      // card_view is checked last. If both Battery and card_view are missing, the message reports
      // Battery, because its lookup runs earlier.
      id = R.id.card_view;
      CardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      // Built only after all fourteen lookups succeed. A root that is not a RelativeLayout throws
      // ClassCastException at this cast.
      return new RecylerItemBinding((RelativeLayout) rootView, Analysis, Battery, CommType,
          CommunicationAddres, DataSt, Date, DeviceCode, FreezeDate, GasVolume, MeterRTC, NetID,
          RSSI, State, cardView);
    }
    // Converts the failing numeric id into its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Turns a view tree inflated from the activity_repair layout into one object with typed references
 * to 30 of its views (8 EditText, 9 Button, 12 TextView and a ScrollView) plus the RelativeLayout
 * root. Both inflate overloads build the tree and hand it to bind. bind looks up each id in a
 * fixed order and then either calls the private constructor with every view it found or throws,
 * naming the first id it could not find. Every field is final, so a binding stays tied to the one
 * tree it was built from, and a new tree needs a new inflate or bind call.
 */
package pellevan.com.handheld.databinding;

import pellevan.com.handheld.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class ActivityRepairBinding implements ViewBinding {
  /**
   * Kept private and handed out only through getRoot, which exposes it as a RelativeLayout rather
   * than a plain View; the cast in bind guarantees that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText Module;

  @NonNull
  public final EditText Network;

  @NonNull
  public final EditText Physical;

  @NonNull
  public final Button RTC;

  @NonNull
  public final EditText RTCText;

  @NonNull
  public final Button all;

  @NonNull
  public final Button clear;

  @NonNull
  public final Button connect;

  @NonNull
  public final TextView connectL;

  @NonNull
  public final TextView connectR;

  @NonNull
  public final TextView datastr;

  @NonNull
  public final TextView devIv;

  @NonNull
  public final EditText frequency;

  @NonNull
  public final Button getBtn;

  @NonNull
  public final Button indication;

  @NonNull
  public final EditText indicationText;

  @NonNull
  public final EditText meterNo;

  @NonNull
  public final Button moduleState;

  @NonNull
  public final TextView number;

  @NonNull
  public final Button saomiao;

  /**
   * bind looks every view up from the root, not from this ScrollView, so moving a view into or out
   * of it in the layout does not change how the view is bound.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final Button set;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text3;

  @NonNull
  public final TextView text4;

  @NonNull
  public final TextView text5;

  @NonNull
  public final TextView text6;

  @NonNull
  public final TextView text7;

  @NonNull
  public final TextView text8;

  @NonNull
  public final EditText version;

  /**
   * Private, so instances come only from bind, which passes 31 views it has already null-checked.
   * Adding a view to this binding means extending this parameter list, the fields and the lookup
   * chain in bind together, in matching order.
   */
  private ActivityRepairBinding(@NonNull RelativeLayout rootView, @NonNull EditText Module,
      @NonNull EditText Network, @NonNull EditText Physical, @NonNull Button RTC,
      @NonNull EditText RTCText, @NonNull Button all, @NonNull Button clear,
      @NonNull Button connect, @NonNull TextView connectL, @NonNull TextView connectR,
      @NonNull TextView datastr, @NonNull TextView devIv, @NonNull EditText frequency,
      @NonNull Button getBtn, @NonNull Button indication, @NonNull EditText indicationText,
      @NonNull EditText meterNo, @NonNull Button moduleState, @NonNull TextView number,
      @NonNull Button saomiao, @NonNull ScrollView scrollView, @NonNull Button set,
      @NonNull TextView text2, @NonNull TextView text3, @NonNull TextView text4,
      @NonNull TextView text5, @NonNull TextView text6, @NonNull TextView text7,
      @NonNull TextView text8, @NonNull EditText version) {
    this.rootView = rootView;
    this.Module = Module;
    this.Network = Network;
    this.Physical = Physical;
    this.RTC = RTC;
    this.RTCText = RTCText;
    this.all = all;
    this.clear = clear;
    this.connect = connect;
    this.connectL = connectL;
    this.connectR = connectR;
    this.datastr = datastr;
    this.devIv = devIv;
    this.frequency = frequency;
    this.getBtn = getBtn;
    this.indication = indication;
    this.indicationText = indicationText;
    this.meterNo = meterNo;
    this.moduleState = moduleState;
    this.number = number;
    this.saomiao = saomiao;
    this.scrollView = scrollView;
    this.set = set;
    this.text2 = text2;
    this.text3 = text3;
    this.text4 = text4;
    this.text5 = text5;
    this.text6 = text6;
    this.text7 = text7;
    this.text8 = text8;
    this.version = version;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same root instance bind received; its type narrows the View that ViewBinding
    // declares.
    return rootView;
  }

  @NonNull
  public static ActivityRepairBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the returned root is detached, and LayoutInflater drops
    // the root's layout_ attributes because it has no parent to build LayoutParams from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRepairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and attaches by hand afterwards. Inflating with
    // attach would return the parent instead of the layout's root, and bind would get the wrong
    // view. parent is still passed so that the root gets LayoutParams generated by it.
    View root = inflater.inflate(R.layout.activity_repair, parent, false);
    if (attachToParent) {
      // parent is marked @Nullable but is dereferenced here, so a caller passing attachToParent
      // true must also pass a non-null parent, or this line throws NullPointerException.
      parent.addView(root);
    }
    // bind runs after attaching, so if a required view is missing, the root is already in parent
    // when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ActivityRepairBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      // Each search walks the root and its descendants in this fixed order, so when several views
      // are absent, only the first one in this order is reported. For example, with no meter_no
      // view, the checks from Module through indication_text pass, meterNo comes back null, id
      // still holds R.id.meter_no, and the error names that id.
      id = R.id.Module;
      EditText Module = rootView.findViewById(id);
      if (Module == null) {
        break missingId;
      }

      id = R.id.Network;
      EditText Network = rootView.findViewById(id);
      if (Network == null) {
        break missingId;
      }

      id = R.id.Physical;
      EditText Physical = rootView.findViewById(id);
      if (Physical == null) {
        break missingId;
      }

      id = R.id.RTC;
      Button RTC = rootView.findViewById(id);
      if (RTC == null) {
        break missingId;
      }

      id = R.id.RTC_text;
      EditText RTCText = rootView.findViewById(id);
      if (RTCText == null) {
        break missingId;
      }

      id = R.id.all;
      Button all = rootView.findViewById(id);
      if (all == null) {
        break missingId;
      }

      id = R.id.clear;
      Button clear = rootView.findViewById(id);
      if (clear == null) {
        break missingId;
      }

      id = R.id.connect;
      Button connect = rootView.findViewById(id);
      if (connect == null) {
        break missingId;
      }

      id = R.id.connect_l;
      TextView connectL = rootView.findViewById(id);
      if (connectL == null) {
        break missingId;
      }

      id = R.id.connect_r;
      TextView connectR = rootView.findViewById(id);
      if (connectR == null) {
        break missingId;
      }

      id = R.id.datastr;
      TextView datastr = rootView.findViewById(id);
      if (datastr == null) {
        break missingId;
      }

      id = R.id.dev_iv;
      TextView devIv = rootView.findViewById(id);
      if (devIv == null) {
        break missingId;
      }

      id = R.id.frequency;
      EditText frequency = rootView.findViewById(id);
      if (frequency == null) {
        break missingId;
      }

      id = R.id.get_btn;
      Button getBtn = rootView.findViewById(id);
      if (getBtn == null) {
        break missingId;
      }

      id = R.id.indication;
      Button indication = rootView.findViewById(id);
      if (indication == null) {
        break missingId;
      }

      id = R.id.indication_text;
      EditText indicationText = rootView.findViewById(id);
      if (indicationText == null) {
        break missingId;
      }

      id = R.id.meter_no;
      EditText meterNo = rootView.findViewById(id);
      if (meterNo == null) {
        break missingId;
      }

      id = R.id.module_state;
      Button moduleState = rootView.findViewById(id);
      if (moduleState == null) {
        break missingId;
      }

      id = R.id.number;
      TextView number = rootView.findViewById(id);
      if (number == null) {
        break missingId;
      }

      id = R.id.saomiao;
      Button saomiao = rootView.findViewById(id);
      if (saomiao == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.set;
      Button set = rootView.findViewById(id);
      if (set == null) {
        break missingId;
      }

      id = R.id.text2;
      TextView text2 = rootView.findViewById(id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.text3;
      TextView text3 = rootView.findViewById(id);
      if (text3 == null) {
        break missingId;
      }

      id = R.id.text4;
      TextView text4 = rootView.findViewById(id);
      if (text4 == null) {
        break missingId;
      }

      id = R.id.text5;
      TextView text5 = rootView.findViewById(id);
      if (text5 == null) {
        break missingId;
      }

      id = R.id.text6;
      TextView text6 = rootView.findViewById(id);
      if (text6 == null) {
        break missingId;
      }

      id = R.id.text7;
      TextView text7 = rootView.findViewById(id);
      if (text7 == null) {
        break missingId;
      }

      id = R.id.text8;
      TextView text8 = rootView.findViewById(id);
      if (text8 == null) {
        break missingId;
      }

      id = R.id.version;
      EditText version = rootView.findViewById(id);
      if (version == null) {
        break missingId;
      }

      // Reached only when all 30 lookups succeed. The cast requires the layout's top element to be
      // a RelativeLayout; any other root type fails here with ClassCastException rather than with
      // the missing-view error.
      return new ActivityRepairBinding((RelativeLayout) rootView, Module, Network, Physical, RTC,
          RTCText, all, clear, connect, connectL, connectR, datastr, devIv, frequency, getBtn,
          indication, indicationText, meterNo, moduleState, number, saomiao, scrollView, set, text2,
          text3, text4, text5, text6, text7, text8, version);
    }
    // getResourceName turns the failed id into a package:type/entry string, so the message ends in
    // something like id/meter_no instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // bind therefore either returns a fully populated binding or throws; it never returns null or
    // a partly filled object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

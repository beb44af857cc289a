/*
 * Binds the fragment_complaints_module layout: three ImageViews, an EditText, an
 * AutoCompleteTextView, a Spinner and a Button under a FrameLayout root. inflate produces the tree
 * and hands it to bind, which looks up all seven child views by id before the private constructor
 * stores them as final fields. Callers read the fields after inflation and return getRoot() to the
 * host. A layout lacking any of the seven ids throws instead of yielding a binding.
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
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class FragmentComplaintsModuleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView CompImageIV;

  @NonNull
  public final ImageView cropImgview;

  @NonNull
  public final EditText descriptionEdt;

  @NonNull
  public final AutoCompleteTextView meterListNoTxt;

  @NonNull
  public final ImageView rotateImgview;

  @NonNull
  public final Spinner spinComplainMod;

  @NonNull
  public final Button submitBtn;

  private FragmentComplaintsModuleBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView CompImageIV, @NonNull ImageView cropImgview,
      @NonNull EditText descriptionEdt, @NonNull AutoCompleteTextView meterListNoTxt,
      @NonNull ImageView rotateImgview, @NonNull Spinner spinComplainMod,
      @NonNull Button submitBtn) {
    this.rootView = rootView;
    this.CompImageIV = CompImageIV;
    this.cropImgview = cropImgview;
    this.descriptionEdt = descriptionEdt;
    this.meterListNoTxt = meterListNoTxt;
    this.rotateImgview = rotateImgview;
    this.spinComplainMod = spinComplainMod;
    this.submitBtn = submitBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentComplaintsModuleBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentComplaintsModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root itself, which bind needs; with true it
    // would return parent.
    View root = inflater.inflate(R.layout.fragment_complaints_module, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentComplaintsModuleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Seven lookups in field order. Each null check breaks out with id set to the view not
      // found, so an early miss skips all later lookups.
      id = R.id.CompImageIV;
      ImageView CompImageIV = rootView.findViewById(id);
      if (CompImageIV == null) {
        break missingId;
      }

      id = R.id.crop_imgview;
      ImageView cropImgview = rootView.findViewById(id);
      if (cropImgview == null) {
        break missingId;
      }

      id = R.id.description_edt;
      EditText descriptionEdt = rootView.findViewById(id);
      if (descriptionEdt == null) {
        break missingId;
      }

      id = R.id.meter_list_no_txt;
      AutoCompleteTextView meterListNoTxt = rootView.findViewById(id);
      if (meterListNoTxt == null) {
        break missingId;
      }

      id = R.id.rotate_imgview;
      ImageView rotateImgview = rootView.findViewById(id);
      if (rotateImgview == null) {
        break missingId;
      }

      id = R.id.spin_complain_mod;
      Spinner spinComplainMod = rootView.findViewById(id);
      if (spinComplainMod == null) {
        break missingId;
      }

      id = R.id.submit_btn;
      Button submitBtn = rootView.findViewById(id);
      if (submitBtn == null) {
        break missingId;
      }

      // The three ImageView arguments share a type, so putting them in the wrong order would still
      // compile but bind the wrong views.
      return new FragmentComplaintsModuleBinding((FrameLayout) rootView, CompImageIV, cropImgview,
          descriptionEdt, meterListNoTxt, rotateImgview, spinComplainMod, submitBtn);
    }
    // Reached only through a break; the int id becomes a readable resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

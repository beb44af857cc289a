/*
 * Binds the fragment_consumer_information layout, seven TextViews under a FrameLayout root.
 * inflate builds the tree and passes it to bind, which finds each TextView by id in field order.
 * Only when all seven exist does bind store them through the private constructor. Callers use the
 * public fields and getRoot(); a missing id makes bind throw with that id's resource name.
 * Although several fields end in Et, all seven are typed TextView.
 */
package pellevan.com.handheld.databinding;

import pellevan.com.handheld.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class FragmentConsumerInformationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView addressEt;

  @NonNull
  public final TextView bpnumnerEt;

  @NonNull
  public final TextView distanceEt;

  @NonNull
  public final TextView latitudeEt;

  @NonNull
  public final TextView longitudeEt;

  @NonNull
  public final TextView metereNoEt;

  @NonNull
  public final TextView nameEt;

  /**
   * All seven view parameters are TextView, so a reordering in bind's constructor call compiles
   * but puts views in the wrong fields.
   */
  private FragmentConsumerInformationBinding(@NonNull FrameLayout rootView,
      @NonNull TextView addressEt, @NonNull TextView bpnumnerEt, @NonNull TextView distanceEt,
      @NonNull TextView latitudeEt, @NonNull TextView longitudeEt, @NonNull TextView metereNoEt,
      @NonNull TextView nameEt) {
    this.rootView = rootView;
    this.addressEt = addressEt;
    this.bpnumnerEt = bpnumnerEt;
    this.distanceEt = distanceEt;
    this.latitudeEt = latitudeEt;
    this.longitudeEt = longitudeEt;
    this.metereNoEt = metereNoEt;
    this.nameEt = nameEt;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConsumerInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // No-parent overload; the root is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConsumerInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the layout root for bind; attaching is left to addView below.
    View root = inflater.inflate(R.layout.fragment_consumer_information, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConsumerInformationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in field order. For example, if latitude_et is absent the block exits with
      // that id, and longitude_et, metere_no_et and name_et are never searched.
      id = R.id.address_et;
      TextView addressEt = rootView.findViewById(id);
      if (addressEt == null) {
        break missingId;
      }

      id = R.id.bpnumner_et;
      TextView bpnumnerEt = rootView.findViewById(id);
      if (bpnumnerEt == null) {
        break missingId;
      }

      id = R.id.distance_et;
      TextView distanceEt = rootView.findViewById(id);
      if (distanceEt == null) {
        break missingId;
      }

      id = R.id.latitude_et;
      TextView latitudeEt = rootView.findViewById(id);
      if (latitudeEt == null) {
        break missingId;
      }

      id = R.id.longitude_et;
      TextView longitudeEt = rootView.findViewById(id);
      if (longitudeEt == null) {
        break missingId;
      }

      id = R.id.metere_no_et;
      TextView metereNoEt = rootView.findViewById(id);
      if (metereNoEt == null) {
        break missingId;
      }

      id = R.id.name_et;
      TextView nameEt = rootView.findViewById(id);
      if (nameEt == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout, else it throws ClassCastException.
      return new FragmentConsumerInformationBinding((FrameLayout) rootView, addressEt, bpnumnerEt,
          distanceEt, latitudeEt, longitudeEt, metereNoEt, nameEt);
    }
    // Reachable only via break, so id is the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

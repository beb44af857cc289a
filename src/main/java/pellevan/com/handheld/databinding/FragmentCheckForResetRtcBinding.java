/*
 * Binds the fragment_check_for_reset_rtc layout: a FrameLayout root with three TextViews and a
 * Button. The inflate methods create the tree and pass its root to bind, which looks up the four
 * views by id. The first one not found makes bind throw with its resource name; otherwise the
 * views are stored in final fields.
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

public final class FragmentCheckForResetRtcBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView indexTxt;

  @NonNull
  public final Button nextBtnForImage;

  @NonNull
  public final TextView readingTxt;

  @NonNull
  public final TextView voltageTxt;

  /**
   * Private so that all four views are checked for null in bind before construction.
   */
  private FragmentCheckForResetRtcBinding(@NonNull FrameLayout rootView,
      @NonNull TextView indexTxt, @NonNull Button nextBtnForImage, @NonNull TextView readingTxt,
      @NonNull TextView voltageTxt) {
    this.rootView = rootView;
    this.indexTxt = indexTxt;
    this.nextBtnForImage = nextBtnForImage;
    this.readingTxt = readingTxt;
    this.voltageTxt = voltageTxt;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCheckForResetRtcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCheckForResetRtcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so root is the layout's FrameLayout; the parent, if any, only
    // supplies layout parameters, and attaching with a null parent throws.
    View root = inflater.inflate(R.layout.fragment_check_for_reset_rtc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCheckForResetRtcBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Lookups run index_txt, next_btn_for_image, reading_txt, voltage_txt; the first one not found
    // breaks out with id still set to it.
    missingId: {
      id = R.id.index_txt;
      TextView indexTxt = rootView.findViewById(id);
      if (indexTxt == null) {
        break missingId;
      }

      id = R.id.next_btn_for_image;
      Button nextBtnForImage = rootView.findViewById(id);
      if (nextBtnForImage == null) {
        break missingId;
      }

      // This id name also appears in below_header, and both resolve to the same int, so the lookup
      // depends on searching only within rootView.
      id = R.id.reading_txt;
      TextView readingTxt = rootView.findViewById(id);
      if (readingTxt == null) {
        break missingId;
      }

      id = R.id.voltage_txt;
      TextView voltageTxt = rootView.findViewById(id);
      if (voltageTxt == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout.
      return new FragmentCheckForResetRtcBinding((FrameLayout) rootView, indexTxt, nextBtnForImage,
          readingTxt, voltageTxt);
    }
    // For example, a tree without voltage_txt produces a message ending in ":id/voltage_txt".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the pandemic popup layout, rooted in a ScrollView, to typed fields for its body
 * temperature input, message and title text views, and submit button. inflate builds the tree and
 * hands it to bind, or bind is called on a tree already inflated. bind finds the four views by id
 * in a fixed order and returns a binding only if all exist; otherwise it throws naming the first
 * missing id.
 */
package pellevan.com.handheld.databinding;

import pellevan.com.handheld.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class ActivityPandemicPopupBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Only the EditText reference is held; reading or checking its text is left to the caller.
   */
  @NonNull
  public final EditText bodytempEdtv;

  @NonNull
  public final TextView messageTxt;

  @NonNull
  public final Button submitBtn;

  @NonNull
  public final TextView titleTxt;

  private ActivityPandemicPopupBinding(@NonNull ScrollView rootView,
      @NonNull EditText bodytempEdtv, @NonNull TextView messageTxt, @NonNull Button submitBtn,
      @NonNull TextView titleTxt) {
    this.rootView = rootView;
    this.bodytempEdtv = bodytempEdtv;
    this.messageTxt = messageTxt;
    this.submitBtn = submitBtn;
    this.titleTxt = titleTxt;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPandemicPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the caller must attach getRoot() to a window or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPandemicPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_pandemic_popup, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPandemicPopupBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the first missing view.
    int id;
    missingId: {
      id = R.id.bodytemp_edtv;
      // The found view is cast to EditText on assignment, so a different view type under this id
      // ends bind with a ClassCastException.
      EditText bodytempEdtv = rootView.findViewById(id);
      if (bodytempEdtv == null) {
        break missingId;
      }

      id = R.id.message_txt;
      TextView messageTxt = rootView.findViewById(id);
      if (messageTxt == null) {
        break missingId;
      }

      id = R.id.submit_btn;
      Button submitBtn = rootView.findViewById(id);
      if (submitBtn == null) {
        break missingId;
      }

      id = R.id.title_txt;
      TextView titleTxt = rootView.findViewById(id);
      if (titleTxt == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ScrollView.
      return new ActivityPandemicPopupBinding((ScrollView) rootView, bodytempEdtv, messageTxt,
          submitBtn, titleTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the pop_up_set_offline_value layout, whose RelativeLayout root holds four Buttons:
 * imageCount, nextBtnOffline, ngCount and readingCount. As in the other bindings here, the view is
 * inflated unattached and optionally added to a parent. It is then checked child by child before
 * the holder is built.
 */
package pellevan.com.handheld.databinding;

import pellevan.com.handheld.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class PopUpSetOfflineValueBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button imageCount;

  @NonNull
  public final Button nextBtnOffline;

  @NonNull
  public final Button ngCount;

  @NonNull
  public final Button readingCount;

  /**
   * All four child parameters are Buttons, so swapped arguments would compile silently. bind
   * passes them in declaration order.
   */
  private PopUpSetOfflineValueBinding(@NonNull RelativeLayout rootView, @NonNull Button imageCount,
      @NonNull Button nextBtnOffline, @NonNull Button ngCount, @NonNull Button readingCount) {
    this.rootView = rootView;
    this.imageCount = imageCount;
    this.nextBtnOffline = nextBtnOffline;
    this.ngCount = ngCount;
    this.readingCount = readingCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopUpSetOfflineValueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopUpSetOfflineValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the result is the layout root rather than the parent it may later
    // join.
    View root = inflater.inflate(R.layout.pop_up_set_offline_value, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopUpSetOfflineValueBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.image_count;
      // Each lookup assigns id first, so whichever check breaks leaves the matching id behind for
      // the error.
      Button imageCount = rootView.findViewById(id);
      if (imageCount == null) {
        break missingId;
      }

      id = R.id.next_btn_offline;
      Button nextBtnOffline = rootView.findViewById(id);
      if (nextBtnOffline == null) {
        break missingId;
      }

      id = R.id.ng_count;
      Button ngCount = rootView.findViewById(id);
      if (ngCount == null) {
        break missingId;
      }

      id = R.id.reading_count;
      Button readingCount = rootView.findViewById(id);
      if (readingCount == null) {
        break missingId;
      }

      // This runs only after the fourth check passes. A root that is not a RelativeLayout throws a
      // ClassCastException here.
      return new PopUpSetOfflineValueBinding((RelativeLayout) rootView, imageCount, nextBtnOffline,
          ngCount, readingCount);
    }
    // Example: if ng_count is absent, image_count and next_btn_offline are found, and the message
    // ends with id/ng_count.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the recycler_view_item layout by finding its consumer_no and meter_no TextViews and its
 * edit_image ImageView under a LinearLayout root, and keeping them as final fields. The inflate
 * overloads build the tree and delegate to bind. bind can also wrap a tree inflated elsewhere,
 * provided that tree contains all three ids.
 */
package pellevan.com.handheld.databinding;

import pellevan.com.handheld.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class RecyclerViewItemBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the root to that class before construction.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView consumerNo;

  /**
   * An ImageView, unlike the two text fields, so callers set its drawable or listeners rather than
   * text.
   */
  @NonNull
  public final ImageView editImage;

  @NonNull
  public final TextView meterNo;

  private RecyclerViewItemBinding(@NonNull LinearLayout rootView, @NonNull TextView consumerNo,
      @NonNull ImageView editImage, @NonNull TextView meterNo) {
    this.rootView = rootView;
    this.consumerNo = consumerNo;
    this.editImage = editImage;
    this.meterNo = meterNo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to calling the three-argument inflate with a null parent and attachToParent set
    // to false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the inflated item itself. A non-null parent is used only to
    // build layout parameters.
    View root = inflater.inflate(R.layout.recycler_view_item, parent, false);
    // Requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerViewItemBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
      // findViewById searches the root and all of its descendants, so these views may sit at any
      // depth.
      id = R.id.consumer_no;
      TextView consumerNo = rootView.findViewById(id);
      if (consumerNo == null) {
        break missingId;
      }

      // Reached only if consumer_no was found. A failure here leaves id set to R.id.edit_image for
      // the message below.
      id = R.id.edit_image;
      ImageView editImage = rootView.findViewById(id);
      if (editImage == null) {
        break missingId;
      }

      id = R.id.meter_no;
      TextView meterNo = rootView.findViewById(id);
      if (meterNo == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, even when all three ids
      // were found.
      return new RecyclerViewItemBinding((LinearLayout) rootView, consumerNo, editImage, meterNo);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the exception
    // names the layout id instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

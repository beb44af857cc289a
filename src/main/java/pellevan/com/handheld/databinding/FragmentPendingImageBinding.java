/*
 * Binds the fragment_pending_image layout and exposes its progress bar, search box and list as
 * typed fields. inflate creates the tree and hands it to bind, which checks the three required ids
 * in order and throws on the first one not found under the root. The private constructor makes
 * bind the only factory, and each field is set once.
 */
package pellevan.com.handheld.databinding;

import pellevan.com.handheld.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class FragmentPendingImageBinding implements ViewBinding {
  /**
   * bind casts the root view to FrameLayout, so a layout with any other top element fails with
   * ClassCastException before the constructor runs.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ContentLoadingProgressBar ContentLoadingProgressBar;

  @NonNull
  public final AutoCompleteTextView autoTxtSearchPndigImg;

  @NonNull
  public final RecyclerView recyclerViewPendingImg;

  private FragmentPendingImageBinding(@NonNull FrameLayout rootView,
      @NonNull ContentLoadingProgressBar ContentLoadingProgressBar,
      @NonNull AutoCompleteTextView autoTxtSearchPndigImg,
      @NonNull RecyclerView recyclerViewPendingImg) {
    this.rootView = rootView;
    this.ContentLoadingProgressBar = ContentLoadingProgressBar;
    this.autoTxtSearchPndigImg = autoTxtSearchPndigImg;
    this.recyclerViewPendingImg = recyclerViewPendingImg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPendingImageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout parameters are not resolved against a container and
    // the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPendingImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only to build layout parameters; whether the view is attached is
    // left to the flag checked next.
    View root = inflater.inflate(R.layout.fragment_pending_image, parent, false);
    // Callers passing true must also pass a non-null parent, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPendingImageBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first view that is missing.
    int id;
    // findViewById searches rootView and every descendant, so the depth of a view in the layout
    // does not matter, only that its id appears somewhere below the root.
    missingId: {
      id = R.id.ContentLoadingProgressBar;
      ContentLoadingProgressBar ContentLoadingProgressBar = rootView.findViewById(id);
      if (ContentLoadingProgressBar == null) {
        break missingId;
      }

      id = R.id.auto_txt_search_pndig_img;
      AutoCompleteTextView autoTxtSearchPndigImg = rootView.findViewById(id);
      if (autoTxtSearchPndigImg == null) {
        break missingId;
      }

      id = R.id.recycler_view_pending_img;
      RecyclerView recyclerViewPendingImg = rootView.findViewById(id);
      if (recyclerViewPendingImg == null) {
        break missingId;
      }

      return new FragmentPendingImageBinding((FrameLayout) rootView, ContentLoadingProgressBar,
          autoTxtSearchPndigImg, recyclerViewPendingImg);
    }
    // Example: if the progress bar is found but auto_txt_search_pndig_img is not, id has already
    // moved past the first lookup, so the message names auto_txt_search_pndig_img rather than any
    // later view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

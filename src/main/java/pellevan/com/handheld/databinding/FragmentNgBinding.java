/*
 * Wraps the fragment_ng layout so callers reach its progress bar, search box, button and grid list
 * through typed fields instead of repeated lookups. Either inflate overload builds the view tree
 * and passes it to bind. bind looks up each required child by id in a fixed order and stops at the
 * first one it cannot find. The constructor is private, so bind is the only way to get an
 * instance, and each field is assigned once.
 */
package pellevan.com.handheld.databinding;

import pellevan.com.handheld.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class FragmentNgBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the given view to FrameLayout, so the layout's top element must
   * be one or the cast throws ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ContentLoadingProgressBar ContentLoadingProgressBar;

  @NonNull
  public final AutoCompleteTextView autoTxtSearch;

  @NonNull
  public final Button pendingImgBtn;

  @NonNull
  public final RecyclerView recyclerViewGrid;

  private FragmentNgBinding(@NonNull FrameLayout rootView,
      @NonNull ContentLoadingProgressBar ContentLoadingProgressBar,
      @NonNull AutoCompleteTextView autoTxtSearch, @NonNull Button pendingImgBtn,
      @NonNull RecyclerView recyclerViewGrid) {
    this.rootView = rootView;
    this.ContentLoadingProgressBar = ContentLoadingProgressBar;
    this.autoTxtSearch = autoTxtSearch;
    this.pendingImgBtn = pendingImgBtn;
    this.recyclerViewGrid = recyclerViewGrid;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNgBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to resolve the root's layout parameters
    // against, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and attaching by hand below still lets the inflater build layout parameters
    // from parent, while this method's own flag decides whether the view is attached.
    View root = inflater.inflate(R.layout.fragment_ng, parent, false);
    // A true flag needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNgBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first view that is missing.
    int id;
    // Each successful lookup falls through to the next and finally to the return; a null result
    // breaks out with id still holding the id that failed, so the error names the first missing
    // view in lookup order.
    missingId: {
      id = R.id.ContentLoadingProgressBar;
      ContentLoadingProgressBar ContentLoadingProgressBar = rootView.findViewById(id);
      if (ContentLoadingProgressBar == null) {
        break missingId;
      }

      id = R.id.auto_txt_search;
      AutoCompleteTextView autoTxtSearch = rootView.findViewById(id);
      if (autoTxtSearch == null) {
        break missingId;
      }

      id = R.id.pending_img_btn;
      Button pendingImgBtn = rootView.findViewById(id);
      if (pendingImgBtn == null) {
        break missingId;
      }

      id = R.id.recycler_view_grid;
      RecyclerView recyclerViewGrid = rootView.findViewById(id);
      if (recyclerViewGrid == null) {
        break missingId;
      }

      return new FragmentNgBinding((FrameLayout) rootView, ContentLoadingProgressBar, autoTxtSearch,
          pendingImgBtn, recyclerViewGrid);
    }
    // Example: if only pending_img_btn is absent, id stays R.id.pending_img_btn and
    // getResourceName gives its full package:type/entry name, which goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

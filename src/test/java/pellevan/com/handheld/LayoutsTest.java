package pellevan.com.handheld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {
    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        Context context = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LayoutInflater inflater = LayoutInflater.from(context);
        // The path is relative to the working directory. If the folder is absent, list gives null
        // and the loop throws.
        String[] sources = new File("src/main/java/pellevan/com/handheld/databinding").list();
        for (String source : sources) {
            Class<?> binding = Class.forName("pellevan.com.handheld.databinding." + source.replace(".java", ""));
            ViewBinding inflated;
            try {
                inflated = (ViewBinding) binding.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
            } catch (NoSuchMethodException merge) {
                inflated = (ViewBinding) binding.getMethod("inflate", LayoutInflater.class, ViewGroup.class)
                        .invoke(null, inflater, new FrameLayout(context));
            }
            assertNotNull(source, inflated.getRoot());
        }
    }

    @Test
    public void listRowsAreAsTallAsTheirContent() {
        Context context = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The list rows are the layouts whose names start with "recy".
        for (String row : new File("src/main/res/layout").list((dir, name) -> name.startsWith("recy"))) {
            int id = context.getResources().getIdentifier(row.replace(".xml", ""), "layout", context.getPackageName());
            // Giving a parent without attaching it makes the root keep the layout params from its
            // XML. With no parent they would be null.
            View root = LayoutInflater.from(context).inflate(id, new FrameLayout(context), false);
            assertEquals(row, ViewGroup.LayoutParams.WRAP_CONTENT, root.getLayoutParams().height);
        }
    }
}

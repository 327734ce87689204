/*
 * Walks every field of R.layout by reflection, keeps the layouts the generated
 * DataBinderMapperImpl knows, inflates each through DataBindingUtil, and compares the binding's
 * simple class name with one derived from the layout name. Failures are collected instead of
 * thrown so one run reports them all, and the number of mapped layouts is pinned.
 */
package android.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.zaldeto.weichat.AilianApp;
import com.zaldeto.weichat.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/** Every layout the mapper names inflates under its processed tags and gets its own binding class. */
@RunWith(RobolectricTestRunner.class)
public class LayoutBindingTest {

    /** The app's reconnect timer would go on running into later tests. */
    @After
    public void stopTimer() throws Exception {
        Field timer = AilianApp.class.getDeclaredField("timer");
        timer.setAccessible(true);
        ((Timer) timer.get(RuntimeEnvironment.getApplication())).cancel();
    }

    @Test
    public void everyMappedLayoutBindsToItsClass() throws Exception {
        // A context themed with AppTheme, so layouts that resolve theme attributes can inflate.
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        List<String> failures = new ArrayList<>();
        int mapped = 0;
        for (Field field : R.layout.class.getFields()) {
            String name = field.getName();
            // A layout id of 0 for the layout/<name>_0 tag means the mapper has no binding for it,
            // so it is skipped.
            if (mapper.getLayoutId("layout/" + name + "_0") == 0) {
                continue;
            }
            mapped++;
            StringBuilder expected = new StringBuilder();
            // For example, view_receive_red_package gives ViewReceiveRedPackageBinding.
            for (String part : name.split("_")) {
                expected.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
            }
            expected.append("Binding");
            try {
                // A fresh FrameLayout supplies layout params while attachToRoot false keeps the
                // result detached.
                ViewDataBinding binding = DataBindingUtil.inflate(inflater, field.getInt(null), new FrameLayout(context), false);
                if (!binding.getClass().getSimpleName().equals(expected.toString())) {
                    failures.add(name + " -> " + binding.getClass().getSimpleName());
                }
            } catch (RuntimeException e) {
                // Catching per layout lets the loop go on, so one broken layout does not hide the
                // others.
                failures.add(name + ": " + e);
            }
        }
        // Adding or removing a binding layout changes this count and fails the test.
        assertEquals(130, mapped);
        assertTrue(String.join("\n", failures), failures.isEmpty());
    }
}

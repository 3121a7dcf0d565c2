/*
 * Inflates each layout file of src/main/res/layout into a throwaway FrameLayout inside a
 * FragmentActivity that uses AppTheme. Failures are gathered rather than thrown, so one run
 * reports every broken layout. The second test shows a CustomEditDialog built with DialogStyle and
 * checks that its et_email view exists.
 */
package com.dalvalia.motorcycle.infra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.dalvalia.motorcycle.R;
import com.dalvalia.motorcycle.view.CustomEditDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Every layout of src/main/res/layout inflates under the app theme.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

    @Test
    public void everyLayoutInflates() throws Exception {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class);
        FragmentActivity activity = controller.get();
        // The theme is set before create, so views inflated afterwards resolve theme attributes
        // from AppTheme.
        activity.setTheme(R.style.AppTheme);
        controller.create();
        LayoutInflater inflater = LayoutInflater.from(activity);
        List<String> failed = new ArrayList<>();
        int count = 0;
        for (Field field : R.layout.class.getFields()) {
            // R.layout also holds the libraries' layouts: only the app's own are checked
            if (!new File("src/main/res/layout/" + field.getName() + ".xml").exists()) {
                continue;
            }
            count++;
            FrameLayout parent = new FrameLayout(activity);
            try {
                // With attachToRoot true, the inflated view is added to parent, so a child count
                // of 0 means that nothing came out.
                inflater.inflate(field.getInt(null), parent, true);
                if (parent.getChildCount() == 0) {
                    failed.add(field.getName() + ": nothing inflated");
                }
            } catch (RuntimeException e) {
                // Inflation errors are wrapped in other exceptions, so the chain is followed to
                // its deepest cause for a readable message.
                Throwable cause = e;
                while (cause.getCause() != null) {
                    cause = cause.getCause();
                }
                failed.add(field.getName() + ": " + cause);
            }
        }
        // Every file in the directory must match an R.layout field; a file without one, for
        // example a non-XML entry, makes the counts differ.
        assertEquals(new File("src/main/res/layout").list().length, count);
        assertTrue(String.join("\n", failed), failed.isEmpty());
    }

    @Test
    public void anEditDialogBuiltWithAThemeShowsItsLayout() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CustomEditDialog dialog = new CustomEditDialog(activity, R.style.DialogStyle);
        dialog.show();
        assertNotNull(dialog.findViewById(R.id.et_email));
    }
}

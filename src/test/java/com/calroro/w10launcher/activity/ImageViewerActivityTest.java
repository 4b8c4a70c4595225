/*
 * Robolectric test that writes two PNGs, a dot-prefixed PNG and a text file into a "Pictures"
 * folder under the app's files directory, then opens the viewer on one PNG through the
 * "image_path" extra. It checks that the viewer's list and pager hold only the folder's two
 * visible images, that the pager starts on the opened image with its name shown, and that the
 * close button finishes the activity.
 */
package com.calroro.w10launcher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;

import com.calroro.w10launcher.SampleApps;
import com.calroro.w10launcher.model.ImageItem;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ImageViewerActivityTest {
    /** An image opened from the file explorer is shown among the other images of its folder; close ends the viewer. */
    @Test
    public void showsTheOpenedImageAmongItsFolderImages() throws Exception {
        File folder = new File(RuntimeEnvironment.getApplication().getFilesDir(), "Pictures");
        folder.mkdirs();
        // The dot-prefixed file is a valid image too, so the later count of 2 depends on the
        // viewer skipping hidden names, not on a failed decode.
        for (String name : new String[] {"a.png", "b.png", ".hidden.png"}) {
            try (FileOutputStream out = new FileOutputStream(new File(folder, name))) {
                // Each file holds real encoded 4×4 PNG data rather than being empty.
                Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        // An empty non-image file that must not show up among the images.
        new File(folder, "notes.txt").createNewFile();
        File opened = new File(folder, "b.png");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageViewerActivity.class)
                .putExtra("image_path", opened.getAbsolutePath());
        ImageViewerActivity activity = Robolectric.buildActivity(ImageViewerActivity.class, intent).setup().get();
        // Lets the viewer's folder scan finish before imageList is read.
        SampleApps.settle();

        List<String> names = new ArrayList<>();
        for (ImageItem item : activity.imageList) {
            names.add(item.name);
        }
        assertEquals(2, names.size());
        assertTrue(names.contains("a.png") && names.contains("b.png"));
        assertEquals(2, activity.pager.getAdapter().getCount());
        // The pager's current index, looked up in imageList, must give the opened file's path, so
        // the pager and the list share one order.
        assertEquals(opened.getAbsolutePath(), activity.imageList.get(activity.pager.getCurrentItem()).path);
        assertEquals("b.png", activity.nameView.getText().toString());

        // The view id comes from the generated R class of the launcher's own package.
        activity.findViewById(com.protheme.launcher.winx2.launcher.R.id.iv_close).performClick();
        assertTrue(activity.isFinishing());
    }
}

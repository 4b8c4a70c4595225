/*
 * Checks minimize and restore of the explorer pane in MainActivity. After the explorer opens, the
 * pane tagged fragment1 is minimized twice. It is brought back once from the taskbar files button
 * and once from the file explorer icon. Each restore must show the same fragment without adding a
 * second pane, and closing the pane must hide the taskbar button.
 */
package com.calroro.w10launcher.files;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Fragment;
import android.view.View;

import com.calroro.w10launcher.SampleApps;
import com.calroro.w10launcher.activity.MainActivity;
import com.protheme.launcher.winx2.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w800dp-h480dp")
public class FileExplorerPaneTest {

    /** A minimized explorer pane comes back from the taskbar's files button and from the file explorer icon; closing it takes the button away. */
    @Test
    public void minimizedPaneComesBackFromTheTaskbar() throws Exception {
        SampleApps.install(RuntimeEnvironment.getApplication(), "com.example.first", "First App");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        // One installed app gives the launcher something to load. The explorer is opened only once
        // searchableApps has filled.
        SampleApps.settleUntil(() -> !activity.searchableApps.isEmpty());
        activity.findViewById(R.id.iv_file_explorer).performClick();
        SampleApps.settle();
        Fragment pane = activity.getFragmentManager().findFragmentByTag("fragment1");
        assertNotNull(pane);
        View first = activity.findViewById(R.id.fl_pane_first);
        View files = activity.findViewById(R.id.iv_taskbar_files);

        // The same minimize-and-restore cycle runs for each way back, in turn.
        for (int button : new int[] {R.id.iv_taskbar_files, R.id.iv_file_explorer}) {
            activity.findViewById(R.id.min_btn).performClick();
            SampleApps.settle();
            assertFalse(first.isShown());
            assertTrue(activity.findViewById(R.id.vp_desktop).isShown());
            assertTrue(files.isShown());
            activity.findViewById(button).performClick();
            SampleApps.settle();
            assertTrue(first.isShown());
            assertFalse(activity.findViewById(R.id.vp_desktop).isShown());
            // assertSame checks identity, so restoring must reuse the minimized fragment rather
            // than build an equal new one.
            assertSame(pane, activity.getFragmentManager().findFragmentByTag("fragment1"));
            assertNull(activity.getFragmentManager().findFragmentByTag("fragment2"));
        }
        activity.findViewById(R.id.cross_btn).performClick();
        SampleApps.settle();
        // Closing with cross_btn, unlike minimizing, removes the taskbar files button.
        assertFalse(files.isShown());
    }
}

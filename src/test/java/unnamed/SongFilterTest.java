package unnamed;

import static org.junit.Assert.assertEquals;

import com.calroro.w10launcher.model.SongModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class SongFilterTest {
    private static SongModel song(String title) {
        SongModel model = new SongModel();
        model.setmTitle(title);
        return model;
    }

    @Test
    public void searchKeepsTitlesContainingTheTextAndEmptyTextRestoresAll() {
        ArrayList songs = new ArrayList();
        songs.add(song("Morning Rain"));
        songs.add(song("Night Drive"));
        songs.add(song("RAINBOW"));
        SongListAdapter adapter = new SongListAdapter(songs);
        SongFilter filter = new SongFilter(adapter);

        filter.publishResults("rain", filter.performFiltering("rain"));
        assertEquals(2, adapter.getItemCount());
        assertEquals("Morning Rain", ((SongModel) adapter.songs.get(0)).getmTitle());
        assertEquals("RAINBOW", ((SongModel) adapter.songs.get(1)).getmTitle());

        filter.publishResults("", filter.performFiltering(""));
        assertEquals(3, adapter.getItemCount());
    }
}

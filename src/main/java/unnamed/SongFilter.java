/*
 * Filters a SongListAdapter's songs by title. performFiltering, which the Filter base class runs
 * on a worker thread, picks matches from a master list. publishResults, run on the UI thread,
 * installs them as the adapter's songs and refreshes the adapter.
 */
package unnamed;

import android.widget.Filter;

import com.calroro.w10launcher.model.SongModel;

import java.util.ArrayList;

public final class SongFilter extends Filter {
    public final SongListAdapter source;

    public SongFilter(SongListAdapter adapter) {
        super();
        this.source = adapter;
    }

    @Override
    public final FilterResults performFiltering(CharSequence constraint) {
        FilterResults filterResults = new FilterResults();
        ArrayList newfilteredList = new ArrayList();
        SongListAdapter instance = this.source;
        // The master list is copied from songs on the first call only; after that songs holds
        // filtered results, so allSongs must stay the full list.
        if(instance.allSongs == null) {
            instance.allSongs = new ArrayList(instance.songs);
        }

        if(constraint == null || constraint.length() == 0) {
            filterResults.count = instance.allSongs.size();
            // An empty or null query hands back the master list object itself, not a copy.
            filterResults.values = instance.allSongs;
        }
        else {
            constraint = constraint.toString().toLowerCase();
            for(int i = 0; i < instance.allSongs.size(); ++i) {
                // Case-insensitive substring match in the default locale: query Love matches title
                // Lovely Day; a song with a null title throws NullPointerException.
                if(((SongModel)instance.allSongs.get(i)).getmTitle().toLowerCase().contains(constraint.toString())) {
                    // Matches are copied field by field into new SongModel objects instead of
                    // sharing the originals.
                    SongModel model = new SongModel();
                    model.setmId(((SongModel)instance.allSongs.get(i)).getmId());
                    model.setmArtist(((SongModel)instance.allSongs.get(i)).getmArtist());
                    model.setmTitle(((SongModel)instance.allSongs.get(i)).getmTitle());
                    model.setmData(((SongModel)instance.allSongs.get(i)).getmData());
                    model.setmDisplayName(((SongModel)instance.allSongs.get(i)).getmDisplayName());
                    model.setmDuration(((SongModel)instance.allSongs.get(i)).getmDuration());
                    model.setmAlbumId(((SongModel)instance.allSongs.get(i)).getmAlbumId());
                    model.setListPos(((SongModel)instance.allSongs.get(i)).getListPos());
                    newfilteredList.add(model);
                }
            }

            filterResults.count = newfilteredList.size();
            filterResults.values = newfilteredList;
        }

        return filterResults;
    }

    @Override
    public final void publishResults(CharSequence constraint, FilterResults results) {
        this.source.songs = (ArrayList)results.values;
        this.source.refresh();
    }
}

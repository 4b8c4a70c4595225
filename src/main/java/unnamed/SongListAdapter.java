package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calroro.w10launcher.model.SongModel;
import com.protheme.launcher.winx2.launcher.R;

import java.util.ArrayList;

/**
 * A list of songs (SongModel), one row each with title and artist. songs is what is shown;
 * SongFilter narrows it by title and keeps the full list in allSongs.
 */
public class SongListAdapter extends RecyclerView.Adapter<RecyclerViewHolder> {
    public ArrayList songs;
    /** Every song, kept by SongFilter once a filter has run; null before. */
    public ArrayList allSongs;
    /** List position (SongModel.getListPos) of the song that plays, or -1. */
    public int playingPosition = -1;
    /** The row of the song that plays, whose animation shows; null when none is shown. */
    public SongViewHolder playingHolder;
    /** The player that a click on a row drives. */
    public MusicPlayerController player;

    public SongListAdapter(ArrayList songs) {
        this.songs = songs;
    }

    @Override
    public int getItemCount() {
        return songs == null ? 0 : songs.size();
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_song, parent, false);
        return new SongViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        SongModel song = (SongModel) songs.get(position);
        ((TextView) holder.itemView.findViewById(R.id.tv_song_title)).setText(song.getmTitle());
        ((TextView) holder.itemView.findViewById(R.id.tv_song_artist)).setText(song.getmArtist());
    }

    /** Redraws every row, after songs was replaced. */
    public void refresh() {
        notifyDataSetChanged();
    }
}

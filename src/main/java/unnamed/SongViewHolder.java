package unnamed;

import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.protheme.launcher.winx2.launcher.R;

/** A row of SongListAdapter; playingAnimation is shown on the row of the song that plays. */
public class SongViewHolder extends RecyclerViewHolder {
    public final LottieAnimationView playingAnimation;

    public SongViewHolder(View itemView) {
        super(itemView);
        playingAnimation = (LottieAnimationView) itemView.findViewById(R.id.lottie_music);
    }
}

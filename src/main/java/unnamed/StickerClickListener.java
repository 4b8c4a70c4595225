package unnamed;

import android.content.Context;
import android.view.View;

import com.calroro.w10launcher.model.StickerItem;
import com.protheme.launcher.winx2.launcher.R;

import java.util.HashSet;

/**
 * Click on a sticker row's download button (kind 0) or on the whole row (kind 1); both act
 * alike, with the flags seen when the row was bound. A sticker being downloaded is left alone, a
 * saved one is only reported; otherwise it joins the adapter's downloading set and is downloaded
 * and saved to the gallery on its own thread (ActionRunnable kind 10).
 */
public final class StickerClickListener implements View.OnClickListener {
    public final MultiTypeAdapter2 adapter;
    public final boolean downloaded;
    public final boolean downloading;
    public final StickerItem sticker;
    public final ImageViewHolder holder;
    public final byte kind;

    public StickerClickListener(MultiTypeAdapter2 adapter, boolean downloaded, boolean downloading, StickerItem sticker, ImageViewHolder holder, byte kind) {
        this.adapter = adapter;
        this.downloaded = downloaded;
        this.downloading = downloading;
        this.sticker = sticker;
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (downloading) {
            return;
        }
        if (downloaded) {
            ToastUtils.makeText((Context) adapter.state, R.string.sticker_already_saved, 0).show();
            return;
        }
        int position = holder.getItemPosition();
        if (position < 0) {
            return;
        }
        ((HashSet<String>) adapter.loader).add(sticker.stickerId);
        adapter.notifyItemChanged(position);
        new Thread(new ActionRunnable(adapter, sticker, position, (byte) 10)).start();
    }
}

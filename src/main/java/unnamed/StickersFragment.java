package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calroro.w10launcher.FileExplorerApp;
import com.calroro.w10launcher.model.StickerItem;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.protheme.launcher.winx2.launcher.R;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The stickers page of the themes screen: the stickers API's stickers, three to a row, each with a
 * download button that saves it to the stickers folder and the gallery and then shows a tick
 * (MultiTypeAdapter2 type 5).
 */
public final class StickersFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        RecyclerView view = (RecyclerView) inflater.inflate(R.layout.fragment_stickers, container, false);
        view.setLayoutManager(new GridLayoutManager(getContext(), 3));
        ArrayList<StickerItem> stickers = new ArrayList<>();
        MultiTypeAdapter2 adapter = new MultiTypeAdapter2(inflater.getContext(), stickers);
        view.setAdapter(adapter);
        FileExplorerApp.getInstance().getRequestQueue().add(new ApiRequest(this, "https://api.launcher-content.example/stickers-api", response -> {
            Gson gson = new JsonParser2((byte) 2).gson;
            stickers.addAll(Arrays.asList(gson.fromJson(gson.fromJson(response, JsonObject.class).get("data"), StickerItem[].class)));
            adapter.notifyDataSetChanged();
        }, error -> ErrorLog.log("StickersFragment", error), (byte) 7));
        return view;
    }
}

package unnamed;

import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.home.HomeScreenView;

import desktop.Entity.ViewItem;

public final class ItemClickHandler implements ViewItemCallback {
    public final MainActivity activity;
    public final HomeScreenView homeView;
    public final float startX;
    public final float startY;

    public ItemClickHandler(MainActivity mainActivity, HomeScreenView homeScreenView, float f, float f2) {
        this.activity = mainActivity;
        this.homeView = homeScreenView;
        this.startX = f;
        this.startY = f2;
    }

    @Override
    public final void onItemClick(ViewItem viewItem) {
        RemoveAdsIconTask task = new RemoveAdsIconTask(this, (byte) 1);
        HomeGridUtils.dropItemOnPage(this.homeView, viewItem, this.startX, this.startY, null, task);
    }
}

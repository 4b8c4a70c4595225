package unnamed;

/** A pager that can be moved to a page (DispatchRunnable kind 27 moves it back to the first). */
public interface PagerController {
    void setPosition(int position);
}

// Stand-in for the lucky-wheel library's segment model (the library is not served here; the app
// imports it as u1.WheelItem): the label, icon and colour of one wheel segment, drawn by
// rubikstudio.library.LuckyWheelView.
package u1;

/**
 * One segment of the lucky wheel. The fields are filled by the caller before the list is passed
 * to LuckyWheelView.setData.
 */
public class WheelItem {
    /** Label drawn near the rim of the segment. */
    public String topText;
    /** Drawable resource drawn under the label; 0 draws no icon. */
    public int icon;
    /** Fill colour of the segment (ARGB). */
    public int color;
}

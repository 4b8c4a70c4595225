/*
 * One Comparator whose ordering is fixed by the type byte given to the constructor. Each case
 * casts both arguments to the element type it expects, so using an instance on the wrong kind of
 * element throws ClassCastException. The cases order flagged items, files by date or name, byte
 * arrays, tiles by area, group or id, spans, weights, indexes, widget labels and named keys, and
 * one case hands off to a shared comparator.
 */
package unnamed;

import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.home.HomeScreenView;
import com.calroro.w10launcher.model.WidgetModel;

import desktop.CustomViews.VideoWallpaperView;

import java.io.File;
import java.util.Comparator;
import java.util.concurrent.ExecutorService;

public final class SortComparator implements Comparator {
    public final byte type;
    public SortComparator(byte comparisonType) {
        type =comparisonType;
    }
    @Override
    public final int compare(Object obj1, Object obj2) {
        switch (type) {
            case 0 : {
                FlaggedItem rankedA = (FlaggedItem)obj1;
                FlaggedItem rankedB = (FlaggedItem)obj2;

                // The second item is passed first, so the order is the reverse of
                // Integer.compare on the flag values (1 when flagged, 0 otherwise).
                return Integer.compare(rankedB.flagged ? 1 : 0, rankedA.flagged ? 1 : 0);
            }
            case 1 : {
                File wallpaperA = (File)obj1;
                File wallpaperB = (File)obj2;

                // Newest first: a file modified at 200 sorts before one modified at 100, because
                // the arguments are swapped.
                return Long.compare(wallpaperB.lastModified(), wallpaperA.lastModified());
            }
            case 2 : {
                File aFile = (File)obj1;
                File bFile = (File)obj2;

                // Reverse name order, so "b.png" sorts before "a.png".
                return bFile.getName().compareTo(aFile.getName());
            }
            case 3 : {
                File aFile = (File)obj1;
                File bFile = (File)obj2;

                // Only the first SortConfig.prefixLength characters are compared, so names that
                // differ only after the prefix tie; substring throws
                // StringIndexOutOfBoundsException for a name shorter than the prefix.
                return aFile.getName().substring(0, SortConfig.prefixLength).compareTo((bFile.getName().substring(0, SortConfig.prefixLength)));
            }
            case 4 : {
                byte[] aVal = (byte[])obj1;
                byte[] bVal = (byte[])obj2;

                // Shorter arrays sort first whatever their content; for equal lengths the first
                // differing byte decides as a signed value, so {1, -1} against {1, 2} gives -1 - 2
                // = -3 and the first array sorts first.
                if (aVal.length == bVal.length) {
                    for (int i1 = 0; i1 < aVal.length; i1++) {
                        if (aVal[i1] != bVal[i1]) {
                            return aVal[i1] - bVal[i1];
                        }
                    }

                    return 0;
                } else {
                    return aVal.length - bVal.length;
                }
            }
            case 5 : {
                OrderedItem swatchA = (OrderedItem)obj1;
                OrderedItem swatchB = (OrderedItem)obj2;

                return Integer.compare(swatchA.order, swatchB.order);
            }
            case 6 : {
                TileItem activityA = (TileItem)obj1;
                TileItem activityB = (TileItem)obj2;

                // Larger area first: a 2x2 tile (area 4) sorts before a 1x3 tile (area 3).
                return Integer.compare(activityB.cell.spanX * activityB.cell.spanY, activityA.cell.spanX * activityA.cell.spanY);

            }
            case 7 : {
                TileItem workspaceA = (TileItem)obj1;
                TileItem workspaceB = (TileItem)obj2;
                int[][] gridSpans = HomeScreenView.INIT;
                // Type 0 sorts first, then types 4-6, then everything else
                byte count = 2;

                switch (MathUtils.ordinal(workspaceA.type)) {
                    case 0 :
                    {
                        count = 0;
                        break;
                    }
                    case 4:
                    case 5 :
                    case 6 :
                    {
                        count = 1;
                        break;
                    }
                }

                byte count2 = 2;

                switch (MathUtils.ordinal(workspaceB.type)) {
                    case 0 :
                    {
                        count2 = 0;
                        break;
                    }
                    case 4:
                    case 5 :
                    case 6 :
                    {
                        count2 = 1;
                        break;
                    }
                }

                // The group decides first; only items in the same group fall back to ascending id.
                return count != count2 ? Integer.compare(count, count2) : Long.compare(workspaceA.id, workspaceB.id);
            }
            case 8 : {
                TileItem layoutA = (TileItem)obj1;
                TileItem layoutB = (TileItem)obj2;
                int[][] gridSpans = HomeScreenView.INIT;
                return Long.compare(layoutA.id, layoutB.id);
            }
            case 9 : {
                TileSpan custA = (TileSpan)obj1;
                TileSpan custB = (TileSpan)obj2;

                // Shorter spans first: span (0,1) of length 1 against (2,5) of length 3 returns 1
                // - 3 = -2.
                return (custA.end - custA.start) - (custB.end - custB.start);
            }
            case 10 : {
                WeightedItem slidebleA = (WeightedItem)obj1;
                WeightedItem slidebleB = (WeightedItem)obj2;

                // Ascending weight; equal weights fall back to ascending position so that ties get
                // a definite order.
                if (slidebleA.holder.params.weight == slidebleB.holder.params.weight) {
                    return Integer.compare(slidebleA.position(), slidebleB.position());
                }

                return Float.compare(slidebleA.holder.params.weight, slidebleB.holder.params.weight);
            }
            case 11 : {
                IndexedItem symbolA = (IndexedItem)obj1;
                IndexedItem symbolB = (IndexedItem)obj2;

                return Integer.compare(symbolA.getIndex(), symbolB.getIndex());
            }
            case 12 : {
                WidgetModel widgetA = (WidgetModel)obj1;
                WidgetModel widgetB = (WidgetModel)obj2;

                boolean p = MainActivity.isReady;
                // A null appName counts as empty and so sorts ahead of any named widget; case is
                // ignored, so "clock" and "Clock" tie.
                String label1 = widgetA.appName != null ? widgetA.appName : "";
                String label2 = widgetB.appName != null ? widgetB.appName : "";
                return String.CASE_INSENSITIVE_ORDER.compare(label1, label2);
            }
            case 13 : {
                // The delegate returns an object that is treated as a Number and converted with
                // intValue.
                return ((Number) ComparatorHolder.comparator.compareItems(obj1, obj2)).intValue();
            }
            case 14 : {
                NamedItem itemA = (NamedItem)obj1;
                NamedItem itemB = (NamedItem)obj2;

                // Both items must also be NameKey instances, otherwise the cast throws
                // ClassCastException.
                return ((NameKey)itemA).key.compareTo(((NameKey)itemB).key);
            }
            default : {
                File videoA = (File)obj1;
                File videoB = (File)obj2;
                ExecutorService executor = VideoWallpaperView.playerExecutor;

                // Same newest-first file ordering as type 1.
                return Long.compare(videoB.lastModified(), videoA.lastModified());
            }
        }
    }
}

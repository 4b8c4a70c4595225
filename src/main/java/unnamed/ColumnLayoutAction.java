/*
 * Places up to five optional boxes in a column through Layouts.place: a leading box at the top, a
 * row of start, center and end items below it, and a trailing box measured up from the bottom.
 * When centered is set, each box or row starts at the fixed centerSize; otherwise it is centered
 * in availableSpan.
 */
package unnamed;

public final class ColumnLayoutAction implements DbTask {
  public final Box leading;
  public final int gap;
  public final boolean centered;
  public final int centerSize;
  public final Box startItem;
  public final Box centerItem;
  public final Box endItem;
  public final int availableSpan;
  public final Box trailing;
  public final int totalSize;
  public final int trailingOffset;

  public ColumnLayoutAction(
      Box leading,
      int gap,
      boolean centered,
      int centerSize,
      Box startItem,
      Box centerItem,
      Box endItem,
      int availableSpan,
      Box trailing,
      int totalSize,
      int trailingOffset) {
    this.leading = leading;
    this.gap = gap;
    this.centered = centered;
    this.centerSize = centerSize;
    this.startItem = startItem;
    this.centerItem = centerItem;
    this.endItem = endItem;
    this.availableSpan = availableSpan;
    this.trailing = trailing;
    this.totalSize = totalSize;
    this.trailingOffset = trailingOffset;
  }

  @Override
  public final Object layout(Object layouts) {
    // Any argument that is not a Layouts fails here with a ClassCastException.
    Layouts layout = (Layouts) layouts;
    Box leading = this.leading;
    int gap = this.gap;
    boolean centered = this.centered;
    int centerSize = this.centerSize;
    int available = this.availableSpan;
    int w;
    if (leading != null) {
      // Example with available 200 and leading width 50: round(150 / 2.0) gives 75.
      w = centered ? centerSize : Math.round(((available - leading.width) / 2.0F) * 1.0F);
      Layouts.place(layout, leading, gap, w);
    }
    // The row sits directly below the leading box, or at gap alone when there is no leading box.
    int startY = gap + (leading != null ? leading.height : 0);
    Box startItem = this.startItem;
    Box centerItem = this.centerItem;
    Box endItem = this.endItem;
    {
      // The row is centered as one block, and missing items count as width 0. With widths 30, 40
      // and 60 in a span of 200, round(70 / 2.0) gives 35.
      w = centered
              ? centerSize
              : Math.round(((available - ((startItem != null ? startItem.width : 0) + (centerItem != null ? centerItem.width : 0) + (endItem != null ? endItem.width : 0))) / 2.0F) * 1.0F);
      // Placement runs start item, then center item, then end item, from left to right. Each x
      // grows by the width of the box before it: 40, 70, 110 in that example.
      if (startItem != null) {
        Layouts.place(layout, startItem, startY, w);
      }
      w += startItem != null ? startItem.width : 0;
      if (centerItem != null) {
        Layouts.place(layout, centerItem, startY, w);
      }
      w += centerItem != null ? centerItem.width : 0;
      if (endItem != null) {
        Layouts.place(layout, endItem, startY, w);
      }
    }
    Box trailing = this.trailing;
    if (trailing != null) {
      // Example with totalSize 300, trailingOffset 10 and height 20: the trailing box is placed at
      // 270.
      int y = this.totalSize - this.trailingOffset - trailing.height;
      w = centered ? centerSize : Math.round(((available - trailing.width) / 2.0F) * 1.0F);
      Layouts.place(layout, trailing, y, w);
    }
    return UnitValue.INSTANCE;
  }
}

/*
 * Draws a selection frame with resize handles around one home-screen tile and turns touch gestures
 * on it into moves, resizes and page-crossing drags. updateBounds maps the tile's dp size and
 * offset to the pixel rectangle that onDraw outlines. handleDown picks a mode from where the
 * finger lands and records the gesture's starting state. handleMove then applies the change
 * measured from that start: grid tiles snap to cells, and other tiles are moved or resized in dp
 * through the drop host. Both dropHost and tileItem must be set before any touch is handled. A
 * body drag near a screen edge can be handed over to MainActivity's widget drag.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;

import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.home.HomeScreenView;

import java.util.ArrayList;

public final class TileDragView extends View {

    /**
     * Values for dragMode. MODE_MOVE is the idle value: it is set between gestures and after a
     * down that misses the tile, and handleMove ignores events while it holds.
     */
    private static final int MODE_MOVE       = 1;
    private static final int MODE_SCALE_PIXEL = 2;
    private static final int MODE_RESIZE_LEFT   = 3;
    private static final int MODE_RESIZE_RIGHT  = 5;
    private static final int MODE_RESIZE_TOP    = 4;
    private static final int MODE_RESIZE_BOTTOM = 6;

    /**
     * Supplies the HomeScreenView and performs offset changes and resizes for tiles without grid
     * cells. Touches are ignored while it is null.
     */
    public HomeWidgetManager dropHost;

    /**
     * Runs on a down that hits neither a handle nor the tile body. That down is then not consumed.
     */
    public TapListener onTapListener;

    /**
     * Checked only for a body drag near a screen edge. There it is cast to HomeEdgeListener to
     * reach the home screen, so another Callback type makes the cast throw.
     */
    public Callback onEdgeReached;
    public void setOnEdgeReached(Callback listener) { this.onEdgeReached = listener; }

    /**
     * Runs once per gesture, when the finger first moves past the touch slop.
     */
    public Runnable onChangeStarted;
    public void setOnChangeStarted(Runnable r) { this.onChangeStarted = r; }

    /**
     * Runs on up or cancel, but only when the gesture grabbed a handle or the body and crossed the
     * slop.
     */
    public Runnable onGestureEnded;
    public void setOnGestureEnded(Runnable r) { this.onGestureEnded = r; }

    public final float density;
    public final RectF bounds = new RectF();
    public TileItem tileItem;
    public int dragMode = MODE_MOVE;

    public final int touchSlop;
    /**
     * Width in pixels, 30 dp, of the strip at each side of the screen that triggers the edge
     * hand-off.
     */
    public final float edgeZone;

    public final Paint borderPaint;
    public final Paint handlePaint;
    public final Bitmap shadowBitmap;
    public final float shadowOffset;
    public final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);

    /**
     * The grid cells the tile held when the gesture began, and their pixel bounds. Both stay null
     * for non-grid tiles or a grid with no columns, which sends resizes down the dp path.
     */
    public TileRect dropRect;
    public Rect dropBounds;
    /**
     * Finger position and tile top-left at the down. Each move is measured from these rather than
     * from the previous move, so the changes do not build up from one event to the next.
     */
    public float downX;
    public float downY;
    public float startX;
    public float startY;
    /**
     * The tile's widthDp and heightDp at the down, used as the base for dp resizes.
     */
    public int gridCol;
    public int gridRow;
    /**
     * Set once the finger passes the touch slop, and reset on each down.
     */
    public boolean isDragging;

    public TileDragView(Context ctx) {
        super(ctx);
        this.density = ctx.getResources().getDisplayMetrics().density;
        this.touchSlop = ViewConfiguration.get(ctx).getScaledTouchSlop();
        this.edgeZone = 30.0F * density;

        this.borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2.0F * density);
        borderPaint.setColor(0xFF0078D4);

        this.handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        handlePaint.setStyle(Paint.Style.FILL);
        handlePaint.setColor(0xFFFFFFFF);

        // The handle shadow is drawn once into a square bitmap. The bitmap is big enough for the 7
        // dp circle plus its 3 dp blur on each side, with a pixel of margin; at density 2 that is
        // round(40) + 2 = 42 px. Math.max keeps the size at least 1, since createBitmap rejects a
        // zero size.
        float shadowR1 = 7.0F * density;
        float shadowR2 = 3.0F * density;
        int size = Math.max(1, Math.round(2.0F * (shadowR1 + shadowR2)) + 2);
        Bitmap bmp = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(0x66000000);
        p.setMaskFilter(new BlurMaskFilter(shadowR2, BlurMaskFilter.Blur.NORMAL));
        new Canvas(bmp).drawCircle(size / 2.0F, size / 2.0F, shadowR1, p);
        this.shadowBitmap = bmp;
        // The shadow sits 1 dp lower than each handle.
        this.shadowOffset = 1.0F * density;
    }

    public final void updateBounds() {
        // Without a tile the bounds keep their last value.
        if (tileItem == null) return;
        // Size is dp times density, so 100 dp at density 2.5 is 250 px. A tile without an offset
        // is placed at this view's top-left corner.
        float w = tileItem.widthDp * density;
        float h = tileItem.heightDp * density;
        float L = tileItem.hasOffset() ? tileItem.left : 0.0F;
        float T = tileItem.hasOffset() ? tileItem.top : 0.0F;
        bounds.set(L, T, L + w, T + h);
        invalidate();
    }

    public TileItem getItem() { return tileItem; }

    @Override
    public final void onDraw(Canvas canvas) {
        if (tileItem == null) return;
        float stroke = 2.0F * density;
        // Insetting by half the stroke keeps the 2 dp line, which is centred on the path, inside
        // the bounds.
        float inset = stroke / 2.0F;
        canvas.drawRoundRect(
                bounds.left + inset, bounds.top + inset,
                bounds.right - inset, bounds.bottom - inset,
                4.0F * density, 4.0F * density, borderPaint
        );
        float handleR = 7.0F * density;
        // Handles sit at the midpoints of the resizable edges, the same points that handleDown
        // tests.
        if (tileItem.horizontallyResizable) {
            drawHandle(canvas, bounds.left, bounds.centerY(), handleR);
            drawHandle(canvas, bounds.right, bounds.centerY(), handleR);
        }
        if (tileItem.verticallyResizable) {
            drawHandle(canvas, bounds.centerX(), bounds.top, handleR);
            drawHandle(canvas, bounds.centerX(), bounds.bottom, handleR);
        }
    }

    public final void drawHandle(Canvas canvas, float cx, float cy, float r) {
        // The shadow is drawn first, centred on the handle and dropped by shadowOffset, then the
        // white disc goes over it.
        canvas.drawBitmap(shadowBitmap,
                cx - shadowBitmap.getWidth() / 2.0F,
                cy - shadowBitmap.getHeight() / 2.0F + shadowOffset,
                bitmapPaint);
        canvas.drawCircle(cx, cy, r, handlePaint);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // With no tile or no drop host nothing is consumed, so the events go to other views.
        if (tileItem == null || dropHost == null) return false;

        float evX = event.getX();
        float evY = event.getY();

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return handleDown(evX, evY);

            case MotionEvent.ACTION_MOVE:
                return handleMove(evX, evY, event);

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A gesture that never left the idle mode, or stayed inside the slop, ends without
                // onGestureEnded. The mode returns to idle either way.
                boolean wasDragging = dragMode != MODE_MOVE && isDragging;
                dragMode = MODE_MOVE;
                if (wasDragging && onGestureEnded != null) {
                    onGestureEnded.run();
                }
                return true;

            default:
                return false;
        }
    }

    private boolean handleDown(float evX, float evY) {
        // A touch within 24 dp of a handle centre counts as a hit, far larger than the 7 dp handle
        // drawn; at density 2 that is 48 px. Horizontal handles are tested before vertical ones
        // and left before right, so where circles overlap on a small tile the earlier test wins. A
        // touch that misses every handle but lands inside the bounds drags the body.
        float handleSlop = 24.0F * density;
        if (tileItem != null && tileItem.horizontallyResizable) {
            if (isInsideCircle(evX, evY, bounds.left, bounds.centerY(), handleSlop)) {
                dragMode = MODE_RESIZE_LEFT;
            } else if (isInsideCircle(evX, evY, bounds.right, bounds.centerY(), handleSlop)) {
                dragMode = MODE_RESIZE_RIGHT;
            } else if (tileItem != null && tileItem.verticallyResizable) {
                if (isInsideCircle(evX, evY, bounds.centerX(), bounds.top, handleSlop)) {
                    dragMode = MODE_RESIZE_TOP;
                } else if (isInsideCircle(evX, evY, bounds.centerX(), bounds.bottom, handleSlop)) {
                    dragMode = MODE_RESIZE_BOTTOM;
                } else if (bounds.contains(evX, evY)) {
                    dragMode = MODE_SCALE_PIXEL;
                } else {
                    dragMode = MODE_MOVE;
                }
            } else if (bounds.contains(evX, evY)) {
                dragMode = MODE_SCALE_PIXEL;
            } else {
                dragMode = MODE_MOVE;
            }
        } else if (tileItem != null && tileItem.verticallyResizable) {
            if (isInsideCircle(evX, evY, bounds.centerX(), bounds.top, handleSlop)) {
                dragMode = MODE_RESIZE_TOP;
            } else if (isInsideCircle(evX, evY, bounds.centerX(), bounds.bottom, handleSlop)) {
                dragMode = MODE_RESIZE_BOTTOM;
            } else if (bounds.contains(evX, evY)) {
                dragMode = MODE_SCALE_PIXEL;
            } else {
                dragMode = MODE_MOVE;
            }
        } else if (bounds.contains(evX, evY)) {
            dragMode = MODE_SCALE_PIXEL;
        } else {
            dragMode = MODE_MOVE;
        }

        // The starting state is recorded on every down, including one that will then be ignored.
        downX = evX;
        downY = evY;
        startX = bounds.left;
        startY = bounds.top;
        gridCol = tileItem.widthDp;
        gridRow = tileItem.heightDp;

        // Remember the tile's grid cells at the start of the gesture
        TileRect rect = null;
        // The grid cell rect is taken only when the grid has columns. cellBounds then gives its
        // pixel rectangle, which the snap resize measures from.
        if (TileUtils.isGridTile(tileItem)) {
            HomeScreenView screen = dropHost.screen;
            if (TileUtils.isGridTile(tileItem)) {
                GridConfig grid = screen.grid;
                if (grid.columns > 0) {
                    rect = TileUtils.toGridRect(tileItem, grid, screen.getResources().getDisplayMetrics().density);
                }
            }
        }
        dropRect = rect;
        dropBounds = dropRect != null
                ? TileUtils.cellBounds(dropHost.screen.grid, dropRect, dropRect.columnSpan, dropRect.rowSpan)
                : null;
        isDragging = false;

        // An idle down fires the tap listener and returns false, so under Android's touch dispatch
        // the rest of this gesture is not delivered here.
        if (dragMode == MODE_MOVE) {
            if (onTapListener != null) {
                onTapListener.run();
            }
            return false;
        }

        // Stops scrolling parents from taking over once a handle or the body has been grabbed.
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
        return true;
    }

    private boolean handleMove(float evX, float evY, MotionEvent event) {
        // Ignores moves after an idle down, and after the edge hand-off has reset the mode.
        if (dragMode == MODE_MOVE) return false;

        // The moves and resizes below happen even before the slop is crossed. Only the hand-off
        // and the drop-target planning wait for it.
        if (!isDragging) {
            float deltaX = Math.abs(evX - downX);
            float deltaY = Math.abs(evY - downY);
            if (deltaX > touchSlop || deltaY > touchSlop) {
                isDragging = true;
                if (onChangeStarted != null) {
                    onChangeStarted.run();
                }
            }
        }

        // Raw coordinates are relative to the screen, so the edge test uses the display width
        // rather than this view's. At density 2 the zones are x < 60 and x > width - 60.
        if (dragMode == MODE_SCALE_PIXEL && isDragging && onEdgeReached != null) {
            float rawX = event.getRawX();
            int widthPixels = getResources().getDisplayMetrics().widthPixels;
            if (rawX < edgeZone || rawX > widthPixels - edgeZone) {
                // Resetting the mode first means later moves are ignored and the up will not fire
                // onGestureEnded, even if the hand-off below does not take place.
                dragMode = MODE_MOVE;
                // Near a screen edge the tile is handed over to the activity's drag so it can change pages
                float rawY = event.getRawY();
                HomeScreenView home = ((HomeEdgeListener) onEdgeReached).home;
                TileDragView dragView = home.dragView;
                // The item comes from the home screen's current dragView, which need not be this
                // view.
                TileItem item = dragView != null ? dragView.getItem() : null;
                View view = item != null ? home.widgetHost.getView(item) : null;
                Activity activity = home.getHostActivity();
                if (item != null && view != null && activity instanceof MainActivity) {
                    // The home screen's own press and long-press state is cleared before
                    // MainActivity takes over the gesture.
                    home.widgetDriving = false;
                    home.removeCallbacks(home.longPressRunnable);
                    home.pressedItem = null;
                    home.clearPressedState();
                    MainActivity mainActivity = (MainActivity) activity;
                    // The hand-off happens only when no widget or icon drag is already running and
                    // the view has a size that can be copied.
                    if (!mainActivity.isDraggingWidget && !mainActivity.isDraggingIcon
                            && view.getWidth() > 0 && view.getHeight() > 0) {
                        Bitmap bitmap;
                        // The widget is copied into a bitmap for the drag preview. If that fails,
                        // the drag is abandoned and the event is still consumed.
                        try {
                            bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
                                    Bitmap.Config.ARGB_8888);
                            view.draw(new Canvas(bitmap));
                        } catch (Exception | OutOfMemoryError e) {
                            Log.w("MainActivity",
                                    "could not picture the widget being moved: " + e.getMessage());
                            return true;
                        }
                        // prepareWidgetDrag runs before the drag fields are set. The real view is
                        // then hidden with alpha 0 while the preview is shown and placed at rawX.
                        mainActivity.prepareWidgetDrag();
                        mainActivity.dragSourceHome = home;
                        mainActivity.draggedTile = item;
                        mainActivity.draggedTileView = view;
                        view.setAlpha(0.0F);
                        mainActivity.isDraggingWidget = true;
                        mainActivity.dragStartX = rawX;
                        mainActivity.dragStartY = rawY;
                        mainActivity.showDragPreview(bitmap);
                        mainActivity.updateDragPosition(rawX);
                        home.widgetCarrying = true;
                        ViewParent parent = home.getParent();
                        if (parent != null) {
                            parent.requestDisallowInterceptTouchEvent(true);
                        }
                    }
                }
                return true;
            }
        }

        float dx = evX - downX;
        float dy = evY - downY;

        if (tileItem != null && dropHost != null) {
            if (dragMode != MODE_SCALE_PIXEL && dropRect != null && dropBounds != null && TileUtils.isGridTile(tileItem)) {
                // dir marks the dragged edge: 0 left, 1 top, 2 right and 3 bottom. Only resize
                // modes reach this point.
                int dir = 3;
                if (dragMode == MODE_RESIZE_LEFT) dir = 0;
                else if (dragMode == MODE_RESIZE_TOP) dir = 1;
                else if (dragMode == MODE_RESIZE_RIGHT) dir = 2;

                // Snap the dragged edge to whole grid cells, keeping the tile's aspect ratio if it has one
                HomeScreenView screen = dropHost.screen;
                ArrayList tiles = screen.items;
                GridConfig grid = screen.grid;
                float screenDensity = screen.getResources().getDisplayMetrics().density;
                boolean changed;
                if (TileUtils.isGridTile(tileItem) && TileUtils.hasValidSize(grid)) {
                    float ratio = TileUtils.aspectRatio(tileItem);
                    int columnStep = grid.cellWidth + grid.spacing;
                    int rowStep = grid.cellHeight + grid.spacing;
                    boolean horizontal = dir == 0 || dir == 2;
                    // The new length is the start length plus the finger's travel. The sign is
                    // flipped for the left and top edges, where dragging outward gives a negative
                    // delta.
                    float size = horizontal ? dropBounds.width() + (dir != 2 ? -dx : dx)
                            : (dir != 3 ? -dy : dy) + dropBounds.height();
                    int step = horizontal ? columnStep : rowStep;
                    // Each span covers one cell plus one gap, and adding one gap before dividing
                    // makes n cells with their n - 1 gaps come out as n. With cellWidth 100 and
                    // spacing 10 the step is 110, so a length of 250 gives round(260 / 110) = 2
                    // and a length of 300 gives 3. At least one span is always kept.
                    int spans = Math.max(1, Math.round((size + grid.spacing) / step));
                    int columns;
                    int rows;
                    // Without a ratio only the dragged axis changes, and single-row tiles stay one
                    // row high.
                    if (ratio <= 0.0F) {
                        columns = horizontal ? spans : dropRect.columnSpan;
                        if (TileUtils.isSingleRow(tileItem)) {
                            rows = 1;
                        } else {
                            rows = horizontal ? dropRect.rowSpan : spans;
                        }
                    } else if (horizontal) {
                        columns = spans;
                        // With a ratio, taken as width over height, the other axis follows the
                        // dragged one. Three columns of 100 with spacing 10 are 320 px wide; at
                        // ratio 2 that is 160 px tall, and with a rowStep of 110, round((160 + 10)
                        // / 110) gives 2 rows.
                        int widthPx = grid.cellWidth * spans;
                        rows = Math.max(1, Math.round((((spans - 1) * grid.spacing + widthPx) / ratio + grid.spacing) / rowStep));
                    } else {
                        rows = spans;
                        int heightPx = grid.cellHeight * spans;
                        // The vertical case mirrors this, multiplying the height by the ratio to
                        // get the columns.
                        columns = Math.max(1, Math.round((((spans - 1) * grid.spacing + heightPx) * ratio + grid.spacing) / columnStep));
                    }
                    // The spans go through fitSpans with the ratio and the grid, and its two
                    // results are used from here on.
                    int[] fitted = TileUtils.fitSpans(columns, rows, ratio, grid);
                    int columnSpan = fitted[0];
                    int rowSpan = fitted[1];
                    // Left and top drags keep the opposite edge fixed by moving the start cell. A
                    // tile at column 2 spanning 2 columns that grows to 3 starts at column 1.
                    int column = dir == 0 ? dropRect.column + dropRect.columnSpan - columnSpan : dropRect.column;
                    int row = dir == 1 ? dropRect.row + dropRect.rowSpan - rowSpan : dropRect.row;
                    // Clamping keeps the rect on the grid; column -1 becomes 0, and a span wider
                    // than the grid also clamps to 0.
                    int clampedColumn = Math.max(0, Math.min(column, grid.columns - columnSpan));
                    int clampedRow = Math.max(0, Math.min(row, grid.rows - rowSpan));
                    TileRect target = new TileRect(clampedRow, clampedColumn, columnSpan, rowSpan);
                    // The new placement is applied only if its pixel bounds miss every occupied
                    // rectangle reported for the screen's tiles. Otherwise the tile keeps its size
                    // for this move.
                    if (!TileUtils.intersectsAny(TileUtils.cellBounds(grid, target, columnSpan, rowSpan),
                            TileUtils.occupiedBounds(tiles, tileItem, grid, screenDensity))) {
                        changed = TileUtils.applyPlacement(tileItem, grid, target, columnSpan, rowSpan, screenDensity);
                    } else {
                        changed = false;
                    }
                } else {
                    changed = false;
                }
                // The widget view is refreshed and laid out again only after a real change, but
                // the frame is re-synced on every move.
                if (changed) {
                    screen.widgetHost.refreshView(tileItem);
                    screen.requestLayout();
                }
                updateBounds();
            } else {
                // Tiles without grid cells work in dp: the pixel delta divided by density and
                // rounded, so a dx of -20 px at density 2 is -10 dp.
                int stepX = Math.round(dx / density);
                int stepY = Math.round(dy / density);
                // The case numbers come from MathUtils.ordinal of the mode. Case 1 moves the tile
                // by the finger delta. Cases 2 and 3 grow as the finger moves left or up and shift
                // the offset by the size change, so the right or bottom edge stays put. Cases 4
                // and 5 grow as it moves right or down and leave the offset alone.
                switch (MathUtils.ordinal(dragMode)) {
                    case 1:
                        dropHost.setOffset(tileItem, Math.round(startX + dx), Math.round(startY + dy));
                        break;
                    case 2:
                        dropHost.resizeWidget(tileItem, gridCol - stepX, tileItem.heightDp);
                        // The width is read back after resizeWidget, so the shift uses the size
                        // actually taken. Going from 100 to 110 dp at density 2 moves the left
                        // edge 20 px to the left.
                        dropHost.setOffset(tileItem, Math.round(startX + ((gridCol - tileItem.widthDp) * density)), Math.round(startY));
                        break;
                    case 3:
                        dropHost.resizeWidget(tileItem, tileItem.widthDp, gridRow - stepY);
                        dropHost.setOffset(tileItem, Math.round(startX), Math.round(startY + ((gridRow - tileItem.heightDp) * density)));
                        break;
                    case 4:
                        dropHost.resizeWidget(tileItem, gridCol + stepX, tileItem.heightDp);
                        break;
                    case 5:
                        dropHost.resizeWidget(tileItem, tileItem.widthDp, gridRow + stepY);
                        break;
                }
                updateBounds();
            }
        }

        // Once dragging, each move plans where the tile would land and shows that as the drop
        // target, or clears it when planMove returns no candidate. The first time, the screen is
        // marked edit-locked and switched into edit mode.
        if (isDragging) {
            HomeScreenView screen = dropHost.screen;
            GridConfig grid = screen.grid;
            if (grid.columns > 0 && grid.rows > 0) {
                PendingDrop candidate = screen.planMove(tileItem);
                if (!screen.editMode) {
                    screen.editLocked = true;
                    screen.setEditMode(true);
                }
                screen.setDropTarget(candidate != null ? (TileRect) candidate.target : null);
            }
        }
        return true;
    }

    public static boolean isInsideCircle(float evX, float evY, float cx, float cy, float r) {
        float dx = evX - cx;
        float dy = evY - cy;
        // Comparing squared distances avoids a square root. A point exactly on the circle counts
        // as inside.
        return dx * dx + dy * dy <= r * r;
    }
}

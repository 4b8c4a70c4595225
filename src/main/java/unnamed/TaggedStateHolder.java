/*
 * Holds one of several unrelated states in four shared slots (primary, secondary, tertiary,
 * count), and the kind byte set by the constructor decides what each slot holds. Most instance
 * methods cast the slots to the types one constructor stores, so a method called on a holder built
 * by a different constructor fails with a ClassCastException or misreads its data. Kinds built
 * here are: a queued IPC client (0), a Paint wrapper (1), a home-screen grid arranger (3), a
 * serialization path stack (4), a cursor over a byte buffer (6), looper thread locks (7, 10), an
 * HMAC tag computer (8), a detached WebView overlay (9) and a canvas with its own sink and source
 * (12).
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Log;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.google.android.gms.tasks.Task;

import desktop.Entity.ViewItem;

import java.security.InvalidAlgorithmParameterException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import javax.crypto.spec.SecretKeySpec;

public final class TaggedStateHolder implements LauncherCallback, Visitable, ResultCallback8 {
   /**
    * Lazily created singleton of the IPC kind; it is only read and written inside the
    * class-synchronized getInstance.
    */
   public static TaggedStateHolder instance;
   /**
    * Fixed once by each constructor; of the methods here, only toString reads it.
    */
   public final byte kind;
   public Object primary;
   public Object secondary;
   public Object tertiary;
   /**
    * Its meaning depends on the kind: the next read position for kind 6, the user count for the
    * looper kinds, the full tag length for kind 8, the child index for kind 9, the page number for
    * kind 3, the top stack index for kind 4, and the last applied blend mode for kind 1.
    */
   public int count;

   /**
    * Stores the three objects, the count and the kind exactly as given, with no checks.
    */
   public TaggedStateHolder(Object o, Object o2, Object o3, int n, byte kind) {
      this.kind = kind;
      primary = o;
      secondary = o2;
      tertiary = o3;
      count = n;
   }

   /**
    * Byte cursor: count is the next position, and readByte, readInt, readVarint and readSlice each
    * advance it past what they read.
    */
   public TaggedStateHolder(ByteBuffer2 byteBuffer2, int n, ByteSource byteSource) {
      kind = 6;
      primary = byteBuffer2;
      count = n;
      secondary = byteSource;
   }

   /**
    * Creates its own Sink around the provider and a fresh Source, and starts count at 1048576.
    */
   public TaggedStateHolder(Canvas2 canvas2, ExtractorsProvider extractorsProvider) {
      kind = 12;
      Sink sink = new Sink(extractorsProvider, (byte) 22);
      Source source = new Source((byte) 26);
      primary = canvas2;
      secondary = sink;
      tertiary = source;
      count = 1048576;
   }

   /**
    * Keeps the application context rather than the one passed in, so the static singleton does not
    * hold on to whatever context created it. The connection is built with this holder as its
    * owner, and enqueue may replace it later.
    */
   public TaggedStateHolder(Context context, ScheduledExecutorService executor) {
      kind = 0;
      tertiary = new MessengerConnection(this);
      count = 1;
      secondary = executor;
      primary = context.getApplicationContext();
   }

   /**
    * Kind 7 puts a plain lock object in tertiary, where acquireLooper synchronizes. Kind 10 puts
    * one in primary, where release synchronizes. Any other value leaves every slot null and count
    * at zero.
    */
   public TaggedStateHolder(byte b) {
      kind = b;
      switch (b) {
         case 7:
            primary = null;
            secondary = null;
            count = 0;
            tertiary = new Object();
            return;
         case 10:
            primary = new Object();
            secondary = null;
            tertiary = null;
            count = 0;
         default:
            return;
      }
   }

   /**
    * Saves the WebView's layout params, its parent and its child index, then removes the view from
    * that parent and marks it as shown in an overlay. If the parent is not a ViewGroup, nothing is
    * detached and an OverlayException is thrown, although secondary and primary are already set.
    */
   public TaggedStateHolder(OverlayWebView webView) throws OverlayException {
      kind = 9;
      secondary = webView.getLayoutParams();
      ViewParent viewParent = webView.getParent();
      primary = webView.getOverlayOwner();
      if (viewParent instanceof ViewGroup) {
         ViewGroup viewGroup = (ViewGroup) viewParent;
         tertiary = viewGroup;
         count = viewGroup.indexOfChild(webView.getView());
         viewGroup.removeView(webView.getView());
         webView.setInOverlay(true);
      } else {
         throw new OverlayException("Could not get the parent of the WebView for an overlay.");
      }
   }

   /**
    * Path stack with room for 8 entries. Every element index starts at -1, meaning no element yet.
    * count -1 marks an empty stack, so buildPath then walks zero entries and returns just "$".
    */
   public TaggedStateHolder(TimerState timerState) {
      kind = 4;
      primary = timerState;
      secondary = new Object[8];
      int[] indices = new int[8];

      for (int i = 0; i < 8; i++) {
         indices[i] = -1;
      }

      tertiary = indices;
      count = -1;
   }

   /**
    * count 3 is taken as the blend mode already applied, so a first setBlendMode(3) changes
    * nothing on the Paint.
    */
   public TaggedStateHolder(Paint paint) {
      kind = 1;
      primary = paint;
      count = 3;
   }

   /**
    * count is the page number; arrangeItems stamps it on filler tiles and passes it to the
    * runnables it posts.
    */
   public TaggedStateHolder(Activity activity, GridConfig gridConfig, int n, Callback callback) {
      kind = 3;
      primary = activity;
      secondary = gridConfig;
      count = n;
      tertiary = callback;
   }

   public TaggedStateHolder(String algorithm, SecretKeySpec secretKeySpec) {
      try {
         kind = 8;
         primary = new ThreadLocalMac(this);
         // HMAC is only set up when mode 2 is allowed; otherwise an error is reported and
         // construction fails.
         if (CryptoMode.isAllowed(2)) {
            secondary = algorithm;
            tertiary = secretKeySpec;
            // Keys shorter than 16 bytes are rejected before the algorithm name is looked at.
            if (secretKeySpec.getEncoded().length < 16) {
               throw new InvalidAlgorithmParameterException("key size too small, need at least 16 bytes");
            } else {
               byte algorithmIndex;
               label44:
               {
                  // Names match exactly and are case-sensitive. Any other name falls through to -1
                  // and then to NoSuchAlgorithmException below.
                  switch (algorithm) {
                     case "HMACSHA1":
                        algorithmIndex = 1;
                        break label44;
                     case "HMACSHA224":
                        algorithmIndex = 3;
                        break label44;
                     case "HMACSHA256":
                        algorithmIndex = 4;
                        break label44;
                     case "HMACSHA384":
                        algorithmIndex = 5;
                        break label44;
                     case "HMACSHA512":
                        algorithmIndex = 6;
                        break label44;
                  }

                  algorithmIndex = -1;
               }

               // tag length in bytes of the chosen algorithm
               switch (algorithmIndex) {
                  // Each branch sets count to the digest length of that hash, which is the longest
                  // tag computeTag may return. For example, "HMACSHA256" maps to 4, which gives 32
                  // bytes.
                  case 1:
                     count = 20;
                     break;
                  case 3:
                     count = 28;
                     break;
                  case 4:
                     count = 32;
                     break;
                  case 5:
                     count = 48;
                     break;
                  case 6:
                     count = 64;
                     break;
                  default:
                     throw new NoSuchAlgorithmException("unknown Hmac algorithm: " + algorithm);
               }

               ((ThreadLocalMac) primary).get();
            }
         } else {
            ErrorReporter.report("Can not use HMAC in FIPS-mode, as BoringCrypto module is not available.");
            throw null;
         }
      } catch (Throwable e) {
         // Any failure, including the checked algorithm exceptions, is rethrown unchanged through
         // sneakyThrow, so the constructor declares no checked exceptions.
         throw sneakyThrow(e);
      }
   }

   public static final void checkAlignment(long n) throws AlignmentException {
      long[] factors = {};
      long f0 = factors[0];
      if (n % ((~f0 & factors[1] | factors[2]) + (f0 & factors[3] | factors[4]) - factors[5] + factors[6] ^ factors[7] % 477127367L) != 0L) {
         throw new AlignmentException();
      }
   }

   /**
    * Synchronized on the class, so concurrent first calls still build only one instance. The pool
    * has one thread made by ThreadFactory2 and is wrapped as unconfigurable, so callers cannot
    * cast it back and resize it.
    */
   public static synchronized TaggedStateHolder getInstance(Context context) {
      TaggedStateHolder holder = instance;
      if (holder == null) {
         holder = new TaggedStateHolder(
            context,
            Executors.unconfigurableScheduledExecutorService(
               Executors.newScheduledThreadPool(1, new ThreadFactory2("MessengerIpcClient", (byte) 2)))
         );
         instance = holder;
      }

      return holder;
   }

   /**
    * Synchronized so that replacing the connection and adding the request happen as one step. If
    * the current connection refuses the request, a fresh connection replaces it and takes the
    * request; the result of that second add is not checked. The caller gets the task of the
    * request's own completion source.
    */
   public synchronized Task enqueue(Request request) {
      // Level 3 is Log.DEBUG, so the request is only formatted when debug logging is enabled for
      // this tag.
      if (Log.isLoggable("MessengerIpcClient", 3)) {
         Log.d("MessengerIpcClient", "Queueing ".concat(request.toString()));
      }

      if (!((MessengerConnection) tertiary).add(request)) {
         tertiary = new MessengerConnection(this);
         ((MessengerConnection) tertiary).add(request);
      }

      return request.completionSource.getTask();
   }

   /**
    * Reads a little-endian base-128 varint: 7 payload bits per byte, low group first, while bit
    * 0x80 says another byte follows. The result is then zigzag decoded. For example, byte 0x03
    * gives 3 and then -2, and bytes 0xAC 0x02 give 44 | 2<<7 = 300 and then 150.
    */
   public long readVarint() {
      try {
         int shift = 0;
         long result = 0L;
         try {
            for (; shift < 64; shift += 7) {
               // count++ is evaluated before byteAt runs, so the position moves on even when that
               // read throws.
               byte b = ((ByteSource) secondary).byteAt((ByteBuffer2) primary, count++);
               result |= (long) (b & 0x7f) << shift;
               // At shift 63 only one payload bit remains, so a non-negative byte above 1 would
               // overflow 64 bits. A byte with its continuation bit set is negative, passes this
               // test, and ends the loop at shift 70 with OverflowException.
               if (shift == 63) {
                  if (b > 1) {
                     throw new OverflowException();
                  }

                  shift = 63;
               }

               if ((b & 0x80) == 0) {
                  // zigzag decoding
                  return -(result & 1L) ^ result >>> 1;
               }
            }

            // Reached only after ten bytes that all had their continuation bit set.
            throw new OverflowException();
         } catch (IndexOutOfBoundsException e) {
            // Reading past the end of the buffer is reported as truncated input rather than as an
            // index error.
            throw new TruncatedException(e);
         }
      } catch (Throwable e) {
         throw sneakyThrow(e);
      }
   }

   /**
    * On API 29 and newer, the Paint's packed long color is read through PaintApi. Older versions
    * only have an int ARGB color, which ColorUtil widens to the long form.
    */
   public long getColor() {
      Paint paint = (Paint) primary;
      if (Build.VERSION.SDK_INT >= 29) {
         return PaintApi.api.getColorValue(paint);
      } else {
         return ColorUtil.toColorLong(paint.getColor());
      }
   }

   @Override
   public void arrangeItems(ArrayList items) {
      Activity activity = (Activity) primary;
      GridConfig gridConfig = (GridConfig) secondary;
      for (int i = 0; i < items.size(); i++) {
         ViewItem item = (ViewItem) items.get(i);
         // A system icon whose package is in protectedTableNames becomes an empty slot with no
         // label, and an ItemEvent carrying its id is posted.
         if ("SystemIcon".equals(item.type) && HomeGridUtils.protectedTableNames.contains(item.pkg)) {
            item.type = "AppEmpty";
            item.label = "";
            long mID = item.mID;
            Dispatcher2.post(new ItemEvent(mID));
         }
      }

      boolean portrait;
      // Orientation 1 is Configuration.ORIENTATION_PORTRAIT. It decides whether the xP/yP or xL/yL
      // coordinates are used from here on.
      if (activity.getResources().getConfiguration().orientation == 1) {
         portrait = true;
      } else {
         portrait = false;
      }

      ArrayList tiles = new ArrayList<>(items.size());
      ArrayList gridTiles = new ArrayList<>(items.size());
      for (int i = 0; i < items.size(); i++) {
         ViewItem item = (ViewItem) items.get(i);
         TileItem tile = TileItem.fromViewItem(item);
         // Tiles whose type passes HashCombiner.isEnabled keep their coordinates in left/top and
         // stay off the cell grid. All other tiles get anchorX/anchorY and go through grid
         // resolution below.
         if (HashCombiner.isEnabled(tile.type)) {
            tile.left = portrait ? item.xP : item.xL;
            tile.top = portrait ? item.yP : item.yL;
         } else {
            tile.anchorX = portrait ? item.xP : item.xL;
            tile.anchorY = portrait ? item.yP : item.yL;
            gridTiles.add(tile);
         }

         tiles.add(tile);
      }

      HomeGridUtils.removeStaleWidgets(activity, tiles);
      float density = activity.getResources().getDisplayMetrics().density;
      ArrayList occupiedRects = new ArrayList<>();
      // Builds pixel rectangles for anchored, non-fixed grid tiles. A tile spans its cell count
      // plus the gaps between its cells. For example, cellWidth 100, gap 10, anchor 0 and spanX 2
      // give a right edge of 210.
      for (int i = 0; i < gridTiles.size(); i++) {
         TileItem tile = (TileItem) gridTiles.get(i);
         if (!tile.isFixed() && tile.anchorX >= 0 && tile.anchorY >= 0) {
            int spanX = Math.max(1, tile.cell.width);
            int spanY = Math.max(1, tile.cell.height);
            int left = tile.anchorX;
            int top = tile.anchorY;
            int right = gridConfig.cellWidth * spanX + left;
            int gap = gridConfig.gap;
            int bottom = (spanY - 1) * gap + (gridConfig.cellHeight * spanY + top);
            occupiedRects.add(new Rect(left, top, (spanX - 1) * gap + right, bottom));
         }
      }

      HomeGridUtils.placeUnpositionedItems(tiles, occupiedRects, gridConfig.screenWidth, gridConfig.screenHeight, density);
      // In landscape only, the grid is allowed up to 8 attempts to grow enough cells for the
      // occupied cells plus every non-fixed grid tile.
      if (!portrait) {
         int freeCount = 0;
         for (int i = 0; i < gridTiles.size(); i++) {
            if (!((TileItem) gridTiles.get(i)).isFixed()) {
               freeCount++;
            }
         }

         // shrink the rows until every item fits, at most 8 attempts
         resize:
         for (int attempt = 0; attempt < 8; attempt++) {
            boolean[][] cells = HomeGridUtils.buildOccupancyGrid(tiles, gridConfig, density);
            int occupied = 0;
            for (int x = 0; x < cells.length; x++) {
               for (int y = 0; y < cells[x].length; y++) {
                  if (cells[x][y]) {
                     occupied++;
                  }
               }
            }

            int needed = occupied + freeCount;
            if (needed <= gridConfig.capacity()) {
               break;
            }

            if (gridConfig.screenWidth > 0 && gridConfig.screenHeight > 0 && needed > gridConfig.capacity()) {
               // Starting with one more row than now, each pass sets row height to screenHeight /
               // divisor - padding and recalculates the grid. For example, screenHeight 1000, 4
               // rows and padding 20 try 180 first. Once the height would fall below
               // computeSpacing(48), all resizing stops.
               int minRowHeight = gridConfig.computeSpacing(48);
               int divisor = gridConfig.rows + 1;
               while (true) {
                  int rowHeight = gridConfig.screenHeight / divisor - gridConfig.padding;
                  if (rowHeight < minRowHeight) {
                     break resize;
                  }

                  gridConfig.setRowHeight(rowHeight);
                  gridConfig.recalculate(gridConfig.screenWidth, gridConfig.screenHeight);
                  if (needed <= gridConfig.capacity()) {
                     break;
                  }

                  divisor++;
                  // recalculate may change rows, so the divisor is kept at least rows + 1 for the
                  // next try.
                  divisor = Math.max(divisor, gridConfig.rows + 1);
               }
            }
         }
      }

      // The layouts are taken before balance runs, so findChangedItems reports only what balance
      // moved. Those items are saved by a LayoutRunnable on the main thread after 1500 ms.
      ArrayList snapshot = HomeGridUtils.snapshotLayouts(tiles);
      TileUtils.balance(tiles, gridConfig, density);
      ArrayList changed = HomeGridUtils.findChangedItems(tiles, snapshot);
      if (!changed.isEmpty()) {
         int page = count;
         Results results = new Results();
         int columns = gridConfig.columns;
         int rows = gridConfig.rows;
         int screenWidth = gridConfig.screenWidth;
         int screenHeight = gridConfig.screenHeight;
         Looper mainLooper = Looper.getMainLooper();
         new Handler(mainLooper)
            .postDelayed(new LayoutRunnable(activity, gridConfig, columns, rows, screenWidth, screenHeight, results, changed, page, portrait), 1500L);
      }

      // Second pass: occupancy comes from all tiles. reserved and covered record the cells that
      // markOccupied gives to grid tiles during this pass.
      boolean[][] occupancy = HomeGridUtils.buildOccupancyGrid(tiles, gridConfig, density);
      ArrayList moved = new ArrayList<>();
      ArrayList dropped = new ArrayList<>();
      if (gridConfig.rows > 0 && gridConfig.columns > 0 && !gridTiles.isEmpty()) {
         int columns = gridConfig.rows;
         int rows = gridConfig.columns;
         boolean[][] reserved = new boolean[columns][rows];
         boolean[][] covered = new boolean[columns][rows];
         ArrayList movable = new ArrayList<>();
         ArrayList fixed = new ArrayList<>();
         // Fixed tiles are set aside and get single cells after every movable tile has been
         // placed.
         for (int i = 0; i < gridTiles.size(); i++) {
            (((TileItem) gridTiles.get(i)).isFixed() ? fixed : movable).add((TileItem) gridTiles.get(i));
         }

         ArrayList nearby = new ArrayList<>();
         ArrayList unplaced = new ArrayList<>();
         ArrayList positioned = new ArrayList<>();
         ArrayList unpositioned = new ArrayList<>();
         for (int i = 0; i < movable.size(); i++) {
            TileItem tile = (TileItem) movable.get(i);
            (tile.anchorX >= 0 && tile.anchorY >= 0 ? positioned : unpositioned).add(tile);
         }

         // By default every movable tile is a candidate. After a clean resolution of saved
         // positions, only the tiles still unpositioned are candidates.
         List candidates = movable;
         resolved:
         {
            conflict:
            {
               // Each saved anchor is mapped to its cell, resized to the tile's span and clamped
               // to the grid. A tile whose anchor maps to no cell joins unpositioned.
               if (!positioned.isEmpty()) {
                  boolean[][] claimed = new boolean[gridConfig.rows][gridConfig.columns];
                  ArrayList freeTiles = new ArrayList<>(positioned.size());
                  ArrayList freeRects = new ArrayList<>(positioned.size());
                  ArrayList blockedTiles = new ArrayList<>();
                  ArrayList blockedRects = new ArrayList<>();
                  for (int i = 0; i < positioned.size(); i++) {
                     TileItem tile = (TileItem) positioned.get(i);
                     TileRect rect = gridConfig.tileAt(tile.anchorX, tile.anchorY);
                     if (rect != null) {
                        TileRect cell = tile.cell;
                        rect = HomeGridUtils.clampToGrid(rect.resize(cell.width, cell.height), gridConfig);
                     }

                     if (rect != null) {
                        int width = rect.width;
                        int height = rect.height;
                        int column = rect.row;
                        int row = rect.col;
                        boolean overlapsClaimed = false;
                        boolean overlapsOccupied = false;
                        int end = column + height;
                        for (int x = column; x < end; x++) {
                           for (int y = row; y < row + width; y++) {
                              overlapsOccupied |= occupancy[x][y];
                              overlapsClaimed |= claimed[x][y];
                           }
                        }

                        // two saved positions collide: fall back to placing every movable item
                        if (overlapsClaimed) {
                           // This break comes before any markOccupied call, so reserved is still
                           // empty when the fallback places all movable tiles.
                           break conflict;
                        }

                        // A rect that hits occupancy is retried below; otherwise its cells are
                        // claimed so later saved positions can detect a collision with it.
                        if (overlapsOccupied) {
                           blockedTiles.add(tile);
                           blockedRects.add(rect);
                        } else {
                           for (; column < end; column++) {
                              for (int y = row; y < row + width; y++) {
                                 claimed[column][y] = true;
                              }
                           }

                           freeTiles.add(tile);
                           freeRects.add(rect);
                        }
                     } else {
                        unpositioned.add(tile);
                     }
                  }

                  for (int i = 0; i < freeTiles.size(); i++) {
                     TileItem tile = (TileItem) freeTiles.get(i);
                     TileRect rect = (TileRect) freeRects.get(i);
                     HomeGridUtils.markOccupied(tile, rect, reserved, covered);
                     // A tile that keeps its cell is still added to moved when canPlaceAt rejects
                     // its anchor for that rect, so its position gets written back.
                     if (!gridConfig.canPlaceAt(rect, tile.anchorX, tile.anchorY)) {
                        moved.add(tile);
                     }
                  }

                  // Searches every cell for a free rect of the same size, choosing the smallest
                  // Manhattan distance from the blocked rect and, on a tie, the lower grid index.
                  // For example, from row 2 col 3, both (2,4) and (1,3) are at distance 1, and the
                  // one with the smaller indexOf wins.
                  for (int i = 0; i < blockedTiles.size(); i++) {
                     TileItem tile = (TileItem) blockedTiles.get(i);
                     TileRect rect = (TileRect) blockedRects.get(i);
                     TileRect best = null;
                     int bestDistance = Integer.MAX_VALUE;
                     int bestIndex = Integer.MAX_VALUE;
                     for (int x = 0; x < gridConfig.rows; x++) {
                        for (int y = 0; y < gridConfig.columns; y++) {
                           int height = rect.height;
                           TileRect candidate = HomeGridUtils.clampToGrid(new TileRect(x, y, rect.width, height), gridConfig);
                           if (candidate != null
                              && (candidate.width == rect.width
                                 && candidate.height == height
                                 && HomeGridUtils.isAreaFree(candidate, reserved, occupancy))) {
                              int distance = Math.abs(y - rect.col) + Math.abs(x - rect.row);
                              int index = gridConfig.indexOf(candidate);
                              if (distance < bestDistance || distance == bestDistance && index < bestIndex) {
                                 bestIndex = index;
                                 bestDistance = distance;
                                 best = candidate;
                              }
                           }
                        }
                     }

                     if (best != null) {
                        HomeGridUtils.markOccupied(tile, best, reserved, covered);
                        moved.add(tile);
                     } else {
                        unpositioned.add(tile);
                     }
                  }

                  break resolved;
               }
            }

            // Reached when there were no saved positions or two of them collided; the null makes
            // candidates stay the full movable list.
            unpositioned = null;
         }

         if (unpositioned != null) {
            candidates = unpositioned;
         }

         // topRow tracks the smallest anchorY among candidates. anchorColumn holds rect.row of the
         // candidate at that topRow that fits, or -1 if none fits.
         int anchorColumn = -1;
         int topRow = Integer.MAX_VALUE;
         for (int i = 0; i < candidates.size(); i++) {
            TileItem tile = (TileItem) candidates.get(i);
            int column = tile.anchorX;
            TileRect rect;
            if (column >= 0 && tile.anchorY >= 0) {
               rect = gridConfig.findTile(column, tile.anchorY);
            } else {
               rect = null;
            }

            if (rect != null) {
               TileRect cell = tile.cell;
               rect = HomeGridUtils.clampToGrid(rect.resize(cell.width, cell.height), gridConfig);
            }

            boolean fits = rect != null && HomeGridUtils.isAreaFree(rect, reserved, occupancy);
            int row = tile.anchorY;
            if (row >= 0 && row < topRow) {
               if (fits) {
                  anchorColumn = rect.row;
               } else {
                  anchorColumn = -1;
               }

               topRow = row;
            } else if (row == topRow && anchorColumn < 0 && fits) {
               anchorColumn = rect.row;
            }

            // Tiles that fit are placed at once. Anchored tiles that do not fit are snapped near
            // their anchor below, and the rest go to the first-free-slot pass.
            if (fits) {
               HomeGridUtils.markOccupied(tile, rect, reserved, covered);
            } else if (tile.anchorX >= 0 && row >= 0) {
               nearby.add(tile);
            } else {
               unplaced.add(tile);
            }
         }

         if (!nearby.isEmpty()) {
            // Candidate x and y positions come from the nearby tiles' anchors, using a
            // quarter-cell threshold.
            ArrayList xPositions = HomeGridUtils.filterSpacedPositions(gridConfig.cellWidth / 4, nearby, true);
            ArrayList yPositions = HomeGridUtils.filterSpacedPositions(gridConfig.cellHeight / 4, nearby, false);
            int[] rowIndices = new int[yPositions.size()];
            int pitch = Math.max(1, gridConfig.cellHeight + gridConfig.gap);
            if (anchorColumn < 0) {
               int rowPitch = Math.max(1, gridConfig.cellHeight + gridConfig.gap);
               // Without a fitting top tile, the base is derived from topRow's distance to the
               // grid offset in row pitches, clamped to the grid. For example, topRow 340, offset
               // 120 and pitch 110 give 2.
               int round = Math.round((float) (topRow - gridConfig.offset) / rowPitch);
               anchorColumn = Math.max(0, Math.min(Math.max(0, gridConfig.rows - 1), round));
            }

            for (int i = 0; i < yPositions.size(); i++) {
               // Each y position becomes a row offset from topRow plus the base. For example,
               // pitch 110, topRow 200 and y 420 give base + 2.
               rowIndices[i] = Math.round((float) (((Integer) yPositions.get(i)).intValue() - topRow) / pitch) + anchorColumn;
            }

            for (int i = 0; i < nearby.size(); i++) {
               TileItem tile = (TileItem) nearby.get(i);
               int column = HomeGridUtils.nearestIndex(tile.anchorX, xPositions);
               // The row is capped at columns - 1, the first dimension of reserved and covered.
               int first = Math.min(columns - 1, rowIndices[HomeGridUtils.nearestIndex(tile.anchorY, yPositions)]);
               TileRect cell = tile.cell;
               TileRect rect = HomeGridUtils.clampToGrid(new TileRect(first, column, cell.width, cell.height), gridConfig);
               if (rect != null && HomeGridUtils.isAreaFree(rect, reserved, occupancy)) {
                  HomeGridUtils.markOccupied(tile, rect, reserved, covered);
                  moved.add(tile);
               } else {
                  unplaced.add(tile);
               }
            }
         }

         // Takes the first grid index, in index order, where the tile's resized rect is free. If
         // none is free, the cell becomes TileRect.EMPTY and the tile is not added to moved.
         for (int i = 0; i < unplaced.size(); i++) {
            TileItem tile = (TileItem) unplaced.get(i);
            TileRect slot = TileRect.EMPTY;
            for (int index = 0; index < gridConfig.capacity(); index++) {
               TileRect base = gridConfig.tileByIndex(index);
               TileRect cell = tile.cell;
               TileRect rect = HomeGridUtils.clampToGrid(base.resize(cell.width, cell.height), gridConfig);
               if (rect != null && HomeGridUtils.isAreaFree(rect, reserved, occupancy)) {
                  slot = rect;
                  break;
               }
            }

            tile.cell = slot;
            if (slot.isValid()) {
               HomeGridUtils.markOccupied(tile, slot, reserved, covered);
               moved.add(tile);
            }
         }

         // A fixed tile always takes a single cell. It tries findTile first and then tileAt, and
         // keeps that cell if no movable tile covers it and no earlier fixed tile took it. Fixed
         // tiles that keep their cell are not added to moved.
         boolean[][] fixedCells = new boolean[columns][rows];
         ArrayList fixedOverflow = new ArrayList<>();
         for (int i = 0; i < fixed.size(); i++) {
            TileItem tile = (TileItem) fixed.get(i);
            int column = tile.anchorX;
            TileRect rect;
            if (column >= 0 && tile.anchorY >= 0) {
               rect = gridConfig.findTile(column, tile.anchorY);
            } else {
               rect = null;
            }

            if (rect == null) {
               int x = tile.anchorX;
               if (x >= 0) {
                  int y = tile.anchorY;
                  if (y >= 0) {
                     rect = gridConfig.tileAt(x, y);
                  }
               }
            }

            if (rect != null) {
               if (!covered[rect.row][rect.col] && !fixedCells[rect.row][rect.col]) {
                  fixedCells[rect.row][rect.col] = true;
                  tile.cell = rect.resize(1, 1);
                  continue;
               }
            }

            fixedOverflow.add(tile);
         }

         // nextIndex only moves forward, so each grid index is offered once across all overflow
         // tiles. A tile that finds no cell is dropped.
         int nextIndex = 0;
         for (int i = 0; i < fixedOverflow.size(); i++) {
            TileItem tile = (TileItem) fixedOverflow.get(i);
            TileRect slot = TileRect.EMPTY;
            while (nextIndex < gridConfig.capacity()) {
               TileRect rect = gridConfig.tileByIndex(nextIndex);
               nextIndex++;
               if (!covered[rect.row][rect.col] && !fixedCells[rect.row][rect.col]) {
                  fixedCells[rect.row][rect.col] = true;
                  slot = rect;
                  break;
               }
            }

            if (slot.isValid()) {
               tile.cell = slot;
               moved.add(tile);
            } else {
               dropped.add(tile);
            }
         }
      }

      if (!moved.isEmpty()) {
         int page = count;
         int columns = gridConfig.columns;
         int rows = gridConfig.rows;
         int screenWidth = gridConfig.screenWidth;
         int screenHeight = gridConfig.screenHeight;
         // updateCount is read now and passed in, rather than read when the runnable fires 1500 ms
         // later.
         int updateCount = HomeGridUtils.updateCount;
         Looper mainLooper = Looper.getMainLooper();
         new Handler(mainLooper)
            .postDelayed(new RenderRunnable(activity, gridConfig, columns, rows, screenWidth, screenHeight, updateCount, moved, page), 1500L);
      }

      // Dropped tiles leave both lists, and their ids are posted together in a single
      // ResultCallback.
      if (!dropped.isEmpty()) {
         tiles.removeAll(dropped);
         gridTiles.removeAll(dropped);
         long[] ids = new long[dropped.size()];

         for (int i = 0; i < dropped.size(); i++) {
            ids[i] = ((TileItem) dropped.get(i)).id;
         }

         Dispatcher2.post(new ResultCallback(ids, (byte) 25));
      }

      int page = count;
      Callback callback = (Callback) tertiary;
      ActionRunnable2 onDone = new ActionRunnable2(callback, tiles, (byte) 2);
      int capacity = gridConfig.capacity();
      // A full grid has no room for fillers, so the callback runs at once on the calling thread.
      if (gridTiles.size() >= capacity) {
         onDone.run();
         return;
      }

      // This is a set, so two tiles on the same index count once, and tiles with an invalid cell
      // reserve nothing.
      HashSet usedIndices = new HashSet<>(gridTiles.size());
      for (int i = 0; i < gridTiles.size(); i++) {
         if (((TileItem) gridTiles.get(i)).cell.isValid()) {
            usedIndices.add(gridConfig.indexOf(((TileItem) gridTiles.get(i)).cell));
         }
      }

      // fill every free cell with an empty placeholder
      ArrayList fillers = new ArrayList<>(capacity - gridTiles.size());
      ArrayList entities = new ArrayList<>(fillers.size());
      Rect bounds = new Rect();
      // Each unused index gets a type 2 tile and a matching "AppEmpty" entity at the cell's
      // top-left corner, with the same coordinates for portrait and landscape.
      for (int index = 0; index < capacity; index++) {
         TileRect rect = gridConfig.tileByIndex(index);
         if (!usedIndices.contains(index)) {
            TileItem tile = new TileItem();
            tile.type = 2;
            tile.cell = rect;
            tile.page = page;
            tile.pageName = "Desktop";
            tiles.add(tile);
            gridTiles.add(tile);
            fillers.add(tile);
            gridConfig.getTileBounds(rect, bounds);
            int left = bounds.left;
            tile.anchorX = left;
            int top = bounds.top;
            tile.anchorY = top;
            DesktopItemEntity entity = new DesktopItemEntity();
            entity.type = "AppEmpty";
            entity.parentFolder = "Desktop";
            entity.pageNo = page;
            entity.xP = left;
            entity.yP = top;
            entity.xL = left;
            entity.yL = top;
            entities.add(entity);
         }
      }

      // Counts the grid tiles that existed before filling. onDone is handed to LayoutRunnable2
      // along with the new entities instead of being run here.
      int existing = gridTiles.size() - fillers.size();
      Dispatcher2.post(new LayoutRunnable2(page, existing, entities, capacity, activity, fillers, onDone));
   }

   /**
    * Builds a path from the root "$" through the count + 1 stack entries. An indexed descriptor
    * adds [i] when its index is not -1, and any other descriptor adds .name when its index is at
    * least 0. The DISABLED marker adds a fixed note, EMPTY adds nothing, and any other object
    * appears as ['value']. For example, a class entry at element "items" followed by a list entry
    * at 3 gives "$.items[3]".
    */
   public String buildPath() {
      StringBuilder builder = new StringBuilder("$");
      int depth = count + 1;

      for (int i = 0; i < depth; i++) {
         Object element = ((Object[]) secondary)[i];
         if (element instanceof SerialDescriptor2) {
            SerialDescriptor2 descriptor = (SerialDescriptor2) element;
            if (FlagUtils.hasFlag(descriptor.getFlags(), Flag.INDEXED)) {
               if (((int[]) tertiary)[i] != -1) {
                  builder.append("[");
                  builder.append(((int[]) tertiary)[i]);
                  builder.append("]");
               }
            } else {
               int elementIndex = ((int[]) tertiary)[i];
               if (elementIndex >= 0) {
                  builder.append(".");
                  builder.append(descriptor.getElementName(elementIndex));
               }
            }
         } else if (element == DebugMarker.DISABLED) {
            builder.append("[<debug info disabled>]");
         } else if (element != EmptyMarker.EMPTY) {
            builder.append("['");
            builder.append(element);
            builder.append("']");
         }
      }

      return builder.toString();
   }

   /**
    * Maps BUTT to 0, ROUND to 1 and SQUARE to 2, which setStrokeCap2 maps back again. A null or
    * unlisted cap also yields 0.
    */
   public int getStrokeCapIndex() {
      Paint.Cap cap = ((Paint) primary).getStrokeCap();
      int index;
      if (cap == null) {
         index = -1;
      } else {
         switch (cap) {
            case BUTT:
               index = 1;
               break;
            case ROUND:
               index = 2;
               break;
            case SQUARE:
               index = 3;
               break;
            default:
               index = 0;
         }
      }

      if (index != 1) {
         if (index == 2) {
            return 1;
         }

         if (index == 3) {
            return 2;
         }
      }

      return 0;
   }

   @Override
   public void onResult(Object result) {
      // primary wraps the context. The visitor gets tag 0, the two stored arguments and count.
      Context2 context = (Context2) ((Wrapper) primary).value;
      ((Visitor) result).visit(0, context, (Argument) secondary, (Argument2) tertiary, count);
   }

   /**
    * Maps MITER to 0, ROUND to 1 and BEVEL to 2, which setStrokeJoin2 maps back again. A null join
    * also yields 0.
    */
   public int getStrokeJoinIndex() {
      Paint.Join join = ((Paint) primary).getStrokeJoin();
      int index;
      if (join == null) {
         index = -1;
      } else {
         switch (join) {
            case MITER:
               index = 1;
               break;
            case BEVEL:
               index = 2;
               break;
            case ROUND:
               index = 3;
               break;
            default:
               index = 0;
         }
      }

      if (index != 1) {
         if (index == 2) {
            return 2;
         }

         if (index == 3) {
            return 1;
         }
      }

      return 0;
   }

   public void grow() {
      // The new size is twice count. The descriptors are copied into the longer array, and the old
      // indices are copied over a fresh array that starts at -1. For example, count 7 gives 14
      // slots, with indices 8 to 13 set to -1.
      int newSize = count * 2;
      secondary = Arrays.copyOf((Object[]) secondary, newSize);
      int[] indices = new int[newSize];

      for (int i = 0; i < newSize; i++) {
         indices[i] = -1;
      }

      System.arraycopy((int[]) tertiary, 0, indices, 0, ((int[]) tertiary).length);
      tertiary = indices;
   }

   @Override
   public byte[] computeTag(int n, byte[] data) {
      try {
         // count is the full digest length, so a tag may be shortened but never made longer.
         if (n > count) {
            throw new InvalidAlgorithmParameterException("tag size too big");
         } else {
            ThreadLocalMac macs = (ThreadLocalMac) primary;
            // Each thread has its own Mac. doFinal also resets it, so the next call starts clean
            // on that thread. The tag is the first n bytes, for example 16 of the 32 that
            // HMACSHA256 produces.
            macs.get().update(data);
            return Arrays.copyOf(macs.get().doFinal(), n);
         }
      } catch (Throwable e) {
         throw sneakyThrow(e);
      }
   }

   public void setAlpha2(float alpha) {
      ((Paint) primary).setAlpha((int) (float) Math.rint(alpha * 255.0F));
   }

   public void setBlendMode(int mode) {
      // count caches the last mode applied, so repeating that mode does not touch the Paint.
      if (count == mode) {
         return;
      }

      count = mode;
      Paint paint = (Paint) primary;
      if (Build.VERSION.SDK_INT >= 29) {
         // API 29 and newer take the mode value directly. Older versions get an equivalent
         // PorterDuff xfermode from BlendUtil.
         PaintApi.api.setBlendModeValue(paint, mode);
      } else {
         paint.setXfermode(new PorterDuffXfermode(BlendUtil.toPorterDuffMode(mode)));
      }
   }

   public void setColor(long color) {
      Paint paint = (Paint) primary;
      if (Build.VERSION.SDK_INT >= 29) {
         PaintApi.api.setColorValue(paint, color);
      } else {
         // Below API 29 a Paint only takes int ARGB, so the long color is converted first.
         paint.setColor(ColorUtil.toArgb(color));
      }
   }

   public void setColorFilter2(ColorFilterHolder holder) {
      // The holder is kept in tertiary, and a null holder clears the Paint's filter.
      tertiary = holder;
      ColorFilter colorFilter;
      if (holder != null) {
         colorFilter = holder.colorFilter;
      } else {
         colorFilter = null;
      }

      ((Paint) primary).setColorFilter(colorFilter);
   }

   public void setFilterBitmap2(int quality) {
      // Any quality other than 0 turns bitmap filtering on.
      boolean filter = true;
      if (quality == 0) {
         filter = false;
      }

      ((Paint) primary).setFilterBitmap(filter);
   }

   public void setShader2(Shader shader) {
      // The shader is also kept in secondary alongside being set on the Paint.
      secondary = shader;
      ((Paint) primary).setShader(shader);
   }

   public void setStrokeCap2(int capIndex) {
      Paint.Cap cap;
      // Values other than 0, 1 and 2 fall back to BUTT.
      if (capIndex == 2) {
         cap = Paint.Cap.SQUARE;
      } else if (capIndex == 1) {
         cap = Paint.Cap.ROUND;
      } else if (capIndex == 0) {
         cap = Paint.Cap.BUTT;
      } else {
         cap = Paint.Cap.BUTT;
      }

      ((Paint) primary).setStrokeCap(cap);
   }

   public void setStrokeJoin2(int joinIndex) {
      // Values other than 0, 1 and 2 fall back to MITER.
      Paint.Join join = Paint.Join.MITER;
      if (joinIndex != 0) {
         join = Paint.Join.BEVEL;
         if (joinIndex != 2) {
            join = Paint.Join.MITER;
            if (joinIndex == 1) {
               join = Paint.Join.ROUND;
            }
         }
      }

      ((Paint) primary).setStrokeJoin(join);
   }

   public void setStrokeWidth2(float width) {
      ((Paint) primary).setStrokeWidth(width);
   }

   public void setStyle2(int styleIndex) {
      Paint.Style style;
      // Only 1 selects STROKE; every other value means FILL.
      if (styleIndex == 1) {
         style = Paint.Style.STROKE;
      } else {
         style = Paint.Style.FILL;
      }

      ((Paint) primary).setStyle(style);
   }

   /**
    * Works under the lock in tertiary. With no users, it either starts a "LooperProvider" thread
    * and wraps its looper in a LooperHolder, or, if the thread already exists, wakes every thread
    * waiting on the lock. With existing users, the thread must already exist. Each call adds one
    * user, and HandlerThread.getLooper waits until the looper is ready.
    */
   public Looper acquireLooper() {
      Object lock = tertiary;
      synchronized (lock) {
         int users = count;
         HandlerThread handlerThread = (HandlerThread) primary;
         if (users == 0) {
            if (handlerThread == null) {
               AdLog.debug("Starting the looper thread.");
               primary = new HandlerThread("LooperProvider");
               ((HandlerThread) primary).start();
               secondary = new LooperHolder(((HandlerThread) primary).getLooper(), (byte) 5);
               AdLog.debug("Looper thread started.");
            } else {
               AdLog.debug("Resuming the looper thread");
               lock.notifyAll();
            }
         } else {
            LauncherUtils.requireNonNullWithMessage(handlerThread, "Invalid state: handlerThread should already been initialized.");
         }

         count++;
         return ((HandlerThread) primary).getLooper();
      }
   }

   @Override
   public String toString() {
      // Only the path-stack kind has a custom text form; every other kind uses Object's default.
      switch (kind) {
         case 4:
            return this.buildPath();
         default:
            return super.toString();
      }
   }

   public void seek(long n) {
      try {
         long[] factors = {};
         long f0 = factors[0];
         long f1 = factors[1];
         long f2 = factors[2];
         long f3 = factors[3];
         long f4 = factors[4];
         long f5 = factors[5];
         long f6 = factors[6];
         long f7 = factors[7] % 899334107L;
         checkAlignment(n);
         long position = n / ((~f0 & f1 | f2) + (f0 & f3 | f4) - f5 + f6 ^ f7);
         if (position < 0L || position > ((ByteBuffer2) primary).data.length) {
            throw new TruncatedException();
         }

         count = (int) position;
      } catch (Throwable e) {
         throw sneakyThrow(e);
      }
   }

   public long computeLength() {
      long[] factors = {};
      long f0 = factors[0];
      long f1 = factors[1];
      long f2 = factors[2];
      long f3 = factors[3];
      long f4 = factors[4];
      long f5 = factors[5];
      long f6 = factors[6];
      long f7 = factors[7] % 1780695788L;
      return count * ((~f0 & f1 | f2) + (f0 & f3 | f4) - f5 + f6 ^ f7);
   }

   /**
    * Works under the lock in primary. Releasing with no users fails the state check. The last
    * release quits the thread stored in tertiary and clears both it and secondary.
    */
   public void release() {
      synchronized (primary) {
         StateChecks.checkState(count > 0);
         if (--count == 0) {
            HandlerThread handlerThread = (HandlerThread) tertiary;
            if (handlerThread != null) {
               handlerThread.quit();
               tertiary = null;
               secondary = null;
            }
         }
      }
   }

   /**
    * The signed byte is widened to long, so 0xFF comes back as -1. The position advances even when
    * the read fails.
    */
   public long readByte() throws TruncatedException {
      byte value;
      try {
         value = ((ByteSource) secondary).byteAt((ByteBuffer2) primary, count++);
      } catch (IndexOutOfBoundsException e) {
         throw new TruncatedException(e);
      }

      return value;
   }

   /**
    * The low three bytes are masked with 0xFF so sign extension cannot spill into higher bits. The
    * top byte needs no mask because shifting it by 24 pushes its extension bits out. For example,
    * bytes 01 02 03 80 give 0x80030201, a negative int.
    */
   public int readInt() throws TruncatedException {
      int low;
      byte high;
      try {
         // little-endian
         low = ((ByteSource) secondary).byteAt((ByteBuffer2) primary, count++) & 0xFF
            | (((ByteSource) secondary).byteAt((ByteBuffer2) primary, count++) & 0xFF) << 8
            | (((ByteSource) secondary).byteAt((ByteBuffer2) primary, count++) & 0xFF) << 16;
         high = ((ByteSource) secondary).byteAt((ByteBuffer2) primary, count++);
      } catch (IndexOutOfBoundsException e) {
         throw new TruncatedException(e);
      }

      return high << 24 | low;
   }

   public ByteBuffer2 readSlice(long size) throws AlignmentException, TruncatedException {
      int[] factors = {};
      int f0 = factors[0];
      int f1 = factors[1];
      int f2 = factors[2];
      int f3 = factors[3];
      int f4 = factors[4];
      int f5 = factors[5];
      int f6 = factors[6];
      int f7 = factors[7];
      int mixed = Hash.mix(f1 & ~f0 | f2, f0 & f3 | f4, f5, f6);
      int shiftKey = f7 % 774318984;
      checkAlignment(this.computeLength() + size);
      int start = this.count;
      long startPosition = start;
      ByteBuffer2 buffer = (ByteBuffer2) primary;
      int length = buffer.data.length;
      long end = (size >> (shiftKey ^ mixed)) + startPosition;
      if (end > length || end < startPosition) {
         throw new TruncatedException();
      }

      int endIndex;
      ByteBuffer2 slice;
      try {
         ByteSource source = (ByteSource) secondary;
         endIndex = (int) end;
         slice = source.slice(buffer, start, endIndex);
      } catch (IndexOutOfBoundsException e) {
         throw new AssertionError(MessageFormatter.format(""), e);
      }

      count = endIndex;
      return slice;
   }

   // Rethrows a checked exception without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to T is unchecked and erased, so the original throwable propagates as is. The
      // RuntimeException return type only lets callers write "throw sneakyThrow(e)" so the
      // compiler sees the path end.
      throw (T) thrown;
   }
}

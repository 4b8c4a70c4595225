/*
 * Holds two untyped slots whose meaning is set by the byte type chosen at construction. Each
 * constructor fills primary and secondary for one role, and the methods cast those slots back to
 * the types that role needs. Roles include a builder for a pair of lists, a per-view-holder store
 * of pre- and post-layout records, saved-state save and restore, a transport backend lookup loaded
 * lazily from service metadata, resource string lookup, a file lock, a name-filter chain, platform
 * detection, and home-screen or start-menu rebuilding. A method called on an instance built for
 * another role fails its casts with ClassCastException.
 */
package unnamed;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.Handler;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.home.HomeScreenView;
import com.google.android.datatransport.cct.CctBackendFactory;
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery;
import com.protheme.launcher.winx2.launcher.R;

import desktop.Entity.ViewItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.nio.channels.FileChannel;
import java.nio.channels.spi.AbstractInterruptibleChannel;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

public class TaggedPair implements LauncherCallback, RequestCallback, CompletionCallback, EntryFilter, ConnectionListener, InstanceFactory, RemovalListener, RewardedAdPresenter, ResponseSource, InstanceProvider {
   /**
    * Role tag, assigned once by every constructor; the byte constructor and the Context
    * constructor branch on it, and applyItems branches on it.
    */
   public final byte type;
   /**
    * Not final, because some roles fill slots lazily: lock() stores its FileChannel in secondary,
    * and createBackend() caches its map there.
    */
   public Object primary;
   public Object secondary;

   @Override
   public AdResponseInfo getSecondary() {
      // Only valid when secondary holds an AdResponseInfo, as the type 21 constructor sets it.
      return (AdResponseInfo)this.secondary;
   }

   /**
    * Stores both values unchecked under the caller's tag.
    */
   public TaggedPair(Object first, Object second, byte type) {
      this.type = type;
      this.primary = first;
      this.secondary = second;
   }

   /**
    * Type 24 list-pair builder. A capacity of 0 installs the shared immutable empty list, so
    * addFirst or addSecond on that side throws UnsupportedOperationException. For example, (3, 0)
    * gives an ArrayList for primary and an empty, read-only secondary.
    */
   public TaggedPair(int firstCapacity, int secondCapacity) {
      this.type = 24;
      this.primary = firstCapacity == 0 ? Collections.EMPTY_LIST : new ArrayList<>(firstCapacity);
      this.secondary = secondCapacity == 0 ? Collections.EMPTY_LIST : new ArrayList<>(secondCapacity);
   }

   /**
    * The slots are filled in the reverse of the argument order: the path goes into secondary and
    * the resolver into primary.
    */
   public TaggedPair(String path, PathResolver resolver, ResolveOptions options) {
      this.type = 1;
      this.secondary = path;
      this.primary = resolver;
   }

   /**
    * The holder goes into primary, where show() reads its adapter, and the response info goes into
    * secondary for getSecondary().
    */
   public TaggedPair(AdConfiguration configuration, RewardedAdHolder holder, AdResponseInfo responseInfo) {
      this.type = 21;
      this.primary = holder;
      this.secondary = responseInfo;
   }

   /**
    * Type 13 wraps the registry used by performRestore and performSave; the controller in
    * secondary gets the same registry and tag.
    */
   public TaggedPair(StateRegistry registry) {
      this.type = 13;
      this.primary = registry;
      this.secondary = new RegistryController(registry, (byte)13);
   }

   public TaggedPair(byte type) {
      this.type = type;
      // Type 15 builds the holder map and changed-holder cache used by addToPostLayout,
      // popFromLayoutStep and removeViewHolder. Type 16 leaves both slots null. Every other type
      // gets two fresh counters.
      switch(type) {
      case 15:
         this.primary = new HolderMap(0);
         this.secondary = new GradientCache(null);
         return;
      case 16:
         return;
      case 23:
         TaggedPair defaults;
         this.primary = new StateSnapshot((StateSnapshot)(defaults = DefaultStates.DEFAULT).primary);
         // Arrays.copyOf always yields exactly 10 longs, truncating a longer default array or
         // padding a shorter one with zeros.
         this.secondary = Arrays.copyOf((long[])defaults.secondary, 10);
         return;
      default:
         this.primary = new AtomicInteger();
         this.secondary = new AtomicInteger();
         return;
      }
   }

   public TaggedPair(String path) {
      this.type = 4;
      // Type 4 lock file: "cache/db" becomes "cache/db.lck". secondary stays null until lock()
      // opens a channel.
      this.primary = path.concat(".lck");
   }

   public TaggedPair(String pattern, ChainedFilter next) {
      this.type = 12;
      // Type 12 filter. The pattern's characters become the matcher payload that accept() reads,
      // and next is checked before this pattern.
      MenuCallback matcher = new MenuCallback((byte)19, false);
      matcher.payload = pattern.toCharArray();
      this.primary = matcher;
      this.secondary = next;
   }

   public TaggedPair(Context context, byte type) {
      this.type = type;
      switch(type) {
      // Type 14 takes the package name that owns a known resource id, so that getString resolves
      // names inside that package.
      case 14:
         ObjectUtils.checkNotNull(context);
         Resources resources = context.getResources();
         this.primary = resources;
         this.secondary = resources.getResourcePackageName(R.string.common_google_play_services_unknown_issue);
         return;
      // Other types keep the bare context with secondary null; createBackend relies on that null
      // to trigger its one-time metadata load.
      default:
         this.secondary = null;
         this.primary = context;
         return;
      }
   }

   public TaggedPair(byte type, Object second, Object first, boolean flag) {
      // The arguments arrive second-then-first, and flag is not stored.
      this.type = type;
      this.secondary = second;
      this.primary = first;
   }

   // Type 2 was a copy of CardView's shadow-padding delegate (androidx.cardview), which reads that
   // library's private state (mShadowBounds, mContentPadding, its super.setPadding accessor); the
   // library runs its own, so it is not kept here.

   public TaggedPair(MultiTypeHolder holder) {
      // Type 3 detects the development platform. A nonzero id for the Unity version string
      // resource gives "Unity" plus its version. Otherwise, a readable Flutter notices asset gives
      // "Flutter" with a null secondary. Otherwise both slots stay null.
      this.type = 3;
      Context context = (Context)holder.target;
      int resourceId = ResourceUtils.getResourceId(context, "com.google.firebase.crashlytics.unity_version", "string");
      if (resourceId != 0) {
         this.primary = "Unity";
         String version = context.getResources().getString(resourceId);
         this.secondary = version;
         String message = StringUtils.concat("Unity Editor version is: ", version);
         // Level 2 is Log.VERBOSE, so the message is written only when verbose logging is enabled
         // for the tag.
         if (Log.isLoggable("FirebaseCrashlytics", 2)) {
            Log.v("FirebaseCrashlytics", message, null);
         }
      } else {
         if (context.getAssets() != null) {
            boolean hasFlutterAssets = true;
            try {
               // A missing asset makes open throw IOException, which is how absence is detected;
               // an asset that is present is closed straight away.
               InputStream stream = context.getAssets().open("flutter_assets/NOTICES.Z");
               if (stream != null) {
                  stream.close();
               }
            } catch (IOException e) {
               hasFlutterAssets = false;
            }

            if (hasFlutterAssets) {
               this.primary = "Flutter";
               this.secondary = null;
               if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                  Log.v("FirebaseCrashlytics", "Development platform is: Flutter", null);
               }

               return;
            }
         }

         // Also reached when the context has no AssetManager.
         this.primary = null;
         this.secondary = null;
      }
   }

   @Override
   public Object get() {
      // Builds a new client on every call from the module's context and the configuration
      // provider's current value; nothing is cached here.
      Context context = ((AppModule)((ModuleProvider)this.primary).module).context;
      Object config = ((InstanceProvider)this.secondary).get();
      return new ClientInstance(context, (ClientConfig)config);
   }

   @Override
   public void applyItems(ArrayList items) {
      byte type = this.type;
      int index = 0;
      // Type 5 lays out home-screen widgets from the given items. Every other type rebuilds the
      // start menu sections.
      switch(type) {
      case 5:
         Activity activity = (Activity)this.primary;
         int portrait;
         // Orientation 1 is Configuration.ORIENTATION_PORTRAIT. It selects whether each tile takes
         // the item's portrait coordinates (xP, yP) or landscape coordinates (xL, yL).
         if (activity.getResources().getConfiguration().orientation == 1) {
            portrait = 1;
         } else {
            portrait = 0;
         }

         ArrayList widgets = new ArrayList<>(items.size());
         for (int i = 0; i < items.size(); ++i) {
            ViewItem item = (ViewItem)items.get(i);
            TileItem tile = TileItem.fromViewItem(item);
            // Only items whose tile type passes isEnabled become widgets; the rest are dropped
            // from this pass.
            if (HashCombiner.isEnabled(tile.type)) {
               tile.left = portrait != 0 ? item.xP : item.xL;
               tile.top = portrait != 0 ? item.yP : item.yL;
               widgets.add(tile);
            }
         }

         HomeGridUtils.removeStaleWidgets(activity, widgets);
         HomeScreenView view = ((HomeEdgeListener)this.secondary).homeScreenView;
         int[][] offsets = HomeScreenView.INIT;
         GridConfig grid = view.grid;
         ArrayList tiles = view.items;
         view.endDrag();
         ArrayList occupied = new ArrayList<>();

         // Collects the cell rectangles of visible, validly placed non-widget tiles, so that
         // placeUnpositionedItems can keep new widgets out of those areas.
         for (int i = 0; i < tiles.size(); ++i) {
            TileItem tile = (TileItem)tiles.get(i);
            if (!tile.isHidden() && !HashCombiner.isEnabled(tile.type) && tile.cell.isValid()) {
               Rect rect = new Rect();
               grid.getCellRect(tile.cell, rect);
               occupied.add(rect);
            }
         }

         HomeGridUtils.placeUnpositionedItems(widgets, occupied, view.getWidth(), view.getHeight(), view.getResources().getDisplayMetrics().density);
         // The snapshot is taken before scaleToGrid changes the widgets, so findChangedItems can
         // compare against it and only the differing items are saved at the end.
         ArrayList snapshot = HomeGridUtils.snapshotLayouts(widgets);
         TileUtils.scaleToGrid(widgets, grid, view.getResources().getDisplayMetrics().density);
         ArrayList changed = HomeGridUtils.findChangedItems(widgets, snapshot);

         // Walks backwards so each removal does not shift indices not yet visited. This drops all
         // old widgets before the new list is appended.
         for (int i = tiles.size() - 1; i >= 0; --i) {
            if (HashCombiner.isEnabled(((TileItem)tiles.get(i)).type)) {
               tiles.remove(i);
            }
         }

         tiles.addAll(widgets);
         view.widgetHost.syncWidgets(tiles);
         // Placement is skipped entirely on a grid with zero columns or rows, but the changed
         // widgets are still saved below.
         if (grid.columns > 0 && grid.rows > 0) {
            float density = view.getResources().getDisplayMetrics().density;

            for (int i = 0; i < widgets.size(); ++i) {
               TileItem tile = (TileItem)widgets.get(i);
               // Only widgets still present in tiles after syncWidgets, with a size and not
               // locked, get a placement plan; an empty or null plan means nothing moves.
               if (tiles.contains(tile) && tile.hasSize() && !TileUtils.isLocked(tile)) {
                  LinkedHashMap moves = view.planPlacement(TileUtils.getTargetCells(tile, grid, density), tile);
                  if (moves != null && !moves.isEmpty()) {
                     view.applyMoves(moves);
                  }
               }
            }
         }

         // index was initialised to 0 at the top and is reused here as the loop counter.
         for (; index < changed.size(); ++index) {
            HomeGridUtils.saveWidgetLayout(view, (TileItem)changed.get(index));
         }

         return;
      default:
         // secondary's holder supplies the glance list (target) and the callback leading to the
         // host activity; primary is the app list; items becomes the explore list. Each host list
         // is replaced in place before its adapter is rebuilt.
         MultiTypeHolder holder = (MultiTypeHolder)this.secondary;
         MenuCallback callback = (MenuCallback)holder.data;
         ((MainActivity)((MultiTaskRunnable)callback.payload).host).glanceItems.clear();
         ((MainActivity)((MultiTaskRunnable)callback.payload).host).glanceItems.addAll((ArrayList)holder.target);
         ((MainActivity)((MultiTaskRunnable)callback.payload).host).appItems.clear();
         ((MainActivity)((MultiTaskRunnable)callback.payload).host).appItems.addAll((ArrayList)this.primary);
         ((MainActivity)((MultiTaskRunnable)callback.payload).host).exploreItems.clear();
         ((MainActivity)((MultiTaskRunnable)callback.payload).host).exploreItems.addAll(items);
         MainActivity host = (MainActivity)((MultiTaskRunnable)callback.payload).host;
         host.glanceAdapter = new StartMenuSectionAdapter(host.activityContext, host.getString(R.string.life_at_a_glance), ((MainActivity)((MultiTaskRunnable)callback.payload).host).glanceItems);
         MainActivity host1 = (MainActivity)((MultiTaskRunnable)callback.payload).host;
         host1.appsAdapter = new StartMenuSectionAdapter(host1.activityContext, host1.getString(R.string.apps), ((MainActivity)((MultiTaskRunnable)callback.payload).host).appItems);
         MainActivity host2 = (MainActivity)((MultiTaskRunnable)callback.payload).host;
         host2.exploreAdapter = new StartMenuSectionAdapter(host2.activityContext, host2.getString(R.string.play_and_explore), ((MainActivity)((MultiTaskRunnable)callback.payload).host).exploreItems);
         MenuHolder sectionedAdapter = ((MainActivity)((MultiTaskRunnable)callback.payload).host).sectionedAdapter;
         // Resets sections, headers, positions and count so that the three addSection calls below
         // start from empty rather than appending to earlier sections.
         sectionedAdapter.sections.clear();
         sectionedAdapter.sectionHeaders.clear();
         sectionedAdapter.sectionPositions.clear();
         sectionedAdapter.itemCount = 0;
         MainActivity host3 = (MainActivity)((MultiTaskRunnable)callback.payload).host;
         // The order of the addSection calls fixes the on-screen order: glance, then explore, then
         // apps.
         host3.sectionedAdapter.addSection("life_at_a_glance", host3.glanceAdapter);
         MainActivity host4 = (MainActivity)((MultiTaskRunnable)callback.payload).host;
         host4.sectionedAdapter.addSection("play_and_explore", host4.exploreAdapter);
         MainActivity host5 = (MainActivity)((MultiTaskRunnable)callback.payload).host;
         host5.sectionedAdapter.addSection("apps", host5.appsAdapter);
         RecyclerView recyclerView = (RecyclerView)((MainActivity)((MultiTaskRunnable)callback.payload).host).findViewById(R.id.rv_sectioned);
         recyclerView.setHasFixedSize(true);
         // A two-column grid; SpanLookup decides how many of the two columns each position spans.
         GridLayoutManager manager = new GridLayoutManager(((MainActivity)((MultiTaskRunnable)callback.payload).host).activityContext, 2);
         recyclerView.setLayoutManager(manager);
         manager.setSpanSizeLookup(new SpanLookup(this, (byte)0));
         recyclerView.setAdapter(((MainActivity)((MultiTaskRunnable)callback.payload).host).sectionedAdapter);
         return;
      }
   }

   @Override
   public Object create() {
      // Combines a clock from the primary factory, the main-thread handler and a queue from the
      // secondary factory. requireNonNull stops construction if no main handler is available.
      ClockSource clock = (ClockSource)((ServiceFactory)this.primary).create();
      Handler handler = MainHandlers.MAIN;
      ObjectUtils.requireNonNull(handler);
      TaskQueue queue = ((QueueFactory)this.secondary).create();
      return new ScheduledDispatcher(clock, handler, queue);
   }

   @Override
   public void deliver(RequestParcel request) {
      ((RemoteAdService)this.primary).deliverWithTag(request, (String)this.secondary);
   }

   /**
    * Gets or creates the pooled record for the holder, stores the post-layout info, and sets bit
    * 8, the POST flag that popFromLayoutStep(holder, 8) later consumes.
    */
   public void addToPostLayout(RecyclerViewHolder holder, HolderInfo info) {
      HolderMap records = (HolderMap)this.primary;
      HolderRecord record = (HolderRecord)records.get(holder);
      if (record == null) {
         record = HolderRecord.obtain();
         records.put(holder, record);
      }

      record.postInfo = info;
      record.flags |= 8;
   }

   /**
    * On the first call, the backend map is built from this component's service metadata and cached
    * in secondary; later calls reuse it. Each registered name maps to a class that is instantiated
    * through its no-argument constructor on every lookup.
    */
   public CctBackendFactory createBackend(String name) {
      Map backends = (Map)this.secondary;
      if (backends == null) {
         Context context = (Context)this.primary;
         BaseBundle metadata;
         try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager == null) {
               Log.w("BackendRegistry", "Context has no PackageManager.");
               metadata = null;
            } else {
               // 128 is PackageManager.GET_META_DATA; without it, metaData would not be populated.
               ServiceInfo serviceInfo = packageManager.getServiceInfo(new ComponentName(context, TransportBackendDiscovery.class), 128);
               if (serviceInfo != null) {
                  metadata = serviceInfo.metaData;
               } else {
                  Log.w("BackendRegistry", "TransportBackendDiscovery has no service info.");
                  metadata = null;
               }
            }
         } catch (PackageManager.NameNotFoundException e) {
            Log.w("BackendRegistry", "Application info not found.");
            metadata = null;
         }

         // The empty map is cached as well, so a failed metadata read is not retried and every
         // later lookup returns null.
         if (metadata == null) {
            Log.w("BackendRegistry", "Could not retrieve metadata, returning empty list of transport backends.");
            backends = Collections.EMPTY_MAP;
         } else {
            HashMap map = new HashMap<>();
            for (String key : metadata.keySet()) {
               Object value = metadata.get(key);
               // A key "backend:a.B" with value "cct, x," maps "cct" and "x" to class "a.B":
               // substring(8) strips the 8-character prefix, split with limit -1 keeps the
               // trailing empty entry, and blank names are skipped.
               if (value instanceof String && key.startsWith("backend:")) {
                  String[] names = ((String)value).split(",", -1);
                  for (String entry : names) {
                     String trimmed = entry.trim();
                     if (!trimmed.isEmpty()) {
                        map.put(trimmed, key.substring(8));
                     }
                  }
               }
            }

            backends = map;
         }

         this.secondary = backends;
      }

      String className = (String)backends.get(name);
      if (className == null) {
         return null;
      }

      // Any reflective failure listed below is logged and leads to the null return; the caller
      // gets no exception.
      try {
         return (CctBackendFactory)Class.forName(className).asSubclass(CctBackendFactory.class).getDeclaredConstructor().newInstance();
      } catch (ClassNotFoundException e) {
         Log.w("BackendRegistry", "Class " + className + " is not found.", e);
      } catch (IllegalAccessException e) {
         Log.w("BackendRegistry", "Could not instantiate " + className + ".", e);
      } catch (InstantiationException e) {
         Log.w("BackendRegistry", "Could not instantiate " + className + ".", e);
      } catch (NoSuchMethodException e) {
         Log.w("BackendRegistry", "Could not instantiate ".concat(className), e);
      } catch (InvocationTargetException e) {
         Log.w("BackendRegistry", "Could not instantiate ".concat(className), e);
      }

      return null;
   }

   public String getString(String name) {
      String packageName = (String)this.secondary;
      Resources resources = (Resources)this.primary;
      // getIdentifier returns 0 for an unknown name, which is reported as null instead of letting
      // getString throw.
      int identifier = resources.getIdentifier(name, "string", packageName);
      if (identifier == 0) {
         return null;
      }

      return resources.getString(identifier);
   }

   @Override
   public void onConnectionSuspended(int cause) {
      // 23 is the length of "onConnectionSuspended: ", so cause 3 gives capacity 24; a negative
      // cause counts its minus sign through String.valueOf.
      int capacity = String.valueOf(cause).length() + 23;
      String message = HashCombiner.prefixInt(cause, "onConnectionSuspended: ", new StringBuilder(capacity));
      RuntimeException e = new RuntimeException(message);
      ((ConnectionResultSink)this.primary).setException(e);
   }

   /**
    * Does nothing if a channel is already held. Otherwise it creates parent directories, opens the
    * file for writing, and blocks in FileChannel.lock until an exclusive lock is granted. The lock
    * lasts as long as the channel stays open in secondary.
    */
   public void lock() throws IOException {
      String path = (String)this.primary;
      if ((FileChannel)this.secondary == null) {
         try {
            File file = new File(path);
            File parentFile = file.getParentFile();
            if (parentFile != null) {
               parentFile.mkdirs();
            }

            FileChannel channel = new FileOutputStream(file).getChannel();
            this.secondary = channel;
            if (channel != null) {
               channel.lock();
            }
         } catch (Throwable e) {
            // On any failure, a partly opened channel is closed and the slot cleared, so a later
            // call starts over, and the failure is rethrown as an illegal-state error carrying the
            // cause.
            AbstractInterruptibleChannel channel = (FileChannel)this.secondary;
            if (channel != null) {
               channel.close();
            }

            this.secondary = null;
            Errors.illegalStateCaused(StringUtils.join("Unable to lock file: '", path, "'."), e);
         }
      }
   }

   @Override
   public void onConnected() {
      // Completes the sink with the client's service; a dead remote process instead completes it
      // with that exception.
      try {
         ((ConnectionResultSink)this.primary).setResult((RemoteService)((RemoteClient)((ClientHolder)this.secondary).client).getService());
      } catch (DeadObjectException e) {
         ((ConnectionResultSink)this.primary).setException(e);
      }
   }

   /**
    * The registry is attached first if needed. Restoring is allowed only once, and only while the
    * owner's lifecycle is below STARTED: an owner at CREATED restores, while one at RESUMED gets
    * an illegal-state error.
    */
   public void performRestore(Bundle bundle) {
      StateRegistry registry = (StateRegistry)this.primary;
      LifecycleSource owner = (SavedStateOwner)registry.owner;
      if (!registry.attached) {
         registry.performAttach();
      }

      if (owner.getLifecycle().getCurrentState().compareTo(Lifecycle.State.STARTED) < 0) {
         if (!registry.restored) {
            // A null bundle, or one without the registry key, leaves restoredState null while
            // still marking the registry as restored.
            registry.restoredState = bundle != null && bundle.containsKey("androidx.lifecycle.BundlableSavedStateRegistry.key")
                  ? TileUtils.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key", bundle) : null;
            registry.restored = true;
            return;
         }

         Errors.illegalState("SavedStateRegistry was already restored.");
         return;
      }

      Errors.illegalState(owner.getLifecycle().getCurrentState(), "performRestore cannot be called when owner is ");
   }

   @Override
   public boolean accept(FileEntry entry) {
      // The chained filter runs first; its rejection ends the check before this pattern is tried.
      EntryFilter next = (EntryFilter)this.secondary;
      if (next != null && !next.accept(entry)) {
         return false;
      }

      MenuCallback matcher = (MenuCallback)this.primary;
      String name = entry.getName();
      char[] pattern = (char[])matcher.payload;
      // a lone "*" matches every name
      if (pattern.length == 1 && pattern[0] == '*') {
         return true;
      }

      return matcher.matches(name.toCharArray(), 0, 0);
   }

   @Override
   public void show(boolean immersive, Context context, AdShowListener listener) throws AdShowException {
      try {
         RewardedAdapter adapter = (RewardedAdapter)((RewardedAdHolder)this.primary).adapter;
         adapter.setImmersiveMode(immersive);
         try {
            adapter.delegate.showVideo();
         } catch (Throwable e) {
            throw new AdapterException(e);
         }
      } catch (AdapterException e) {
         int logLevel = AdLog.level;
         AdLog.warn("Cannot show rewarded video.", e);
         throw new AdShowException(e.getCause());
      }
   }

   /**
    * Starts from an empty bundle, merges any restored state not yet consumed, and then writes each
    * provider's current state under its key, overriding restored entries that share the key.
    * Providers are read under registry.lock.
    */
   public void performSave(Bundle outBundle) {
      StateRegistry registry = (StateRegistry)this.primary;
      Bundle state = LauncherUtils.toBundle(Arrays.copyOf(new KeyValuePair[0], 0));
      Bundle restored = (Bundle)registry.restoredState;
      if (restored != null) {
         state.putAll(restored);
      }

      synchronized(registry.lock) {
         for (Map.Entry entry : (Set<Map.Entry>)registry.providers.entrySet()) {
            String key = (String)entry.getKey();
            Bundle saved = ((StateProvider)entry.getValue()).saveState();
            // getClass() throws NullPointerException for a null key before anything is written.
            key.getClass();
            state.putBundle(key, saved);
         }
      }

      // outBundle is left untouched when there is nothing to save.
      if (!state.isEmpty()) {
         outBundle.putBundle("androidx.lifecycle.BundlableSavedStateRegistry.key", state);
      }
   }

   /**
    * Clears the requested flag bit (4 for PRE, 8 for POST) and returns the matching info. With
    * flags 12, popping 4 leaves 8 and keeps the record, and then popping 8 leaves 0. Once neither
    * bit 4 nor bit 8 remains (mask 12), the record is removed and returned to the pool even if bit
    * 1 is still set.
    */
   public HolderInfo popFromLayoutStep(RecyclerViewHolder holder, int flag) {
      HolderMap records = (HolderMap)this.primary;
      int index = records.indexOfKey(holder);
      if (index >= 0) {
         HolderRecord record = (HolderRecord)records.valueAt(index);
         if (record != null) {
            int flags = record.flags;
            if ((flags & flag) != 0) {
               int remaining = record.flags = flags & ~flag;
               HolderInfo info;
               if (flag == 4) {
                  info = record.preInfo;
               } else {
                  // A flag that matched the record's bits but is neither 4 nor 8 raises an
                  // illegal-argument error.
                  if (flag != 8) {
                     Errors.illegalArgument("Must provide flag PRE or POST");
                     return null;
                  }

                  info = record.postInfo;
               }

               if ((remaining & 12) == 0) {
                  records.removeAt(index);
                  record.flags = 0;
                  record.preInfo = null;
                  record.postInfo = null;
                  HolderRecord.POOL.release(record);
               }

               return info;
            }
         }
      }

      return null;
   }

   public void removeFromDisappeared(RecyclerViewHolder holder) {
      HolderRecord record = (HolderRecord)((HolderMap)this.primary).get(holder);
      if (record == null) {
         return;
      }

      // -2 is ~1, so only bit 1 is cleared; the record stays in the map with its other bits.
      record.flags &= -2;
   }

   /**
    * Searches the changed-holder cache from the end for the same holder instance and marks only
    * the first match as deleted. Setting garbage defers compaction of the cache. The holder's
    * record is then removed and recycled.
    */
   public void removeViewHolder(RecyclerViewHolder holder) {
      GradientCache changedHolders = (GradientCache)this.secondary;
      int index = changedHolders.size() - 1;

      while (index >= 0) {
         if (holder != changedHolders.valueAt(index)) {
            --index;
            continue;
         }

         Object[] values = changedHolders.values;
         Object value = values[index];
         Object deleted = Preconditions.DELETED;
         if (value != deleted) {
            values[index] = deleted;
            changedHolders.garbage = true;
         }

         break;
      }

      HolderRecord record = (HolderRecord)((HolderMap)this.primary).remove(holder);
      if (record != null) {
         record.flags = 0;
         record.preInfo = null;
         record.postInfo = null;
         HolderRecord.POOL.release(record);
      }
   }

   /**
    * Throws UnsupportedOperationException if this side was created with capacity 0.
    */
   public void addFirst(ListEntry entry) {
      ((List)this.primary).add(entry);
   }

   public void addSecond(ListEntry entry) {
      ((List)this.secondary).add(entry);
   }

   public EntryLists build() {
      return new EntryLists((List)this.primary, (List)this.secondary);
   }

   @Override
   public void onComplete() {
      MainActivity activity = (MainActivity)this.secondary;

      try {
         ProgressDialogHelper dialog = activity.loadingDialog;
         if (dialog != null && dialog.dialog.isShowing() && !activity.isFinishing()) {
            LauncherUtil.dismissDialog(activity.loadingDialog);
         }
      } catch (Exception e) {
         ErrorLog.log("MainActivity", e);
      }

      Bitmap bitmap = (Bitmap)this.primary;
      Dispatcher2.post(new ActionRunnable2(this, bitmap, (byte)26));
   }

   /**
    * Returns an immutable one-element set pairing the mapping with the default tag.
    */
   public Set createSingletonSet(Mapping mapping) {
      Tag tag = Tags.DEFAULT;
      return Collections.singleton(new Result(mapping, tag));
   }

   @Override
   public void onRemoved(TaskEvent event) {
      // The event is not inspected; the stored entry is removed while holding the registry's lock.
      ListenerRegistry registry = (ListenerRegistry)this.primary;
      ReportEntry entry = (ReportEntry)this.secondary;
      synchronized(registry.lock) {
         registry.listeners.remove(entry);
      }
   }

   /**
    * Same result as createSingletonSet: an immutable single-element set with the default tag.
    */
   public Set wrapInSingletonSet(Mapping mapping) {
      Tag tag = Tags.DEFAULT;
      return Collections.singleton(new Result(mapping, tag));
   }
}

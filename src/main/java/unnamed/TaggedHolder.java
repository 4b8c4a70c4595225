/*
 * A general-purpose holder whose behaviour is picked by a byte kind and two untyped slots, primary
 * and secondary. Each constructor fixes the kind and fills the slots. Each interface or helper
 * method then casts the slots to the types it needs, so a method only works on a holder built for
 * it. onSuccess and onError are the only methods that switch on kind, and they route results to
 * receivers, notification hubs, web views or a scheduler. applyFilterSpan lazily creates the span
 * text that getText later returns, so getText returns null until a span has been applied.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.RemoteException;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import com.calroro.w10launcher.DB.AppDatabase_Impl;
import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.home.HomeScreenView;
import com.calroro.w10launcher.model.Attributes;

import desktop.Entity.ViewItem;

import java.io.File;
import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import okio.ByteString;
import okio.Options;

public final class TaggedHolder implements NodeParams, Listener1, Listener3, Listener4, Consumer, ResultCallback2, Disposable, Visitable, Supplier, PageCallback {
   /**
    * Set once by every constructor. onSuccess and onError use it to choose a branch: 20, 21 and 22
    * have their own cases, and any other value takes the default scheduler path.
    */
   public final byte kind;
   /**
    * Untyped slot whose meaning depends on the constructor used, for example a key spec, a
    * handler, a cache directory or a database. Methods cast it without checking.
    */
   public Object primary;
   /**
    * Second untyped slot, cast by each method to the companion type it expects. applyFilterSpan
    * and postCallback read it at call time, not at construction.
    */
   public Object secondary;

   public TaggedHolder(byte kind, Object secondary, Object primary, boolean flag) {
      this.kind = kind;
      this.secondary = secondary;
      this.primary = primary;
   }

   public TaggedHolder(Object primary, Object secondary, byte kind) {
      this.kind = kind;
      this.primary = primary;
      this.secondary = secondary;
   }

   public TaggedHolder(Object owner, Object primary, Object secondary, byte kind) {
      this.kind = kind;
      this.primary = primary;
      this.secondary = secondary;
   }

   public TaggedHolder(Handler handler, ListenerRef listener) {
      this.kind = 17;
      Object target;
      if (listener != null) {
         // Throws NullPointerException when a listener is given without a handler, so primary is
         // only null when there is no listener. postCallback relies on this.
         handler.getClass();
         target = handler;
      } else {
         target = null;
      }

      this.primary = target;
      this.secondary = listener;
   }

   public TaggedHolder(ItemDescriptor descriptor, int[] values) {
      this.kind = 25;
      this.primary = DescriptorUtil.wrap(descriptor);
      this.secondary = values;
   }

   public TaggedHolder(byte[] key, Provider provider) {
      this.kind = 26;
      // AES-CMAC needs a provider that supports it. When the mode check fails, the failure is
      // reported and the holder is never built.
      if (CryptoMode.isAllowed(1)) {
         SecretKeySpec keySpec = new SecretKeySpec(key, "AES");
         this.primary = keySpec;
         this.secondary = provider;
      } else {
         ErrorReporter.fail("Cannot use AES-CMAC in FIPS-mode, as BoringCrypto module is not available");
         throw null;
      }
   }

   public TaggedHolder(AppDatabase_Impl database) {
      // Kind 0 pairs the database with a fresh slot object. getAllEntities reads the database back
      // from primary.
      this.kind = 0;
      this.primary = database;
      this.secondary = new Slot((byte)4);
   }

   public TaggedHolder(byte kind) {
      this.kind = kind;
   }

   public TaggedHolder() {
      this.kind = 15;
      this.primary = new Source((byte)15);
      this.secondary = new Counter(16);
   }

   /**
    * collectUserInput reads this state back from secondary, and the wrapper in primary is built
    * around the same state.
    */
   public TaggedHolder(InputState state) {
      this.kind = 1;
      this.secondary = state;
      this.primary = new CollectorWrapper(state, (byte)0);
   }

   public TaggedHolder(Context context) {
      this.kind = 16;
      context.getClass();
      // The per-app cache subfolder that getCacheFile and trimCache treat as primary.
      this.primary = new File(context.getApplicationContext().getCacheDir(), "widget-pages");
      this.secondary = LazyFactory.create(new LazyInit((byte)5));
   }

   /**
    * Builds one quoted, escaped byte string per name and packs them into okio Options, so a reader
    * can match any of the names. The names array is cloned, so later changes to the caller's array
    * do not affect the holder.
    */
   public static TaggedHolder quoteStrings(String... names) {
      try {
         ByteString[] chunks = new ByteString[names.length];
         Buffer2 buffer = new Buffer2();

         for(int index = 0; index < names.length; ++index) {
            String name = names[index];
            String[] replacements = EscapeTable.replacements;
            // write the name as a quoted string, escaping characters that have a replacement
            buffer.writeByte(34);
            int length = name.length();
            int last = 0;
            for(int position = 0; position < length; ++position) {
               char current = name.charAt(position);
               String replacement;
               // ASCII characters are escaped only when the table has an entry for them. U+2028
               // and U+2029 are also escaped; every other character is copied through in unescaped
               // runs.
               if (current < '\u0080') {
                  replacement = replacements[current];
                  if (replacement == null) {
                     continue;
                  }
               } else if (current == '\u2028') {
                  replacement = "\\u2028";
               } else {
                  if (current != '\u2029') {
                     continue;
                  }
                  replacement = "\\u2029";
               }

               if (last < position) {
                  buffer.writeRange(name, last, position);
               }

               buffer.writeString(replacement);
               last = position + 1;
            }

            if (last < length) {
               buffer.writeRange(name, last, length);
            }

            buffer.writeByte(34);
            // The rest of the buffer becomes this name's chunk, and reading it empties the buffer
            // so the next name starts clean.
            buffer.readByte();
            chunks[index] = buffer.readByteString(buffer.size);
         }

         return new TaggedHolder(names.clone(), Options.of(chunks), (byte)6);
      } catch (IOException e) {
         // A failed buffer write is rethrown, so the null return is never reached normally.
         Errors.rethrow(e);
         return null;
      }
   }

   private final void reportError(Throwable error) {
   }

   @Override
   public Object buildVersionInfo() {
      WebConfig config = (WebConfig)this.primary;
      int major = config.majorVersion;
      int minor = config.minorVersion;
      // Capacity is the digit counts of both numbers plus one for the dot. For example, major 3
      // and minor 1 give "3.1" with capacity 3.
      StringBuilder builder = new StringBuilder(String.valueOf(major).length() + 1 + String.valueOf(minor).length());
      builder.append(major);
      builder.append(".");
      builder.append(minor);
      String version = builder.toString();
      if (TextUtils.isEmpty("Google")) {
         Errors.reject("Name is null or empty");
         return null;
      } else if (!TextUtils.isEmpty(version)) {
         VersionedWebView result = new VersionedWebView(new VersionTag("Google", version), (WebView)this.secondary);
         return result;
      } else {
         Errors.reject("Version is null or empty");
         return null;
      }
   }

   @Override
   public void dispatchList(ArrayList list) {
      ViewItemRepository repository = (ViewItemRepository)this.secondary;
      // Walks from the repository through its task to the dialog's activity, which is expected to
      // be the MainActivity that runs the list task.
      Activity activity = ((PermissionDialogTask)((TaskRunnable5)repository.fourth).target).activity;
      ((MainActivity)activity).executeTask(new ListTask((byte)7, this, list, false));
   }

   @Override
   public Object createProvider() {
      Application application = (Application)((ContextHolder)this.primary).application;
      // Calls provide() each time, so every created provider gets the config the factory returns
      // at that moment.
      ServiceConfig config = (ServiceConfig)((ServiceFactory)this.secondary).provide();
      ProviderImpl provider = new ProviderImpl(application, config);
      return provider;
   }

   @Override
   public Object setResponse(Object value) {
      MediationAdapterListener listener = (MediationAdapterListener)this.primary;
      Response response = (Response)value;

      try {
         ((AdapterHolder)this.secondary).response = response;
         listener.onAdLoadedCallback();
      } catch (RemoteException e) {
         AdLog.errorWithCause("", e);
      }

      // A wrapper is returned even when the load callback threw RemoteException, which is only
      // logged.
      ResponseWrapper wrapper = new ResponseWrapper(listener);
      return wrapper;
   }

   @Override
   public Object collectUserInput(CoroutineBlock input, Continuation continuation) {
      InputState state = (InputState)this.secondary;
      CollectorBlock block = new CollectorBlock(this, input, (Continuation)null);
      // Runs the block under the user-input type. If perform suspends, the suspension marker is
      // passed up so the calling coroutine suspends too; otherwise the result is replaced by Unit.
      Object result = state.perform(InputType.UserInput, block, continuation);
      if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
         return result;
      } else {
         return Unit.INSTANCE;
      }
   }

   @Override
   public void launchAttributes() {
      Attributes attributes = (Attributes)this.primary;
      MainActivity activity = (MainActivity)this.secondary;
      // With file-manager locking on, the pin goes through a permission dialog under the
      // "file_manager_pin" key; otherwise it is pinned at once.
      if (LauncherUtils.isLockFileManagerEnabled(activity.mainActivity)) {
         PermissionDialogTask task = new PermissionDialogTask(activity.mainActivity, attributes, "file_manager_pin");
         task.show();
      } else {
         activity.pinFileManager(attributes.name, attributes.pkg);
      }
   }

   @Override
   public Object getText() {
      return (SpanText)this.primary;
   }

   @Override
   public byte[] aesCmac(int outputLength, byte[] data) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException {
      if (outputLength <= 16) {
         Provider provider = (Provider)this.secondary;
         SecretKeySpec key = (SecretKeySpec)this.primary;
         Mac mac = Mac.getInstance("AESCMAC", provider);
         mac.init(key);
         byte[] tag = mac.doFinal(data);
         if (outputLength == tag.length) {
            return tag;
         } else {
            return Arrays.copyOf(tag, outputLength);
         }
      } else {
         throw new InvalidAlgorithmParameterException("outputLength must not be larger than 16");
      }
   }

   @Override
   public boolean applyFilterSpan(CharSequence text, int start, int end, SpanOptions options) {
      // When bit 4 of the flags is set, no span is added, but true is still returned.
      if ((options.flags & 4) > 0) {
         return true;
      } else {
         // The span text is created only once. Later calls add spans to that same text even if a
         // different CharSequence is passed. A Spannable is wrapped as it is, and anything else is
         // copied into a SpannableString first.
         if ((SpanText)this.primary == null) {
            Spannable spannable;
            if (text instanceof Spannable) {
               spannable = (Spannable)text;
            } else {
               spannable = new SpannableString(text);
            }

            this.primary = new SpanText(spannable);
         }

         ((Owner)this.secondary).getClass();
         SpanAdapter span = new SpanAdapter(options);
         ((SpanText)this.primary).setSpan(span, start, end, 33);
         return true;
      }
   }

   @Override
   public void onSuccess(Object value) {
      switch(this.kind) {
      case 20:
         ((Receiver)this.primary).receive(value);
         break;
      case 21:
         ProbeTarget probeTarget = (ProbeTarget)this.secondary;
         Notice notice = (Notice)value;
         // The probe runnable runs on the shared executor before the hub hears of the result;
         // onError does the same for failures.
         ByteArrayFactory.executor.execute(new ProbeRunnable(probeTarget, (byte)12));
         ((NotificationHub)this.primary).onSuccess(notice);
         break;
      case 22:
         ((OverlayWebView)value).applyPayload((String)this.primary, (Payload)this.secondary);
         break;
      // Any kind other than 20 to 22 schedules a task for the target on the host's scheduler.
      default:
         Host host = (Host)((Owner2)this.secondary).host;
         Scheduler scheduler = host.scheduler;
         Target target = (Target)this.primary;
         scheduler.schedule(new TargetTask(target, (byte)11));
      }

   }

   /**
    * Checks run in a fixed order: a type of "first_party" is rejected first, then a missing
    * product id in primary, then a missing type in secondary. Only when all pass is a request
    * built from this holder.
    */
   public ProductRequest buildProductRequest() {
      String type = (String)this.secondary;
      if (!"first_party".equals(type)) {
         if ((String)this.primary != null) {
            if (type != null) {
               return new ProductRequest(this);
            } else {
               Errors.reject("Product type must be provided.");
               return null;
            }
         } else {
            Errors.reject("Product id must be provided.");
            return null;
         }
      } else {
         Errors.reject("Serialized doc id must be provided for first party products.");
         return null;
      }
   }

   public void createMarkerFile() {
      String name = (String)this.primary;

      try {
         Listener2 owner = (Listener2)this.secondary;
         File marker = new File((File)owner.directory, name);
         // createNewFile returns false without error when the marker already exists. Only
         // IOException is caught, and it is logged with the marker name rather than thrown.
         marker.createNewFile();
      } catch (IOException e) {
         Log.e("FirebaseCrashlytics", "Error creating marker: ".concat(name), e);
      }

   }

   /**
    * Builds a cache file name from the category, page and size. A null category becomes "_all",
    * which cleans to "all" because the underscore is neither a letter nor a digit.
    */
   public File getCacheFile(String category, int page, int size) {
      if (category == null) {
         category = "_all";
      }

      // keep only letters and digits of the category for the file name
      StringBuilder cleaned = new StringBuilder();
      int length = category.length();

      for(int index = 0; index < length; ++index) {
         char current = category.charAt(index);
         if (Character.isLetterOrDigit(current)) {
            cleaned.append(current);
         }
      }

      // The hex hash of the raw category is added because different categories can clean to the
      // same text. For example, "a-b" and "ab" both clean to "ab".
      String prefix = StringUtil.take(40, cleaned.toString());
      String hash = Integer.toHexString(category.hashCode());
      String name = HashCombiner.prefixInt(size, "-s", new StringBuilder(prefix).append("-").append(hash).append("-p").append(page));
      return new File((File)this.primary, name.concat(".json"));
   }

   public ParsedRollouts parseRollouts(RolloutsMetadata metadata) {
      try {
         JSONArray rollouts = metadata.rollouts;
         long templateVersion = metadata.templateVersion;
         HashSet result = new HashSet();

         // Every rollout shares the metadata's template version. A JSONException in any one
         // rollout stops the whole parse and is wrapped in RolloutsException.
         for(int index = 0; index < rollouts.length(); ++index) {
            try {
               JSONObject rollout = rollouts.getJSONObject(index);
               String rolloutId = rollout.getString("rolloutId");
               JSONArray keys = rollout.getJSONArray("affectedParameterKeys");
               if (keys.length() > 1) {
                  Log.w("FirebaseRemoteConfig", String.format("Rollout has multiple affected parameter keys.Only the first key will be included in RolloutsState. rolloutId: %s, affectedParameterKeys: %s", rolloutId, keys));
               }

               // Only the first affected key is used, and an empty key array gives "".
               String parameterKey = keys.optString(0, "");
               RolloutsMetadata active = ((RolloutStore)this.primary).getContainer();
               String defaultValue = null;
               String value;
               // The value comes from the active container in primary if it has the key, otherwise
               // from the defaults container in secondary, and otherwise it is "".
               if (active != null) {
                  try {
                     value = active.configs.getString(parameterKey);
                  } catch (JSONException e) {
                     value = null;
                  }
               } else {
                  value = null;
               }

               if (value == null) {
                  RolloutsMetadata defaults = ((RolloutStore)this.secondary).getContainer();
                  if (defaults != null) {
                     try {
                        defaultValue = defaults.configs.getString(parameterKey);
                     } catch (JSONException e) {
                        // no default value: falls back to the empty string
                     }
                  }

                  if (defaultValue != null) {
                     value = defaultValue;
                  } else {
                     value = "";
                  }
               }

               int code = Constants.code;
               RolloutBuilder builder = new RolloutBuilder();
               if (rolloutId == null) {
                  throw new NullPointerException("Null rolloutId");
               }

               builder.rolloutId = rolloutId;
               String variantId = rollout.getString("variantId");
               if (variantId == null) {
                  throw new NullPointerException("Null variantId");
               }

               builder.variantId = variantId;
               if (parameterKey == null) {
                  throw new NullPointerException("Null parameterKey");
               }

               builder.parameterKey = parameterKey;
               builder.parameterValue = value;
               builder.templateVersion = templateVersion;
               builder.setFlags |= 1;
               result.add(builder.build());
            } catch (JSONException e) {
               throw new RolloutsException("Exception parsing rollouts metadata to create RolloutsState.", e);
            }
         }

         return new ParsedRollouts(result);
      } catch (Throwable thrown) {
         // Rethrows anything caught, checked exceptions included, without wrapping it a second
         // time.
         throw sneakyThrow(thrown);
      }
   }

   public List getAllEntities() {
      AppDatabase_Impl database = (AppDatabase_Impl)this.primary;
      EntityQuery query = new EntityQuery((byte)1);
      // Runs the entity query to completion and returns its result as a list.
      return (List)database.performBlocking(true, false, (SuspendFunction)query);
   }

   @Override
   public void onError(Throwable error) {
      switch(this.kind) {
      // Kind 20 only tells the receiver in secondary that it failed; the error itself is not
      // passed on.
      case 20:
         ((Receiver2)this.secondary).handleFailure();
         break;
      case 21:
         ProbeTarget probeTarget = (ProbeTarget)this.secondary;
         ByteArrayFactory.executor.execute(new ProbeRunnable(probeTarget, (byte)12));
         ((NotificationHub)this.primary).onError(error);
         break;
      case 22:
         // Kind 22 ignores failures entirely.
         break;
      default:
         Host host = (Host)((Owner2)this.secondary).host;
         Scheduler scheduler = host.scheduler;
         Target target = (Target)this.primary;
         // The default branch schedules a task that carries both the target and the error.
         scheduler.schedule(new IconRepository(target, error, (byte)24));
      }

   }

   public void trimCache() {
      File directory = (File)this.primary;
      File[] files = directory.listFiles(new CacheFileFilter((byte)0));
      // listFiles returns null when the directory is missing or cannot be read, and then nothing
      // is trimmed.
      if (files != null) {
         int count = files.length;
         long total = 0L;

         for(int index = 0; index < count; ++index) {
            total += files[index].length();
         }

         // above 12 MiB, delete files in comparator order until the total fits again
         if (total > 12582912L) {
            FileComparator comparator = new FileComparator((byte)29);
            File[] sorted = files;
            if (sorted.length != 0) {
               // Sorts a copy of the array, so the array returned by listFiles is left in its
               // original order.
               sorted = Arrays.copyOf(sorted, sorted.length);
               if (sorted.length > 1) {
                  Arrays.sort(sorted, comparator);
               }
            }

            List list = Arrays.asList(sorted);
            list.getClass();
            Iterator iterator = list.iterator();

            // Deletes files until the total drops to 12 MiB or below, or the files run out. For
            // example, with a total of 14 MiB and sorted sizes of 1 MiB and 3 MiB, the first
            // deletion leaves 13 MiB and the second leaves 10 MiB, so the loop stops.
            do {
               if (!iterator.hasNext()) {
                  return;
               }

               File file = (File)iterator.next();
               total -= file.length();
               file.delete();
            } while(total > 12582912L);

         }
      }
   }

   @Override
   public void updateHomeIcons() {
      LauncherActionTask action = (LauncherActionTask)this.secondary;
      DispatchTask3 dispatch = (DispatchTask3)action.payload;
      // Unpacks the entity list, recycler and pending items from the action's dispatch payload.
      // The recycler gives both the owning activity and the page position.
      IconRepository repository = (IconRepository)dispatch.first;
      ViewHolderRecycler recycler = (ViewHolderRecycler)repository.secondary;
      MainActivity owner = (MainActivity)recycler.activity;
      List entities = (List)repository.primary;
      ArrayList pending = (ArrayList)dispatch.second;
      HomeScreenView homeScreenView = (HomeScreenView)this.primary;
      int position = recycler.position;
      boolean stateFlag = MainActivity.stateFlag;
      // Locks on the owning activity, so conversion and hand-off do not overlap with other code
      // that synchronizes on it.
      synchronized(owner) {
         // copy only icon entries into view items
         ArrayList items = new ArrayList();

         for(int index = 0; index < entities.size(); ++index) {
            // Only the eight icon types listed here become view items; widgets and every other
            // type are skipped.
            if (((DesktopItemEntity)entities.get(index)).type.equals("AppIcon") || ((DesktopItemEntity)entities.get(index)).type.equals("AppFolderIcon")
                    || ((DesktopItemEntity)entities.get(index)).type.equals("FileFolderIcon") || ((DesktopItemEntity)entities.get(index)).type.equals("AppAdIcon")
                    || ((DesktopItemEntity)entities.get(index)).type.equals("LockedAppFolderIcon")
                    || ((DesktopItemEntity)entities.get(index)).type.equals("HiddenAppFolderIcon") || ((DesktopItemEntity)entities.get(index)).type.equals("SystemIcon")
                    || ((DesktopItemEntity)entities.get(index)).type.equals("ContactIcon")) {
               ViewItem item = new ViewItem();
               item.userId = ((DesktopItemEntity)entities.get(index)).userId;
               item.pkg = ((DesktopItemEntity)entities.get(index)).pkg;
               item.label = ((DesktopItemEntity)entities.get(index)).label;
               item.type = ((DesktopItemEntity)entities.get(index)).type;
               item.useMask = ((DesktopItemEntity)entities.get(index)).useMask;
               item.widgetId = ((DesktopItemEntity)entities.get(index)).widgetId;
               item.widgetWidthDp = ((DesktopItemEntity)entities.get(index)).widgetWidthDp;
               item.widgetHeightDp = ((DesktopItemEntity)entities.get(index)).widgetHeightDp;
               item.parentFolder = ((DesktopItemEntity)entities.get(index)).parentFolder;
               item.useTheme = ((DesktopItemEntity)entities.get(index)).useTheme;
               item.notiColor = ((DesktopItemEntity)entities.get(index)).notiColor;
               item.themePackage = ((DesktopItemEntity)entities.get(index)).themePackage;
               item.themeResIdName = ((DesktopItemEntity)entities.get(index)).themeResIdName;
               item.url = ((DesktopItemEntity)entities.get(index)).url;
               item.resIdName = ((DesktopItemEntity)entities.get(index)).resIdName;
               item.time = ((DesktopItemEntity)entities.get(index)).time;
               item.infoName = ((DesktopItemEntity)entities.get(index)).infoName;
               item.noti_count = ((DesktopItemEntity)entities.get(index)).notiCount;
               item.folderIconIndex = ((DesktopItemEntity)entities.get(index)).folderIconIndex;
               item.isHidden = ((DesktopItemEntity)entities.get(index)).isHidden;
               item.isLocked = ((DesktopItemEntity)entities.get(index)).isLocked;
               item.isSystemWidget = ((DesktopItemEntity)entities.get(index)).isSystemWidget;
               item.isCurrentUser = ((DesktopItemEntity)entities.get(index)).isCurrentUser;
               item.pageNo = ((DesktopItemEntity)entities.get(index)).pageNo;
               item.isResizeEnabled = ((DesktopItemEntity)entities.get(index)).isResizeEnabled;
               items.add(item);
            }
         }

         MainActivity activity = owner.mainActivity;
         ItemCallback callback = new ItemCallback();
         callback.activity = owner;
         callback.pendingItems = pending;
         callback.homeScreenView = homeScreenView;
         // The converted items, the position and a callback holding the pending list and home view
         // are handed to a background task.
         LauncherUtils2.runInBackground(activity, items, position, callback);
      }
   }

   @Override
   public void onAdFailedToLoad(ErrorInfo error) {
      try {
         String adapterName = ((AdapterHolder)this.secondary).adapter.getClass().getCanonicalName();
         int code = error.code;
         String message = error.message;
         String domain = error.domain;
         // The capacity adds the length of each value to the lengths of the fixed label texts that
         // join them.
         int capacity = String.valueOf(adapterName).length() + 41 + String.valueOf(code).length() + 17 + String.valueOf(message).length() + 16 + String.valueOf(domain).length();
         StringBuilder builder = new StringBuilder(capacity);
         builder.append(adapterName);
         builder.append("failed to load mediation ad: ErrorCode = ");
         builder.append(code);
         builder.append(". ErrorMessage = ");
         builder.append(message);
         builder.append(". ErrorDomain = ");
         builder.append(domain);
         AdLog.debug(builder.toString());
         MediationAdapterListener listener = (MediationAdapterListener)this.primary;
         // The listener is told three times, in order: error data, then code and message, then
         // code only. A RemoteException from any call skips the rest and is logged.
         listener.onAdDataCallback(error.toInternalError());
         listener.onAdErrorWithMessage(code, message);
         listener.onAdFailedToLoadCallback(code);
      } catch (RemoteException e) {
         AdLog.errorWithCause("", e);
      }

   }

   public void postCallback(PendingCallback callback) {
      Handler handler = (Handler)this.primary;
      // No handler means no listener was given at construction, so nothing is posted.
      if (handler != null) {
         // The listener is read from secondary when the posted task runs, not when it is posted.
         handler.post(() -> callback.notifyListener((ListenerRef)this.secondary));
      }
   }

   // rethrows a checked exception without declaring it
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // T is inferred as an unchecked type at the call site, so callers need no throws clause.
      // They write "throw sneakyThrow(...)" only to satisfy flow analysis, because this method
      // never returns.
      throw (T)thrown;
   }
}

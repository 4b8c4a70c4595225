/*
 * Gathers many separate roles in one class. Each constructor sets a kind byte and fills the
 * untyped slots first, second, third and fourth with what that role needs. Each method casts the
 * slots back to fixed types, so a method works only on an instance built by the matching
 * constructor. The roles shown include blocking desktop-item queries through AppDatabase_Impl, an
 * HTTP request builder and call pool, a snackbar timeout queue on the main looper, a bitmap
 * subtitle decoder, an emoji metadata trie, fling decay math, video track filtering, ad open
 * actions and HSDP shim callbacks. The companion keeps one kind 14 instance, created on first
 * request.
 */
@file:Suppress("UNCHECKED_CAST")

package unnamed

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.database.SQLException
import android.graphics.Bitmap
import android.graphics.Point
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.ContextThemeWrapper
import android.view.View

import androidx.collection.SimpleArrayMap
import androidx.viewpager2.widget.ViewPager2

import com.calroro.w10launcher.DB.AppDatabase_Impl
import com.calroro.w10launcher.activity.MainActivity
import com.calroro.w10launcher.home.HomeScreenView
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.play.core.hsdp.service.HsdpShimActivity
import com.protheme.launcher.winx2.launcher.R

import desktop.Entity.ViewItem

import java.lang.ref.ReferenceQueue
import java.net.URISyntaxException
import java.nio.ByteBuffer
import java.util.ArrayDeque
import java.util.Arrays
import java.util.Collections
import java.util.Objects
import java.util.UUID
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.zip.Inflater

import kotlinx.coroutines.sync.Mutex

import org.json.JSONException
import org.json.JSONObject

class ViewItemRepository : InstanceProvider, EventDispatcher, HsdpUiCallback, ItemListCallback, TrackInfoFactory,
    SubtitleParser, ShortcutListener, ResultCallback2, PromiseCallback, Runnable {

    companion object {
        @JvmField
        var sharedInstance: ViewItemRepository? = null

        @JvmStatic
        fun getInstance(): ViewItemRepository {
            var instance = sharedInstance
            if (instance == null) {
                instance = ViewItemRepository(14.toByte())
                sharedInstance = instance
            }
            return instance
        }

        @JvmStatic
        fun register(dispatcher: ViewItemRepository, handler: EventHandler) {
            // Goes on only when the handler is new to the set in third; a duplicate add returns
            // false and the call does nothing. A new handler with no dispatcher is placed at the
            // front of the registry's handler list, linked back to this dispatcher, and then the
            // registry is refreshed. A handler already bound to a dispatcher is passed to
            // ObjectErrors.fail instead.
            if ((dispatcher.third as LinkedHashSet<Any?>).add(handler)) {
                val registry = dispatcher.second as InputRegistry
                if (handler.dispatcher == null) {
                    registry.handlers.addFirst(handler)
                    handler.dispatcher = dispatcher
                    registry.refresh()
                    return
                }
                ObjectErrors.fail(handler, "' is already registered with a dispatcher", "Handler '")
            }
        }
    }

    /**
     * Every constructor sets this once. onSuccess and onError branch on it, and it tells which
     * slot layout the instance carries.
     */
    @JvmField
    val kind: Byte

    /**
     * The four slots have no fixed type, and their contents depend on the constructor: for example
     * a View in kind 28, a deque in kind 6 or an InputRegistry in kind 10. Methods cast them
     * without checking kind.
     */
    @JvmField
    var second: Any? = null

    @JvmField
    var third: Any? = null

    @JvmField
    var first: Any? = null

    @JvmField
    var fourth: Any? = null

    @JvmField
    var iconList: Any? = null

    @JvmField
    var iconPackPackage: Any? = null

    constructor(view: View, webView: AdWebView, signals: ViewSignals, tracker: ViewEventTracker) {
        kind = 28
        second = view
        fourth = webView
        first = signals
        third = tracker
    }

    /**
     * General form, where the caller supplies the kind and all four slot values. Nothing is
     * checked here, so the values must match the casts done by the methods used for that kind.
     */
    constructor(firstValue: Any?, secondValue: Any?, thirdValue: Any?, fourthValue: Any?, kind: Byte) {
        this.kind = kind
        first = firstValue
        second = secondValue
        third = thirdValue
        fourth = fourthValue
    }

    /**
     * Sets only kind. The flag is not read, and every slot stays null.
     */
    constructor(flag: Boolean) {
        kind = 12
    }

    /**
     * Timeout role. The value of the holder in first is the Handler used to post and cancel tasks,
     * and third is the lock that guards the token-to-task map in fourth.
     */
    constructor(handlerHolder: ObjectHolder, launcher: TaskLauncher) {
        kind = 15
        first = handlerHolder
        second = launcher
        third = Any()
        fourth = LinkedHashMap<Any?, Any?>()
    }

    /**
     * Chooses the slot layout from the kind. Any kind not listed falls to the else branch, which
     * builds an executor and submits a task to it at once, so that branch also starts a background
     * thread.
     */
    constructor(kind: Byte) {
        this.kind = kind
        when (kind.toInt()) {
            // Graph role used by visit: second maps each node to its list of dependency nodes.
            5 -> {
                first = ObjectPool(10)
                second = SimpleArrayMap<Any?, Any?>(0)
                third = ArrayList<Any?>()
                fourth = HashSet<Any?>()
                return
            }
            // Dispatcher role. finishCall treats fourth as the in-flight calls and second as the
            // waiting calls. first is left null, so executorService creates the pool on first use.
            6 -> {
                second = ArrayDeque<Any?>()
                third = ArrayDeque<Any?>()
                fourth = ArrayDeque<Any?>()
                return
            }
            // Request-builder defaults: method GET, an empty header builder and empty tags.
            // setMethod, addHeader, setCacheControl and setUrl change these afterwards.
            12 -> {
                fourth = RequestTags.EMPTY
                second = "GET"
                third = HeadersBuilder()
                return
            }
            // Snackbar role. first is the lock that pauseTimeout and restoreTimeout synchronize
            // on. second is the main-looper Handler, whose delayed messages carry the
            // SnackbarRecord as their object.
            14 -> {
                first = Any()
                second = Handler(Looper.getMainLooper(), MainHandlerCallback(this, 1.toByte()))
                return
            }
            // Subtitle role used by parse. first reads the raw packet, second receives inflated
            // bytes, and third collects the palette, bitmap and placement across sections. fourth
            // receives its Inflater later, inside parse.
            23 -> {
                first = ByteReader()
                second = ByteReader()
                third = CueBuilder()
                return
            }
            else -> {
                // Resource role. second maps keys to weak references registered with the
                // ReferenceQueue in third. The CleanupRunnable gets this instance and runs on the
                // single thread of this executor, and cleanupReference is the method that drops a
                // reference's key from the map.
                val executor: Executor = Executors.newSingleThreadExecutor(NamedThreadFactory(0.toByte()))
                second = HashMap<Any?, Any?>()
                third = ReferenceQueue<Any?>()
                first = executor
                executor.execute(CleanupRunnable(this, 0.toByte()))
                return
            }
        }
    }

    constructor(activity: Activity, bitmap: Bitmap, listener: WallpaperListener) {
        kind = 13
        first = activity
        second = bitmap
        third = listener
    }

    /**
     * DAO role. Every desktop-item query method below casts first to AppDatabase_Impl; the insert
     * and change adapters are stored alongside it.
     */
    constructor(db: AppDatabase_Impl) {
        kind = 0
        first = db
        second = InsertAdapter(14.toByte())
        third = ChangeAdapter(5.toByte())
        fourth = ChangeAdapter(6.toByte())
    }

    /**
     * Blocking role for tryAcquire and unblock. second counts outstanding acquisitions, and when
     * third is true, tryAcquire refuses.
     */
    constructor(host: BlockingHost) {
        kind = 3
        first = host
        second = AtomicInteger(0)
        third = AtomicBoolean(false)
        fourth = AtomicBoolean(false)
    }

    constructor(activity: Activity, target: WallpaperTarget) {
        kind = 13
        first = activity
        fourth = target
    }

    constructor(activity: MainActivity, item: ViewItem) {
        kind = 2
        first = activity
        third = item
        fourth = LauncherUtils.getPrefs(activity)
    }

    /**
     * Builds the span choices for every group once, so getConfigurations and getSpanCount only do
     * map lookups afterwards.
     */
    constructor(spec: GridSpec) {
        kind = 11
        first = LinkedHashMap<Any?, Any?>(spec.groups as LinkedHashMap<Any?, Any?>)
        val list = ArrayList<Any?>()
        // The default span list has one entry per width, from 1 up to the smaller of the two span
        // limits, and never fewer than one entry. Limits 4 and 3 give [1,1], [2,1], [3,1]; limits
        // of 0 still give [1,1].
        val max = Math.max(1, Math.min(spec.columnSpanLimit, spec.rowSpanLimit))
        for (i in 1..max) {
            list.add(intArrayOf(i, 1))
        }
        fourth = Collections.unmodifiableList(list)
        second = LinkedHashMap<Any?, Any?>()
        for (entry in (first as LinkedHashMap<Any?, Any?>).entries) {
            val configurations = second as LinkedHashMap<Any?, Any?>
            val groupName = entry.key as String
            val group = entry.value as GroupSpec
            val spans = ArrayList<Any?>()
            val type = group.type
            val orientation = group.orientation
            val result: List<*>
            // Only groups whose type has ordinal 1 get their own list. All other groups share the
            // default list in fourth, so getConfigurations returns that same object for each of
            // them.
            if (MathUtils.ordinal(type) != 1) {
                result = fourth as List<*>
            } else {
                // minSpan and maxSpan always come out as 2 and 4, so each direction adds at most
                // three entries. Orientation 1 skips the [1, span] entries and orientation 2 skips
                // the [span, 1] entries. For example, orientation 0 with rowSpanLimit 3 yields
                // [1,2], [1,3], [1,4], [2,1], [3,1].
                val minSpan = Math.max(1, 2)
                val maxSpan = Math.max(minSpan, 4)
                if (orientation != 1) {
                    for (span in Math.max(2, minSpan)..maxSpan) {
                        spans.add(intArrayOf(1, span))
                    }
                }
                if (orientation != 2) {
                    // rowSpanLimit caps the [span, 1] run, so a limit below 2 makes this range
                    // empty.
                    for (span in Math.max(2, minSpan)..Math.min(maxSpan, spec.rowSpanLimit)) {
                        spans.add(intArrayOf(span, 1))
                    }
                }
                // This fallback is reached only for orientation 1 with rowSpanLimit below 2, where
                // neither loop adds anything.
                if (spans.isEmpty()) {
                    spans.add(intArrayOf(1, 1))
                }
                result = Collections.unmodifiableList(spans)
            }
            configurations[groupName] = result
        }
        // Group names are kept in the map's insertion order and wrapped as unmodifiable, so
        // callers cannot change the list.
        third = Collections.unmodifiableList(ArrayList<Any?>((first as LinkedHashMap<Any?, Any?>).keys))
    }

    /**
     * Dispatcher role. third holds registered handlers and fourth registered inputs; both sets
     * make a repeat registration do nothing. second is the InputRegistry, which keeps the handler
     * order and the active state.
     */
    constructor(owner: DispatcherOwner) {
        kind = 10
        first = owner
        second = InputRegistry()
        LinkedHashSet<Any?>()
        third = LinkedHashSet<Any?>()
        fourth = LinkedHashSet<Any?>()
    }

    constructor(kind: Byte, fourthValue: Any?, firstValue: Any?, secondValue: Any?, thirdValue: Any?, flag: Boolean) {
        this.kind = kind
        fourth = fourthValue
        first = firstValue
        second = secondValue
        third = thirdValue
    }

    constructor(holder: ActionHolder) {
        kind = 18
        first = holder
    }

    /**
     * third gets a copy of the list, so later changes by the caller do not reach loadResults. The
     * signal in second starts incomplete, and ensureLoaded completes it once.
     */
    constructor(session: DataSession, list: List<*>) {
        kind = 4
        fourth = session
        first = Mutex()
        second = CompletionSignal()
        third = list.toList()
    }

    /**
     * first and second are the forward and backward commands that updatePageAccessibility attaches
     * to the pager in fourth.
     */
    constructor(pager: ViewPager2) {
        kind = 19
        fourth = pager
        first = ViewCommand(this, 22.toByte())
        second = ActionHolder(this, 29.toByte())
    }

    /**
     * Indexes the emoji metadata. Each entry's id code point is written into a char array, and
     * each entry is put into a trie keyed by its code point sequence.
     */
    constructor(typeface: Typeface, metadataList: FontMetadataList) {
        kind = 9
        fourth = typeface
        first = metadataList
        third = GlyphTrieNode(1024)
        // Field 6 of the metadata table is a vector. Its slot holds a relative offset to the
        // vector, and the vector's first int is the element count. With tablePos 100 and field
        // offset 8, vectorPosition is 108; if the int stored there is 20, the count is read at
        // 128. An absent field (offset 0) means zero entries.
        val listOffset = metadataList.fieldOffset(6)
        val listSize: Int
        if (listOffset != 0) {
            val vectorPosition = listOffset + metadataList.tablePos
            val vectorStart = (metadataList.buffer as ByteBuffer).getInt(vectorPosition) + vectorPosition
            listSize = (metadataList.buffer as ByteBuffer).getInt(vectorStart)
        } else {
            listSize = 0
        }
        // Two chars per entry are enough for any code point: Character.toChars writes one char for
        // a BMP code point and a surrogate pair for anything above it. A BMP id leaves its second
        // char as 0.
        second = CharArray(listSize * 2)
        val entriesOffset = metadataList.fieldOffset(6)
        val entryCount: Int
        if (entriesOffset != 0) {
            val vectorPosition = entriesOffset + metadataList.tablePos
            val vectorStart = (metadataList.buffer as ByteBuffer).getInt(vectorPosition) + vectorPosition
            entryCount = (metadataList.buffer as ByteBuffer).getInt(vectorStart)
        } else {
            entryCount = 0
        }
        for (index in 0 until entryCount) {
            val entry = EmojiEntry(this, index)
            val idItem = entry.metadataItem()
            val idOffset = idItem.fieldOffset(4)
            Character.toChars(
                if (idOffset != 0) (idItem.buffer as ByteBuffer).getInt(idOffset + idItem.tablePos) else 0,
                second as CharArray,
                index * 2
            )
            val lengthItem = entry.metadataItem()
            val lengthOffset = lengthItem.fieldOffset(16)
            val codepointCount: Int
            if (lengthOffset != 0) {
                val vectorPosition = lengthOffset + lengthItem.tablePos
                val vectorStart = (lengthItem.buffer as ByteBuffer).getInt(vectorPosition) + vectorPosition
                codepointCount = (lengthItem.buffer as ByteBuffer).getInt(vectorStart)
            } else {
                codepointCount = 0
            }
            // A count of 0 would give put an end index of -1, so such metadata goes to
            // argumentError before the trie is touched.
            if (codepointCount <= 0) {
                Checks.argumentError("invalid metadata codepoint length")
                throw NullPointerException()
            }
            val root = third as GlyphTrieNode
            val codepointsItem = entry.metadataItem()
            val codepointsOffset = codepointsItem.fieldOffset(16)
            val codepointsLength: Int
            if (codepointsOffset != 0) {
                val vectorPosition = codepointsOffset + codepointsItem.tablePos
                val vectorStart = (codepointsItem.buffer as ByteBuffer).getInt(vectorPosition) + vectorPosition
                codepointsLength = (codepointsItem.buffer as ByteBuffer).getInt(vectorStart)
            } else {
                codepointsLength = 0
            }
            // The entry is added under code point positions 0 through count - 1, for example 0..1
            // for a two-code-point sequence.
            root.put(entry, 0, codepointsLength - 1)
        }
    }

    /**
     * Each finished call must be removed exactly once from the in-flight deque in fourth. A call
     * that is not there throws IllegalStateException before anything else changes.
     */
    fun finishCall(call: AsyncCall) {
        val shutdown = executorService().isShutdown
        val holder: ObjectHolder
        synchronized(this) {
            if (!(fourth as ArrayDeque<Any?>).remove(call)) {
                throw IllegalStateException("Call wasn't in-flight!")
            }
            if (shutdown || (third as ArrayDeque<Any?>).isEmpty()) {
                (fourth as ArrayDeque<Any?>).isEmpty()
            }
            // Once the pool has been shut down, the waiting deque in second is drained into the
            // holder's list and cleared under the same lock.
            if (shutdown) {
                val list = (second as ArrayDeque<Any?>).toList()
                (second as ArrayDeque<Any?>).clear()
                holder = ObjectHolder(list, 8.toByte())
            } else {
                val list = ArrayList<Any?>()
                val iterator = (second as ArrayDeque<Any?>).iterator()
                if (iterator.hasNext()) {
                    if (iterator.next() != null) {
                        throw ClassCastException()
                    }
                    if ((third as ArrayDeque<Any?>).size < 64) {
                        throw NullPointerException()
                    }
                }
                holder = ObjectHolder(list, 8.toByte())
            }
        }
        if ((holder.value as List<*>).size > 0) {
            if ((holder.value as List<*>)[0] == null) {
                if (shutdown) {
                    throw NullPointerException()
                }
                executorService()
                throw NullPointerException()
            }
            CastErrors.failCast()
        }
    }

    /**
     * Decodes one packet of bitmap subtitle sections into cues. The input may be inflated first,
     * and is then read as sections made of a 1-byte type and a 2-byte length. Palette, bitmap and
     * placement collect in the CueBuilder until a type 128 section turns them into at most one
     * bitmap cue. All cues found are passed to output in a single TimedCues.
     */
    override fun parse(data: ByteArray, offset: Int, length: Int, output: ResultConsumer) {
        val buffer = first as ByteReader
        buffer.reset(offset + length, data)
        buffer.setPosition(offset)
        // One Inflater is created on first use and reused for every later packet.
        var inflater = fourth as Inflater?
        if (inflater == null) {
            inflater = Inflater()
            fourth = inflater
        }
        val inflated = second as ByteReader
        // When inflation reports success, the reader is pointed at the inflated bytes up to their
        // limit, so the section loop reads those bytes instead of the original data.
        if (MediaUtil.maybeInflate(buffer, inflated, inflater)) {
            val inflatedData = inflated.data
            buffer.reset(inflated.limit, inflatedData)
        }
        val cueBuilder = third as CueBuilder
        // Builder state is cleared at the start of every packet, so sections from an earlier call
        // never contribute to a cue here.
        val bitmapData = cueBuilder.bitmapData
        cueBuilder.planeWidth = 0
        cueBuilder.planeHeight = 0
        cueBuilder.bitmapX = 0
        cueBuilder.bitmapY = 0
        cueBuilder.bitmapWidth = 0
        cueBuilder.bitmapHeight = 0
        bitmapData.reset(0)
        cueBuilder.colorsSet = false
        val colors = cueBuilder.colors
        val cues = ArrayList<Any?>()
        // A section header takes 3 bytes, so fewer remaining bytes end the loop. For the bytes
        // 0x14 0x00 0x0C, the type is 20 and the length 12, and the next section starts 12 bytes
        // after the header.
        while (buffer.bytesLeft() >= 3) {
            val limit = buffer.limit
            val sectionType = buffer.readUnsignedByte()
            val sectionLength = buffer.readUnsignedShort()
            val nextSectionPosition = buffer.position + sectionLength
            var cue: SubtitleCue?
            if (nextSectionPosition > limit) {
                buffer.setPosition(limit)
                cue = null
            } else {
                if (sectionType != 128) {
                    cue = null
                    when (sectionType) {
                        // A palette section is 2 header bytes followed by 5-byte entries, so a
                        // length of 12 holds 12 / 5 = 2 entries; any other length is ignored. The
                        // old colors are zeroed first, so only this section's entries are set.
                        20 -> if (sectionLength % 5 == 2) {
                            buffer.skipBytes(2)
                            Arrays.fill(colors, 0)
                            val entryCount = sectionLength / 5
                            for (entry in 0 until entryCount) {
                                val index = buffer.readUnsignedByte()
                                val luma = buffer.readUnsignedByte()
                                val chromaRed = buffer.readUnsignedByte()
                                val chromaBlue = buffer.readUnsignedByte()
                                val alpha = buffer.readUnsignedByte()
                                // YCbCr palette entry converted to ARGB
                                val y = luma.toDouble()
                                // With luma 128 and both chroma bytes at 128, cr and cb are 0 and
                                // every channel is 128, so an alpha of 255 gives 0xFF808080. Each
                                // channel is clamped to 0..255 before shifting.
                                val cr = (chromaRed - 128).toDouble()
                                val red = Math.max(0, Math.min((1.402 * cr + y).toInt(), 255)) shl 16
                                val cb = (chromaBlue - 128).toDouble()
                                colors[index] = (Math.max(0, Math.min((y - 0.34414 * cb - cr * 0.71414).toInt(), 255)) shl 8) or
                                    ((alpha shl 24) or red) or Math.max(0, Math.min((y + 1.772 * cb).toInt(), 255))
                            }
                            cueBuilder.colorsSet = true
                        }
                        // Bitmap data can span several sections. Only a section with the 0x80 flag
                        // starts a new bitmap: it reads a 3-byte total length that includes the 4
                        // bytes of width and height, and sizes bitmapData to the rest. Sections
                        // without the flag append to the current buffer.
                        21 -> run section@{
                            if (sectionLength < 4) {
                                return@section
                            }
                            buffer.skipBytes(3)
                            val isBaseSection = 0x80 and buffer.readUnsignedByte()
                            var remaining = sectionLength - 4
                            if (isBaseSection != 0) {
                                if (remaining < 7) {
                                    return@section
                                }
                                var totalLength = buffer.readUnsignedInt24()
                                if (totalLength < 4) {
                                    return@section
                                }
                                cueBuilder.bitmapWidth = buffer.readUnsignedShort()
                                cueBuilder.bitmapHeight = buffer.readUnsignedShort()
                                totalLength -= 4
                                bitmapData.reset(totalLength)
                                // 11 counts the 3 skipped bytes, the flag byte, the 3-byte length
                                // and the two 2-byte dimensions.
                                remaining = sectionLength - 11
                            }
                            val position = bitmapData.position
                            val dataLimit = bitmapData.limit
                            if (position < dataLimit && remaining > 0) {
                                // Copies no more than the space left in bitmapData, so bytes
                                // beyond the declared size are not copied.
                                val count = Math.min(remaining, dataLimit - position)
                                buffer.readBytes(bitmapData.data, position, count)
                                bitmapData.setPosition(position + count)
                            }
                        }
                        // Placement section. The plane size comes from the first 4 bytes, then 11
                        // bytes are skipped, then the bitmap's x and y are read. A section shorter
                        // than 19 bytes leaves the earlier values in place.
                        22 -> if (sectionLength >= 19) {
                            cueBuilder.planeWidth = buffer.readUnsignedShort()
                            cueBuilder.planeHeight = buffer.readUnsignedShort()
                            buffer.skipBytes(11)
                            cueBuilder.bitmapX = buffer.readUnsignedShort()
                            cueBuilder.bitmapY = buffer.readUnsignedShort()
                        }
                        else -> {
                        }
                    }
                } else {
                    // A cue is built only when plane and bitmap sizes are known, the bitmap buffer
                    // is non-empty and completely filled, and a palette has been set. Otherwise
                    // the end section yields no cue, but it still clears the builder below.
                    if (cueBuilder.planeWidth != 0 && cueBuilder.planeHeight != 0 && cueBuilder.bitmapWidth != 0 &&
                        cueBuilder.bitmapHeight != 0 && bitmapData.limit != 0 && bitmapData.position == bitmapData.limit &&
                        cueBuilder.colorsSet
                    ) {
                        bitmapData.setPosition(0)
                        val pixelCount = cueBuilder.bitmapWidth * cueBuilder.bitmapHeight
                        val argb = IntArray(pixelCount)
                        var index = 0
                        while (index < pixelCount) {
                            // A non-zero byte is a palette index for exactly one pixel.
                            val colorIndex = bitmapData.readUnsignedByte()
                            if (colorIndex != 0) {
                                argb[index] = colors[colorIndex]
                                index++
                                continue
                            }
                            // run-length encoded span
                            val switchBits = bitmapData.readUnsignedByte()
                            // The low 6 bits of the switch byte give the run length, bit 0x40
                            // extends it with the next byte, and bit 0x80 means a color byte
                            // follows instead of using colors[0]. For 0x41 followed by 0x10, the
                            // run is (1 shl 8) or 0x10 = 272 pixels of colors[0]. A zero switch
                            // byte writes nothing and leaves index where it was.
                            if (switchBits != 0) {
                                var runLength = switchBits and 0x3f
                                if ((switchBits and 0x40) != 0) {
                                    runLength = (runLength shl 8) or bitmapData.readUnsignedByte()
                                }
                                val color = if ((switchBits and 0x80) == 0) colors[0] else colors[bitmapData.readUnsignedByte()]
                                val end = index + runLength
                                Arrays.fill(argb, index, end, color)
                                index = end
                            }
                        }
                        val bitmap = Bitmap.createBitmap(argb, cueBuilder.bitmapWidth, cueBuilder.bitmapHeight, Bitmap.Config.ARGB_8888)
                        val bitmapX = cueBuilder.bitmapX.toFloat()
                        val planeWidth = cueBuilder.planeWidth.toFloat()
                        val bitmapY = cueBuilder.bitmapY.toFloat()
                        val planeHeight = cueBuilder.planeHeight.toFloat()
                        // Position and size are stored as fractions of the plane. A 960-wide
                        // bitmap at x 480 on a 1920-wide plane gives a horizontal position of 0.25
                        // and a width of 0.5.
                        val widthFraction = cueBuilder.bitmapWidth / planeWidth
                        val heightFraction = cueBuilder.bitmapHeight / planeHeight
                        cue = SubtitleCue(
                            null, null, null, bitmap, bitmapY / planeHeight, 0, 0, bitmapX / planeWidth, 0,
                            Int.MIN_VALUE, -3.4028235E38f, widthFraction, heightFraction, Int.MIN_VALUE, 0.0f, 0
                        )
                    } else {
                        cue = null
                    }
                    cueBuilder.planeWidth = 0
                    cueBuilder.planeHeight = 0
                    cueBuilder.bitmapX = 0
                    cueBuilder.bitmapY = 0
                    cueBuilder.bitmapWidth = 0
                    cueBuilder.bitmapHeight = 0
                    bitmapData.reset(0)
                    cueBuilder.colorsSet = false
                }
                buffer.setPosition(nextSectionPosition)
            }
            if (cue != null) {
                cues.add(cue)
            }
        }
        output.accept(TimedCues(cues, -9223372036854775807L, -9223372036854775807L))
    }

    fun useGetMethod() {
        setMethod("GET")
    }

    /**
     * Each read below runs its query through performBlocking with the arguments (true, false) and
     * waits for the returned list; the writes further down pass (false, true).
     */
    fun getAllItems(): List<*> =
        (first as AppDatabase_Impl).performBlocking(true, false, DbOpTask(20.toByte()) as SuspendFunction) as List<*>

    fun getItemsByName(name: String): List<*> =
        (first as AppDatabase_Impl).performBlocking(true, false, LabelQuery(name, 28.toByte()) as SuspendFunction) as List<*>

    fun getItemsByPageAndName(page: Int, name: String): List<*> =
        (first as AppDatabase_Impl).performBlocking(true, false, ContactPhotoUpdate(name, page, 2.toByte()) as SuspendFunction) as List<*>

    fun getItemsByPage(page: Int): List<*> =
        (first as AppDatabase_Impl).performBlocking(true, false, IntArgQuery(page, 8.toByte()) as SuspendFunction) as List<*>

    fun getItemsByFolder(id: Int): List<*> =
        (first as AppDatabase_Impl).performBlocking(true, false, IntArgQuery(id, 10.toByte()) as SuspendFunction) as List<*>

    fun getItemsById(id: Long): List<*> =
        (first as AppDatabase_Impl).performBlocking(true, false, LongArgQuery(id, 4.toByte()) as SuspendFunction) as List<*>

    fun getItemsByFilter(s: String, i: Int, s1: String, s2: String): List<*> =
        (first as AppDatabase_Impl).performBlocking(true, false, FilterQuery(s, s1, s2, i, 0.toByte()) as SuspendFunction) as List<*>

    /**
     * The nullable cast lets this lookup return null instead of an entity.
     */
    fun findItem(i: Int, i1: Int, s: String, z: Boolean): DesktopItemEntity? =
        (first as AppDatabase_Impl).performBlocking(true, false, FindItemQuery(i, i1, s, z) as SuspendFunction) as DesktopItemEntity?

    override fun onHsdpError(bundle: Bundle) {
        // Replaces the failed service UI with a fallback activity built from the slots: first and
        // second as strings and third as a parameter map. The service handle is dropped and
        // hasBeenShown is reset before the shim finishes.
        Log.e("HsdpShimActivity", "HSDP service based UI error: $bundle. Finish the shim activity.")
        val activity = fourth as HsdpShimActivity
        activity.startActivityForResult(
            HsdpIntents.createFallbackIntent(first as String?, second as String?, third as Map<*, *>?), 0
        )
        activity.serviceHandle = null
        activity.hasBeenShown = false
        activity.finish()
    }

    /**
     * Computes the resting point of a decaying fling in each dimension. The distance is exp(rate /
     * (rate - 1) * deceleration) * friction * physicalCoefficient, added to the start value in the
     * direction of the velocity. A zero velocity gives signum 0 and leaves the value unchanged.
     * The result vector is created once in fourth and overwritten on every call.
     */
    fun targetValue(initialValue: AnimationVector, initialVelocity: AnimationVector): AnimationVector {
        var target = fourth as AnimationVector?
        if (target == null) {
            target = initialValue.newVector()
            fourth = target
        }
        val size = target.size
        var i = 0
        var vector: AnimationVector?
        while (true) {
            vector = fourth as AnimationVector?
            if (i >= size) {
                break
            }
            if (vector == null) {
                NullChecks.throwUninitialized("targetVector")
                throw NullPointerException()
            }
            val holder = first as ActionHolder
            val value = initialValue.get(i)
            val velocity = initialVelocity.get(i)
            val decay = holder.target as FlingDecay
            val deceleration = decay.splineDeceleration(velocity)
            val rate = FlingConstants.decelerationRate
            val coefficient = decay.friction * decay.physicalCoefficient
            val distance = (Math.exp(rate / (rate - 1.0) * deceleration) * coefficient).toFloat()
            vector.set(Math.signum(velocity) * distance + value, i)
            i++
        }
        if (vector == null) {
            NullChecks.throwUninitialized("targetVector")
            throw NullPointerException()
        }
        return vector
    }

    /**
     * Velocity of a decaying fling at a given play time. The time is turned into milliseconds and
     * divided by the fling duration to pick a point on the spline, whose velocity coefficient
     * scales distance / duration; the factor 1000 converts per millisecond to per second. A
     * distance of 500 over 250 ms with coefficient 1 gives 2000 per second. A non-positive
     * duration reads the spline at 1.0. The vector in third is reused across calls.
     */
    fun velocityAt(playTimeNanos: Long, initialValue: AnimationVector, initialVelocity: AnimationVector): AnimationVector {
        var velocityVector = third as AnimationVector?
        if (velocityVector == null) {
            velocityVector = initialValue.newVector()
            third = velocityVector
        }
        val size = velocityVector.size
        var i = 0
        var vector: AnimationVector?
        while (true) {
            vector = third as AnimationVector?
            if (i >= size) {
                break
            }
            if (vector == null) {
                NullChecks.throwUninitialized("velocityVector")
                throw NullPointerException()
            }
            val holder = first as ActionHolder
            val velocity = initialVelocity.get(i)
            val playTimeMillis = playTimeNanos / 1000000L
            val info = (holder.target as FlingDecay).flingInfo(velocity)
            val duration = info.duration
            val coefficient = SplineMath.splineAt(if (duration > 0L) playTimeMillis.toFloat() / duration else 1.0f).velocityCoefficient
            vector.set(Math.signum(info.initialVelocity) * coefficient * info.distance / duration * 1000.0f, i)
            i++
        }
        if (vector == null) {
            NullChecks.throwUninitialized("velocityVector")
            throw NullPointerException()
        }
        return vector
    }

    /**
     * Replaces rather than appends: all earlier values for the name are removed before the new one
     * is added. Name and value are checked before the old values are removed.
     */
    fun addHeader(name: String, value: String) {
        val headers = third as HeadersBuilder
        CommonUtils.checkHeaderName(name)
        CommonUtils.checkHeaderValue(value, name)
        headers.removeAll(name)
        CommonUtils.addHeaderLenient(headers, name, value)
    }

    /**
     * Setting this flag makes onHsdpDismissed treat a later dismiss as real and finish the shim.
     */
    override fun onHsdpShown(bundle: Bundle) {
        Log.i("HsdpShimActivity", "HSDP service based UI shown")
        (fourth as HsdpShimActivity).hasBeenShown = true
    }

    /**
     * Write path. Returns the Long produced by the insert query, and hands this instance to
     * ItemWriteQuery together with the entity.
     */
    fun insertItem(entity: DesktopItemEntity): Long =
        (first as AppDatabase_Impl).performBlocking(false, true, ItemWriteQuery(this, entity, 1.toByte()) as SuspendFunction) as Long

    /**
     * True only when a record is showing and its weak reference still points to this exact
     * callback object. A cleared reference or a null argument gives false.
     */
    fun isCurrent(callback: SnackbarCallback?): Boolean {
        val record = third as SnackbarRecord?
        return record != null && callback != null && record.callbackRef.get() === callback
    }

    /**
     * An unknown group name gives 1; a known one returns the group's type value.
     */
    fun getSpanCount(name: String): Int {
        val group = (first as LinkedHashMap<Any?, Any?>)[name] as GroupSpec?
        if (group != null) {
            return group.type
        }
        return 1
    }

    /**
     * An empty name goes to argumentError. POST, PUT, PATCH, PROPPATCH, QUERY and REPORT go to
     * requireFailed and are not stored. Any other non-empty name, such as HEAD or DELETE, replaces
     * the method in second.
     */
    fun setMethod(method: String) {
        if (method.length > 0) {
            if (method != "POST" && method != "PUT" && method != "PATCH" && method != "PROPPATCH" &&
                method != "QUERY" && method != "REPORT"
            ) {
                second = method
                return
            }
            Checks.requireFailed("method $method must have a request body.")
            return
        }
        Checks.argumentError("method.isEmpty() == true")
    }

    /**
     * Under the lock in first, stops the pending timeout of the showing record. This happens only
     * for that record's own callback and only if it is not already paused. Messages are removed by
     * the record token, so no other record's messages are touched.
     */
    fun pauseTimeout(callback: SnackbarCallback?) {
        synchronized(first!!) {
            if (isCurrent(callback)) {
                val record = third as SnackbarRecord
                if (!record.paused) {
                    record.paused = true
                    (second as Handler).removeCallbacksAndMessages(record)
                }
            }
        }
    }

    fun lookupGroup(name: String) {
        (first as LinkedHashMap<Any?, Any?>)[name] as GroupSpec?
    }

    /**
     * Reverses pauseTimeout: a paused current record is unmarked and gets a fresh timeout through
     * scheduleTimeout, counted from now.
     */
    fun restoreTimeout(callback: SnackbarCallback?) {
        synchronized(first!!) {
            if (isCurrent(callback)) {
                val record = third as SnackbarRecord
                if (record.paused) {
                    record.paused = false
                    scheduleTimeout(record)
                }
            }
        }
    }

    /**
     * Loads results at most once. A check outside the lock skips the mutex once the signal in
     * second is complete, and the check is repeated under the mutex so two callers that both saw
     * it incomplete do not both load. If loadResults throws, the signal stays incomplete, the
     * mutex is still released, and a later call tries again.
     */
    suspend fun ensureLoaded() {
        if ((second as CompletionSignal).currentState() !is IncompleteState) {
            return
        }
        val lock = first as Mutex
        lock.lock()
        try {
            if ((second as CompletionSignal).currentState() is IncompleteState) {
                loadResults()
                (second as CompletionSignal).complete(Unit)
            }
        } finally {
            lock.unlock(null)
        }
    }

    /**
     * A dismiss that arrives before the UI was shown is ignored unless the bundle sets
     * dldpRedirect. Otherwise the handle is dropped and the shim finishes. Level 4 is Log.INFO.
     */
    override fun onHsdpDismissed(bundle: Bundle) {
        val activity = fourth as HsdpShimActivity
        if (Log.isLoggable("HsdpShimActivity", 4)) {
            Log.i("HsdpShimActivity", "HSDP service based UI dismissed. hasBeenShown=" + activity.hasBeenShown)
        }
        val redirect = bundle.getBoolean("dldpRedirect", false)
        if (!activity.hasBeenShown && !redirect) {
            Log.i("HsdpShimActivity", "Ignore dismiss before shown (likely temporary reuse cleanup)")
            return
        }
        Log.i("HsdpShimActivity", "Finish the shim activity.")
        activity.serviceHandle = null
        activity.finish()
    }

    /**
     * Duration -2 never times out. -1 maps to 1500 ms, 0 and other negatives to 2750 ms, and
     * positive values are used as milliseconds. Any earlier message for the record is removed
     * first, so at most one timeout is pending; the message has what 0 and carries the record.
     */
    fun scheduleTimeout(record: SnackbarRecord) {
        val handler = second as Handler
        var duration = record.duration
        if (duration == -2) {
            return
        }
        if (duration <= 0) {
            duration = if (duration == -1) 1500 else 2750
        }
        handler.removeCallbacksAndMessages(record)
        handler.sendMessageDelayed(Message.obtain(handler, 0, record), duration.toLong())
    }

    /**
     * fourth must hold an ActivityRef whose activity is a MainActivity. The changed items are
     * handed to that activity as an ItemListTask.
     */
    override fun onItemsUpdated(items: ArrayList<*>) {
        (((fourth as ActivityRef).holder as ActivityHolder).activity as Activity as MainActivity)
            .runTask(ItemListTask(7.toByte(), this, items, false))
    }

    /**
     * Appends one placeholder per listed type, which SqlListStatement binds from items. Only rows
     * with no themeResIdName, and a type outside the list, get useMask set to 1.
     */
    fun updateMask(items: ArrayList<*>) {
        val builder = StringBuilder()
        builder.append("UPDATE ViewItemTable SET useMask = 1 WHERE themeResIdName IS NULL AND type NOT IN (")
        SqlUtil.appendPlaceholders(items.size, builder)
        val sql = builder.append(")").toString()
        (first as AppDatabase_Impl).performBlocking(false, true, SqlListStatement(sql, items, 16.toByte()) as SuspendFunction)
    }

    /**
     * Stores a new weak reference for the key. A reference it replaces has its resource field set
     * to null and is cleared.
     */
    @Synchronized
    fun activate(key: ResourceKey, resource: EngineResource) {
        val reference = ResourceWeakRef(key, resource, third as ReferenceQueue<Any?>)
        val previous = (second as HashMap<Any?, Any?>).put(key, reference) as ResourceWeakRef?
        if (previous != null) {
            previous.resource = null
            previous.clear()
        }
    }

    /**
     * Runs only while the activity is neither finishing nor destroyed. The dialog offers home
     * screen, lock screen and both; a failure to show is logged instead of thrown, and the dismiss
     * listener is attached afterwards.
     */
    fun showWallpaperOptions() {
        val activity = first as Activity?
        if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
            val options = arrayOf(
                activity.getString(R.string.home_screen), activity.getString(R.string.lock_screen),
                activity.getString(R.string.both)
            )
            val builder = DialogBuilder(ContextThemeWrapper(activity, R.style.AlertDialogCustom), 0)
            val title = activity.getString(R.string.set_wallpaper_to)
            val params = builder.params as AlertParams
            params.title = title
            val listener = ItemClickHandler(this, 4.toByte())
            params.items = options
            params.onClickListener = listener
            val dialog: Dialog = builder.create()
            try {
                dialog.show()
            } catch (e: Exception) {
                ErrorLog.log("SetWallpaperOptionDialog", e)
            }
            dialog.setOnDismissListener(DismissHandler(this, 17.toByte()))
        }
    }

    /**
     * Moves the queued record in fourth to current in third and posts a what 0 message for its
     * owner to the shared main handler. If the queued callback has been cleared, current is set
     * back to null and nothing is shown.
     */
    fun showNextSnackbar() {
        val next = fourth as SnackbarRecord?
        if (next != null) {
            third = next
            fourth = null
            val callback = next.callbackRef.get() as SnackbarCallback?
            if (callback != null) {
                val handler = SnackbarBase.mainHandler
                handler.sendMessage(handler.obtainMessage(0, callback.owner))
                return
            }
            third = null
        }
    }

    /**
     * Each call gets a new UUID, and the call, releaser and callback are registered under it
     * before the script runs. The script receives a JSON object holding id and the serialized
     * args. On any exception the callback gets onFailure, a warning is logged, and the releaser is
     * released even if onFailure throws.
     */
    override fun onPromiseFulfilled(result: Any?) {
        val engine = result as JsEngine
        AdLog.debug("callJs > getEngine: Promise fulfilled")
        val args = second
        val callback = third as JsResultCallback
        val call = fourth as JsCall
        val releaser = first as JsReleaser
        try {
            val callId = UUID.randomUUID().toString()
            JsCallbackRegistry.shared.register(callId, JsCallbackEntry(call, releaser, callback))
            val json = JSONObject()
            json.put("id", callId)
            json.put("args", (call.serializer as JsArgsSerializer).toJson(args))
            val functionName = call.functionName as String?
            val engineImpl = engine as JsEngineImpl
            engineImpl.evaluate(functionName, json.toString())
            return
        } catch (e: Exception) {
            try {
                callback.onFailure(e)
                AdLog.warnWithCause("Unable to invokeJavascript", e)
            } finally {
                releaser.release()
            }
            return
        }
    }

    /**
     * Names not built by the GridSpec constructor fall back to the shared default span list.
     */
    fun getConfigurations(name: String): List<*> {
        val list = (second as LinkedHashMap<Any?, Any?>)[name] as List<*>?
        if (list != null) {
            return list
        }
        return fourth as List<*>
    }

    /**
     * A viewport point in fourth overrides the viewport in the parameters. maxPixels becomes the
     * smallest pixel count among formats that still reach at least 98 percent of the size they
     * would have when scaled to fit the viewport. If either viewport side is Int.MAX_VALUE, there
     * is no limit, and every format is within it.
     */
    override fun createTrackInfos(rendererIndex: Int, group: MediaTrackGroup, support: IntArray): ReadOnlyList {
        val viewportSize = fourth as Point?
        (third as IntArray)[rendererIndex]
        val parameters = first as SelectorParameters
        val viewportWidth = if (viewportSize != null) viewportSize.x else parameters.viewportWidth
        val viewportHeight = if (viewportSize != null) viewportSize.y else parameters.viewportHeight
        val orientationMayChange = parameters.viewportOrientationMayChange
        var maxPixels: Int
        if (viewportWidth != Int.MAX_VALUE && viewportHeight != Int.MAX_VALUE) {
            maxPixels = Int.MAX_VALUE
            for (i in 0 until group.length) {
                val format = group.formats[i]
                val width = format.width
                if (width > 0) {
                    val height = format.height
                    if (height > 0) {
                        val maxWidth: Int
                        val maxHeight: Int
                        // When orientation may change and the format is landscape while the
                        // viewport is not, or the other way round, the viewport sides are swapped
                        // before fitting.
                        if (orientationMayChange && (width > height) != (viewportWidth > viewportHeight)) {
                            maxWidth = viewportHeight
                            maxHeight = viewportWidth
                        } else {
                            maxHeight = viewportHeight
                            maxWidth = viewportWidth
                        }
                        val scaledByHeight = width * maxHeight
                        val scaledByWidth = height * maxWidth
                        // largest size that fits the viewport with the format's aspect ratio
                        val point = if (scaledByHeight >= scaledByWidth) {
                            // Both divisions round up. A 1920x1080 format in a 1280x720 viewport
                            // gives 1382400 for both products, so the point is (1280, (1382400 +
                            // 1919) / 1920) = (1280, 720). Since 1920 and 1080 exceed 98 percent
                            // of that, its 2073600 pixels may become maxPixels.
                            Point(maxWidth, (scaledByWidth + width - 1) / width)
                        } else {
                            Point((scaledByHeight + height - 1) / height, maxHeight)
                        }
                        val pixels = width * height
                        if (width >= (point.x * 0.98f).toInt() && height >= (point.y * 0.98f).toInt() && pixels < maxPixels) {
                            maxPixels = pixels
                        }
                    }
                }
            }
        } else {
            maxPixels = Int.MAX_VALUE
        }
        Checks.checkNonNegative(4, "initialCapacity")
        var contents = arrayOfNulls<Any>(4)
        var i = 0
        var count = 0
        while (i < group.length) {
            val format = group.formats[i]
            val width = format.width
            // A format with an unknown side gets pixel count -1 and is within the limit only when
            // there is no limit.
            val pixelCount = if (width != -1 && format.height != -1) width * format.height else -1
            val withinLimit = maxPixels == Int.MAX_VALUE || pixelCount != -1 && pixelCount <= maxPixels
            val language = second as String?
            val formatSupport = support[i]
            val info = VideoTrackCandidate(rendererIndex, group, i, parameters, formatSupport, language, withinLimit)
            val capacity = contents.size
            val newCount = count + 1
            // Storage starts at 4 slots and grows through CapacityMath.expand whenever the next
            // entry does not fit. The returned list wraps only the first count slots.
            val expanded = CapacityMath.expand(capacity, newCount)
            if (expanded > capacity) {
                contents = Arrays.copyOf(contents, expanded)
            }
            contents[count] = info
            i++
            count = newCount
        }
        return ArrayBackedList.wrap(contents, count)
    }

    /**
     * The token is mapped to its task under the lock in third, so cancelRunnable can find and
     * remove it. The task is posted to run after 5400000 ms, which is 90 minutes.
     */
    fun startTimeout(token: StartStopToken) {
        val task = TimeoutTask(this, token, 11.toByte())
        synchronized(third!!) {
            (fourth as LinkedHashMap<Any?, Any?>).put(token, task)
        }
        ((first as ObjectHolder).value as Handler).postDelayed(task, 5400000L)
    }

    /**
     * Each input is registered with the registry once, and a repeat add is ignored. Plain inputs
     * pass -1, whereas addSource allows only 0 or 1.
     */
    fun addInput(input: EventInput) {
        if ((fourth as LinkedHashSet<Any?>).add(input)) {
            (second as InputRegistry).addInput(this, input, -1)
        }
    }

    /**
     * Each call must pair with a successful tryAcquire. A decrement that takes the count below
     * zero throws at once.
     */
    fun unblock() {
        synchronized(this) {
            (second as AtomicInteger).decrementAndGet()
            if ((second as AtomicInteger).get() < 0) {
                throw IllegalStateException("Unbalanced call to unblock() detected.")
            }
        }
    }

    /**
     * Kind 8 (TaskRunnable5 kind 19): once every lock is cleared, the home screen drops its locked
     * apps, takes the theme rows read back (second) and reloads its app lists.
     */
    override fun run() {
        val activity = ((fourth as TaskRunnable5).target as PermissionDialogTask).activity as MainActivity
        // The activity's lists are changed on the UI thread, and reloadApps runs only after the
        // new theme rows are in place.
        activity.runOnUiThread {
            activity.lockedApps.clear()
            activity.themeDataList.clear()
            activity.themeDataList.addAll(second as List<*>)
            activity.reloadApps(false)
        }
    }

    /**
     * Builds a new ServiceComponent on every call and asks each provider for its value each time.
     * first is read as a module that holds an instance, not as a provider.
     */
    override fun get(): Any? {
        val context = (first as InstanceModule).instance as CoreContext
        val store = (second as InstanceProvider).get() as LocalStore
        val clock = (third as InstanceProvider).get() as ClockSource
        val scheduler = (fourth as InstanceProvider).get() as SyncScheduler
        return ServiceComponent(context, store, clock, scheduler)
    }

    /**
     * Only priorities 0 and 1 are accepted, and any other value goes to requireFailed. A source
     * already in fourth is not registered again.
     */
    fun addSource(source: PriorityInput, priority: Int) {
        if (priority != 1 && priority != 0) {
            Checks.requireFailed("Unsupported priority value: $priority")
            return
        }
        if ((fourth as LinkedHashSet<Any?>).add(source)) {
            (second as InputRegistry).addInput(this, source, priority)
        }
    }

    fun updateEntity(entity: DesktopItemEntity) {
        (first as AppDatabase_Impl).performBlocking(false, true, ItemWriteQuery(this, entity, 0.toByte()) as SuspendFunction) as Int
    }

    /**
     * Refuses while the flag in third is set. Otherwise it counts one more holder, which the
     * caller must later release with unblock; the check and the increment share the lock that
     * unblock uses.
     */
    fun tryAcquire(): Boolean {
        synchronized(this) {
            if (!(third as AtomicBoolean).get()) {
                (second as AtomicInteger).incrementAndGet()
                return true
            }
        }
        return false
    }

    fun deleteItemById(id: Int) {
        (first as AppDatabase_Impl).performBlocking(false, true, IntArgQuery(id, 9.toByte()) as SuspendFunction)
    }

    /**
     * For kind 25, handles an ad open action. The result is the resolved url, first holds the
     * action's string parameters, second the target web view, third the action name and fourth the
     * OpenActionHandler. Each known action name has its own branch, and any other name falls to
     * the intent branch at the end. Other kinds pass the result map to the GmsgReceiver in fourth.
     */
    override fun onSuccess(result: Any?) {
        when (kind.toInt()) {
            25 -> {
                var url = result as String?
                val config = AdConfig.instance
                // When the flag is on, the resolved url is also stored as parameter u before any
                // branch reads the map.
                if (config.flagReader.read(AdFlags.storeUrlParam) as Boolean) {
                    (first as MutableMap<Any?, Any?>)["u"] = url
                }
                val handler = fourth as OpenActionHandler
                val target = second as GmsgTarget
                val params = first as MutableMap<Any?, Any?>
                val action = third as String?
                val webView = target as AdWebView
                val response = webView.getAdResponse()
                val details = webView.getAdDetails()
                var browserAvailable = false
                val responseId: String?
                val nativeOpenEnabled: Boolean
                // Unless both the response and the details are present, responseId is empty and
                // native opening stays off.
                if (response != null && details != null) {
                    responseId = details.responseId
                    nativeOpenEnabled = response.isNativeOpenEnabled()
                } else {
                    responseId = ""
                    nativeOpenEnabled = false
                }
                var countClick: Boolean
                // Clicks are counted unless the flag is on and sc is exactly 0. ignoreClick below
                // is set only when its flag is on and ig_cl is exactly true.
                if (config.flagReader.read(AdFlags.respectScParam) as Boolean && params.containsKey("sc") &&
                    (params["sc"] as String) == "0"
                ) {
                    countClick = false
                } else {
                    countClick = true
                }
                val ignoreClick: Boolean
                if (config.flagReader.read(AdFlags.ignoreClickParam) as Boolean && params.containsKey("ig_cl") &&
                    (params["ig_cl"] as String) == "true"
                ) {
                    ignoreClick = true
                } else {
                    ignoreClick = false
                }
                // An already expanded view is not expanded again; the call only logs a warning.
                if ("expand".equals(action, ignoreCase = true)) {
                    if (webView.isExpanded()) {
                        AdLog.warn("Cannot expand WebView that is already expanded.")
                    } else {
                        handler.markUserAction(false)
                        val customClose = "1" == params["custom_close"]
                        webView.expand(OpenActionHandler.readOrientation(params), customClose, countClick)
                    }
                } else if ("webapp".equals(action, ignoreCase = true)) {
                    handler.markUserAction(false)
                    val allowLockScreen = config.flagReader.read(AdFlags.allowLockScreenWebapp) as Boolean &&
                        Objects.equals(params["is_allowed_for_lock_screen"], "1")
                    // With a url, the web app opens that url. Without one, it is built from the
                    // html and baseurl parameters.
                    if (url != null) {
                        webView.openWebApp("1" == params["custom_close"], OpenActionHandler.readOrientation(params), url, countClick, allowLockScreen)
                    } else {
                        webView.openWebAppHtml(
                            "1" == params["custom_close"], OpenActionHandler.readOrientation(params),
                            params["html"] as String?, params["baseurl"] as String?, countClick
                        )
                    }
                } else if ("chrome_custom_tab".equals(action, ignoreCase = true)) {
                    val context = webView.getContext()
                    // The opt-out reports outcome 10 and then falls through to the system browser
                    // below.
                    if (config.flagReader.read(AdFlags.optOutCustomTabs) as Boolean) {
                        AdLog.debug("User opt out chrome custom tab.")
                        handler.reportOutcome(10)
                    } else {
                        // Depending on the flag, either a default browser package other than this
                        // app's must exist, or custom tab support must be available.
                        if (config.flagReader.read(AdFlags.checkDefaultBrowser) as Boolean) {
                            val browserPackage = BrowserUtil.defaultBrowserPackage(context)
                            if (browserPackage != null && context.packageName != browserPackage) {
                                browserAvailable = true
                            }
                        } else {
                            browserAvailable = CustomTabsSupport.isAvailable(context)
                        }
                        if (browserAvailable) {
                            handler.markUserAction(true)
                            // An empty url reports 7 and stops here, without falling back to the
                            // system browser.
                            if (TextUtils.isEmpty(url)) {
                                AdLog.warn("Cannot open browser with null or empty url")
                                handler.reportOutcome(7)
                                return
                            }
                            val uri = Uri.parse(url)
                            val clickUri = OpenActionHandler.normalizeUri(
                                OpenActionHandler.appendClickParams(
                                    webView.getContext(), webView.getAdUnit(), uri, webView.getSignals(),
                                    webView.getParams(), webView.getViewSignals()
                                )
                            )
                            // The native opener gets the first try, and if it succeeds nothing
                            // else is launched.
                            if (nativeOpenEnabled && handler.nativeOpener != null &&
                                handler.tryOpenNative(target, webView.getContext(), clickUri.toString(), responseId)
                            ) {
                                return
                            }
                            handler.clickListener = CustomTabListener(handler)
                            val clickUrl = clickUri.toString()
                            val listener = handler.clickListener
                            val bundle = Bundle()
                            // Optional initial height and close-button position. A value that
                            // fails to parse is logged and reported, and the custom tab still
                            // opens without it.
                            if (config.flagReader.read(AdFlags.customTabConfig) as Boolean) {
                                if (params.containsKey("cct_init_h")) {
                                    try {
                                        bundle.putInt("h", Integer.parseInt(params["cct_init_h"] as String?))
                                    } catch (e: NumberFormatException) {
                                        AdLog.errorWithCause("Invalid cct initial height parameter.", e)
                                        AdServices.instance.errorReporter.report("OpenGmsgHandler.getChromeCustomTabConfigBundle", e)
                                    }
                                }
                                if (params.containsKey("cct_bp")) {
                                    try {
                                        bundle.putInt("cbp", Integer.parseInt(params["cct_bp"] as String?))
                                    } catch (e: NumberFormatException) {
                                        AdLog.errorWithCause("Invalid cct close button position parameter.", e)
                                        AdServices.instance.errorReporter.report("OpenGmsgHandler.getChromeCustomTabConfigBundle", e)
                                    }
                                }
                            }
                            val wrapper = ObjectWrapper.wrap(listener)
                            webView.launch(
                                LaunchRequest(null, clickUrl, null, null, null, null, null, null, wrapper, true, bundle),
                                countClick, ignoreClick, responseId
                            )
                            return
                        }
                        // No usable browser was found: outcome 4 is reported, then the system
                        // browser is opened with the two extra parameters set.
                        handler.reportOutcome(4)
                    }
                    params["use_first_package"] = "true"
                    params["use_running_process"] = "true"
                    handler.openSystemBrowser(target, params, nativeOpenEnabled, responseId, countClick, ignoreClick)
                } else if ("app".equals(action, ignoreCase = true) &&
                    "true".equals(params["system_browser"] as String?, ignoreCase = true)
                ) {
                    // An app action that asks for the system browser goes there directly.
                    handler.openSystemBrowser(target, params, nativeOpenEnabled, responseId, countClick, ignoreClick)
                } else if ("open_app".equals(action, ignoreCase = true)) {
                    // Gated by a flag, and a missing package name only logs a warning. Native
                    // opening is tried first; otherwise the package's launch intent is used, and a
                    // package with no launch intent opens nothing.
                    if (config.flagReader.read(AdFlags.openAppAction) as Boolean) {
                        handler.markUserAction(true)
                        val packageName = params["p"] as String?
                        if (packageName == null) {
                            AdLog.warn("Package name missing from open app action.")
                        } else if (!nativeOpenEnabled || handler.nativeOpener == null ||
                            !handler.tryOpenNative(target, webView.getContext(), packageName, responseId)
                        ) {
                            val packageManager = webView.getContext().packageManager
                            if (packageManager == null) {
                                AdLog.warn("Cannot get package manager from open app action.")
                            } else {
                                val launchIntentForPackage = packageManager.getLaunchIntentForPackage(packageName)
                                if (launchIntentForPackage != null) {
                                    val listener = handler.clickListener
                                    webView.launch(LaunchRequest(launchIntentForPackage, listener), countClick, ignoreClick, responseId)
                                }
                            }
                        }
                    }
                } else {
                    // Intent branch. An intent_url that fails to parse is logged and treated as
                    // absent.
                    handler.markUserAction(true)
                    val intentUrl = params["intent_url"] as String?
                    var intent: Intent?
                    if (!TextUtils.isEmpty(intentUrl)) {
                        try {
                            intent = Intent.parseUri(intentUrl, 0)
                        } catch (e: URISyntaxException) {
                            AdLog.warnWithCause("Error parsing the url: " + intentUrl.toString(), e)
                            intent = null
                        }
                    } else {
                        intent = null
                    }
                    // Click parameters are appended to the intent's data URI unless it is
                    // Uri.EMPTY. Setting data on an Intent clears its type, so setDataAndType is
                    // used to keep the type when the flag allows it.
                    if (intent != null && intent.data != null) {
                        val data = intent.data
                        if (Uri.EMPTY != data) {
                            val uri = OpenActionHandler.normalizeUri(
                                OpenActionHandler.appendClickParams(
                                    webView.getContext(), webView.getAdUnit(), data, webView.getSignals(),
                                    webView.getParams(), webView.getViewSignals()
                                )
                            )
                            if (!TextUtils.isEmpty(intent.type)) {
                                if (config.flagReader.read(AdFlags.keepIntentType) as Boolean) {
                                    intent.setDataAndType(uri, intent.type)
                                } else {
                                    intent.data = uri
                                }
                            } else {
                                intent.data = uri
                            }
                        }
                    }
                    // An async open needs the flag, the intent_async action and an event_id
                    // parameter.
                    val asyncOpen = config.flagReader.read(AdFlags.asyncIntent) as Boolean &&
                        "intent_async".equals(action, ignoreCase = true) && params.containsKey("event_id")
                    // Schedules at most one delayed click ping per pinger; a non-positive delay or
                    // a ping already scheduled skips this step. The record is stamped and the flag
                    // is set under the pinger lock, and the task is scheduled after that lock is
                    // released.
                    run ping@{
                        if (config.flagReader.read(AdFlags.scheduledClickCheck) as Boolean) {
                            val pinger = handler.clickPinger
                            if (pinger != null) {
                                val delay = synchronized(pinger.lock) {
                                    val pingDelay = pinger.settings.pingDelayMs
                                    if (pingDelay <= 0 || pinger.pingScheduled) {
                                        return@ping
                                    }
                                    val tracker = pinger.tracker
                                    val currentTimeMillis = System.currentTimeMillis()
                                    tracker.prepare()
                                    (tracker.builder as PingRecordBuilder).setTimestamp(currentTimeMillis)
                                    pinger.pingScheduled = true
                                    pingDelay
                                }
                                pinger.scheduler.schedule(PingTask(pinger, 15.toByte()), delay.toLong(), TimeUnit.MILLISECONDS)
                            }
                        }
                    }
                    // An HSDP open needs the flag, a provider, hf equal to 2 and hstp. When hsr
                    // and hseqp are also present, the method returns here even if no service is
                    // available, and an hseqp that is not valid JSON gives null extras. Any
                    // throwable is reported, sampled or unsampled by flag, and the normal launch
                    // below continues.
                    if (config.flagReader.read(AdFlags.hsdpOpen) as Boolean && handler.hsdpProvider != null &&
                        params["hf"] != null && (params["hf"] as String) == "2" && params["hstp"] != null
                    ) {
                        try {
                            val hstp = params["hstp"] as String?
                            val hsr = params["hsr"] as String?
                            val hseqp = params["hseqp"] as String?
                            val autoTrigger = (params.getOrDefault("hsat", "false") as String) == "true"
                            if (hsr != null && hseqp != null) {
                                var extras: Bundle?
                                if (!TextUtils.isEmpty(hseqp)) {
                                    try {
                                        extras = CommonUtils.jsonToBundle(JSONObject(hseqp))
                                    } catch (e: JSONException) {
                                        if (AdLog.isLoggable(4)) {
                                            Log.i("Ads", "Failed to parse extra query params", e)
                                        }
                                        AdServices.instance.errorReporter.report("OpenGmsgHandler.parseHsdpExtraQueryParams", e)
                                        extras = null
                                    }
                                } else {
                                    extras = null
                                }
                                val provider = handler.hsdpProvider
                                val context = (target as AdWebView).getContext()
                                val callback = HsdpOpenCallback(handler, responseId)
                                val service = provider.getService(context)
                                if (service != null) {
                                    service.open(ObjectWrapper.wrap(context), hstp, hsr, extras, autoTrigger, callback)
                                }
                                return
                            }
                            AdLog.debug("HSDP service parameters missing.")
                        } catch (e: Throwable) {
                            if (config.flagReader.read(AdFlags.unsampledHsdpErrors) as Boolean) {
                                ErrorReporterFactory.unsampled(webView.getContext()).report("HsdpServiceUnsampled.invokeOpen", e)
                            } else {
                                ErrorReporterFactory.sampled(webView.getContext()).report("HsdpService.invokeOpen", e)
                            }
                        }
                    }
                    val eventMap = HashMap<Any?, Any?>()
                    // For an async open, the click listener is replaced by one that receives the
                    // original countClick value, and the launch itself then counts no click.
                    if (asyncOpen) {
                        handler.clickListener = AsyncIntentListener(handler, countClick, target, eventMap, params)
                        countClick = false
                    }
                    if (intent != null) {
                        // Native opening is tried with the intent's data string. On success, an
                        // async open sends openIntentAsync with the event id mapped to true, and
                        // no launch follows.
                        if (nativeOpenEnabled && handler.nativeOpener != null &&
                            handler.tryOpenNative(target, webView.getContext(), intent.data.toString(), responseId)
                        ) {
                            if (asyncOpen) {
                                eventMap[params["event_id"] as String?] = java.lang.Boolean.TRUE
                                (target as JsEventSender).sendEvent("openIntentAsync", eventMap)
                            }
                        } else {
                            val listener = handler.clickListener
                            webView.launch(LaunchRequest(intent, listener), countClick, ignoreClick, responseId)
                        }
                    } else {
                        // With no intent, the url gets the click parameters. It is then either
                        // opened natively or launched from the i, m, p, c, f and e parameters.
                        if (!TextUtils.isEmpty(url)) {
                            val uri = Uri.parse(url)
                            url = OpenActionHandler.normalizeUri(
                                OpenActionHandler.appendClickParams(
                                    webView.getContext(), webView.getAdUnit(), uri, webView.getSignals(),
                                    webView.getParams(), webView.getViewSignals()
                                )
                            ).toString()
                        }
                        if (nativeOpenEnabled && handler.nativeOpener != null &&
                            handler.tryOpenNative(target, webView.getContext(), url, responseId)
                        ) {
                            if (asyncOpen) {
                                eventMap[params["event_id"] as String?] = java.lang.Boolean.TRUE
                                (target as JsEventSender).sendEvent("openIntentAsync", eventMap)
                            }
                        } else {
                            val intentAction = params["i"] as String?
                            val mimeType = params["m"] as String?
                            val packageName = params["p"] as String?
                            val componentName = params["c"] as String?
                            val flags = params["f"] as String?
                            val extras = params["e"] as String?
                            val listener = handler.clickListener
                            webView.launch(
                                LaunchRequest(intentAction, url, mimeType, packageName, componentName, flags, extras, listener),
                                countClick, ignoreClick, responseId
                            )
                        }
                    }
                }
                return
            }
            else -> {
                val map = result as Map<*, *>?
                val list = first as List<*>?
                val name = second as String?
                (fourth as GmsgReceiver).onGmsg(map, list, name)
                return
            }
        }
    }

    /**
     * An existing row has only xL and yL rewritten, matched by mID, and an update error is logged
     * and swallowed. If no row has this id, the whole item is inserted through ItemInserter with
     * the given type. Errors from the existence check itself are not caught here.
     */
    fun saveItemPosition(item: ViewItem, itemType: Int) {
        if (!getItemsById(item.mID.toLong()).isEmpty()) {
            try {
                val mID = item.mID
                val xL = item.xL
                val yL = item.yL
                (first as AppDatabase_Impl).performBlocking(false, true, PositionUpdate(1.toByte(), xL, yL, mID) as SuspendFunction)
                return
            } catch (e: Exception) {
                ErrorLog.log("ViewItemDAO", e)
                return
            }
        }
        val list = ArrayList<Any?>()
        list.add(item)
        ItemInserter.insert(itemType, list)
    }

    /**
     * On failure a short toast is shown. On success the item is added to the home screen when one
     * is set. In both cases the result is forwarded to the listener in fourth.
     */
    override fun onShortcutResult(success: Boolean) {
        if (!success) {
            ToastUtils.makeText(first as Activity, R.string.shortcut_limit_reached, 0).show()
        } else {
            val homeScreen = second as HomeScreenView?
            val item = third as ViewItem?
            if (homeScreen != null) {
                homeScreen.addItem(item)
            }
        }
        (fourth as ShortcutListener).onShortcutResult(success)
    }

    /**
     * Same flow as saveItemPosition, but for xP and yP, using the other PositionUpdate variant.
     */
    fun saveItemPositionP(item: ViewItem, itemType: Int) {
        if (!getItemsById(item.mID.toLong()).isEmpty()) {
            try {
                val mID = item.mID
                val xP = item.xP
                val yP = item.yP
                (first as AppDatabase_Impl).performBlocking(false, true, PositionUpdate(2.toByte(), xP, yP, mID) as SuspendFunction)
                return
            } catch (e: Exception) {
                ErrorLog.log("ViewItemDAO", e)
                return
            }
        }
        val list = ArrayList<Any?>()
        list.add(item)
        ItemInserter.insert(itemType, list)
    }

    /**
     * An empty policy string removes the header; anything else replaces all its earlier values
     * through addHeader.
     */
    fun setCacheControl(cacheControl: CachePolicy) {
        val value = cacheControl.toString()
        if (value.length == 0) {
            (third as HeadersBuilder).removeAll("Cache-Control")
            return
        }
        addHeader("Cache-Control", value)
    }

    /**
     * removeItemsByFolder and filterItems use this query for rows whose parentFolder is Desktop,
     * instead of deleting the entity.
     */
    fun clearItem(id: Int) {
        (first as AppDatabase_Impl).performBlocking(false, true, IntArgQuery(id, 7.toByte()) as SuspendFunction)
    }

    /**
     * The map entry is removed under the lock, and the handler callback is removed outside it. An
     * unknown token does nothing.
     */
    fun cancelRunnable(token: StartStopToken) {
        val runnable: Runnable?
        synchronized(third!!) {
            runnable = (fourth as LinkedHashMap<Any?, Any?>).remove(token) as Runnable?
        }
        if (runnable != null) {
            ((first as ObjectHolder).value as Handler).removeCallbacks(runnable)
        }
    }

    /**
     * All four page actions are removed, then added back from the current state, so calling this
     * after a change of page, adapter or direction keeps the actions in step. Nothing is added
     * when there is no adapter, no items, or user input is off.
     */
    fun updatePageAccessibility() {
        val backwardCommand = second as ActionHolder
        val forwardCommand = first as ViewCommand
        val pager = fourth as ViewPager2
        var actionIdPageBackward = android.R.id.accessibilityActionPageLeft
        ViewAccessibility.removeActionWithId(pager, android.R.id.accessibilityActionPageLeft)
        ViewAccessibility.notifyStateChanged(pager, 0)
        ViewAccessibility.removeActionWithId(pager, android.R.id.accessibilityActionPageRight)
        ViewAccessibility.notifyStateChanged(pager, 0)
        ViewAccessibility.removeActionWithId(pager, android.R.id.accessibilityActionPageUp)
        ViewAccessibility.notifyStateChanged(pager, 0)
        ViewAccessibility.removeActionWithId(pager, android.R.id.accessibilityActionPageDown)
        ViewAccessibility.notifyStateChanged(pager, 0)
        if (pager.adapter != null) {
            val itemCount = pager.adapter!!.itemCount
            if (itemCount != 0 && pager.isUserInputEnabled) {
                if (pager.orientation == 0) {
                    // Layout direction 1 is right-to-left, which swaps the sides: forward becomes
                    // page left and backward becomes page right.
                    val isRtl = pager.getChildAt(0).layoutDirection == 1
                    val actionIdPageForward = if (isRtl) android.R.id.accessibilityActionPageLeft
                    else android.R.id.accessibilityActionPageRight
                    if (isRtl) {
                        actionIdPageBackward = android.R.id.accessibilityActionPageRight
                    }
                    // Forward is offered only when not on the last page, and backward only when
                    // not on the first. With 3 pages, page 0 offers only forward and page 1 offers
                    // both.
                    if (pager.currentItem < itemCount - 1) {
                        ViewAccessibility.replaceAction(pager, AccessibilityActionItem(actionIdPageForward, null), forwardCommand)
                    }
                    if (pager.currentItem > 0) {
                        ViewAccessibility.replaceAction(pager, AccessibilityActionItem(actionIdPageBackward, null), backwardCommand)
                        return
                    }
                } else {
                    // Vertical pagers use page down for forward and page up for backward, with the
                    // same bounds.
                    if (pager.currentItem < itemCount - 1) {
                        ViewAccessibility.replaceAction(
                            pager, AccessibilityActionItem(android.R.id.accessibilityActionPageDown, null), forwardCommand
                        )
                    }
                    if (pager.currentItem > 0) {
                        ViewAccessibility.replaceAction(
                            pager, AccessibilityActionItem(android.R.id.accessibilityActionPageUp, null), backwardCommand
                        )
                    }
                }
            }
        }
    }

    /**
     * Returns false when the callback has been cleared, leaving the record's messages in place.
     * Otherwise the record's timeout is cancelled and a what 1 message, carrying the event, is
     * posted for the owner.
     */
    fun cancelRecord(record: SnackbarRecord, event: Int): Boolean {
        val callback = record.callbackRef.get() as SnackbarCallback?
        if (callback != null) {
            (second as Handler).removeCallbacksAndMessages(record)
            val handler = SnackbarBase.mainHandler
            handler.sendMessage(handler.obtainMessage(1, event, 0, callback.owner))
            return true
        }
        return false
    }

    /**
     * The arguments reach IconSizeUpdate in the order i2, i3, i, i1.
     */
    fun updateItem(i: Int, i1: Int, i2: Int, i3: Int, s: String, z: Boolean) {
        (first as AppDatabase_Impl).performBlocking(false, true, IconSizeUpdate(i2, i3, i, i1, s, z) as SuspendFunction) as Int
    }

    /**
     * The key leaves the map under the lock. A reference that is not cacheable, or whose resource
     * was already dropped, ends here. Otherwise the resource is wrapped in a new EngineResource,
     * and the listener in fourth is told of the release outside the lock.
     */
    fun cleanupReference(reference: ResourceWeakRef) {
        val resource = synchronized(this) {
            (second as HashMap<Any?, Any?>).remove(reference.key)
            if (!reference.isCacheable) {
                return
            }
            reference.resource ?: return
        }
        val engineResource = EngineResource(resource, true, false, reference.key, fourth as ResourceListener)
        (fourth as ResourceListener).onResourceReleased(reference.key, engineResource)
    }

    fun setUrl(url: String) {
        var value = url
        if (value.startsWith("ws:", ignoreCase = true)) {
            value = "http:" + value.substring(3)
        } else if (value.startsWith("wss:", ignoreCase = true)) {
            value = "https:" + value.substring(4)
        }
        val builder = UrlBuilder()
        builder.parse(null, value)
        first = builder.build()
    }

    /**
     * Kind 25 reports the error to the ad error reporter. Other kinds log a warning naming the URI
     * kept in third.
     */
    override fun onError(error: Throwable) {
        when (kind.toInt()) {
            25 -> {
                AdServices.instance.errorReporter.report("OpenGmsgHandler.attributionReportingManager", error)
                return
            }
            else -> {
                val uri = (third as Uri?).toString()
                AdLog.warn("Failed to parse gmsg params for: " + uri)
                return
            }
        }
    }

    fun newSetWrapper(set: Set<*>): SetWrapper {
        return SetWrapper(set)
    }

    fun deleteItemOne(entity: DesktopItemEntity) {
        (first as AppDatabase_Impl).performBlocking(false, true, ItemWriteQuery(this, entity, 2.toByte()) as SuspendFunction)
    }

    /**
     * Does nothing unless the flag is on. The listener calls back with its index and runs on the
     * executor in first.
     */
    fun addResultCallback(index: Int, future: ListenableResult) {
        if (AdConfig.instance.flagReader.read(AdFlags.futureCallbacks) as Boolean) {
            val callback = IndexedResultCallback(this, index, 24.toByte())
            val executor = first as Executor
            future.addListener(DispatchTask3(future, callback, 0.toByte()), executor)
        }
    }

    /**
     * Only the first row returned for the entity's id is removed: Desktop rows by id, others as an
     * entity. Errors are logged, not thrown.
     */
    fun removeItem(entity: DesktopItemEntity) {
        val list = getItemsByFolder(entity.id)
        if (!list.isEmpty()) {
            val item = list[0] as DesktopItemEntity
            try {
                if (item.parentFolder.equals("Desktop")) {
                    deleteItemById(item.id)
                    return
                }
                deleteItemOne(item)
                return
            } catch (e: Exception) {
                ErrorLog.log("ViewItemDAO", e)
                return
            }
        }
    }

    /**
     * Looks up rows by mID and removes the first match the same way. A SQLException is logged as a
     * closed connection, and any other error is logged too.
     */
    fun removeItemFromDb(item: ViewItem) {
        try {
            val list = getItemsById(item.mID.toLong())
            if (list.isEmpty()) {
                return
            }
            val entity = list[0] as DesktopItemEntity
            try {
                if (entity.parentFolder.equals("Desktop")) {
                    deleteItemById(entity.id)
                } else {
                    deleteItemOne(entity)
                }
            } catch (e: Exception) {
                ErrorLog.log("ViewItemDAO", e)
            }
        } catch (e: SQLException) {
            Log.e("ViewItemDAO", "SQLException - database connection is closed", e)
        } catch (e: Exception) {
            ErrorLog.log("ViewItemDAO", e)
        }
    }

    /**
     * Each row is handled separately, so a failing row is logged and the rest still run. Desktop
     * rows are cleared through clearItem instead of being deleted.
     */
    fun removeItemsByFolder(s: String, s1: String, z: Boolean) {
        try {
            val list = (first as AppDatabase_Impl).performBlocking(true, false, FolderQuery(s, s1, z, 1.toByte()) as SuspendFunction) as List<*>
            if (list.isEmpty()) {
                return
            }
            for (element in list) {
                val entity = element as DesktopItemEntity
                try {
                    if (entity.parentFolder.equals("Desktop")) {
                        clearItem(entity.id)
                    } else {
                        deleteItemOne(entity)
                    }
                } catch (e: Exception) {
                    ErrorLog.log("ViewItemDAO", e)
                }
            }
        } catch (e: SQLException) {
            Log.e("ViewItemDAO", "SQLException - database connection is closed", e)
        } catch (e: Exception) {
            ErrorLog.log("ViewItemDAO", e)
        }
    }

    /**
     * The filter type picks the query: the locked and hidden exclusions pass that folder name, and
     * the other two cases use ParentQuery variants. A null flag keeps every row; otherwise only
     * rows whose isCurrentUser equals the flag are touched.
     */
    fun filterItems(s: String, filterType: String, flag: Boolean?) {
        val db = first as AppDatabase_Impl
        try {
            val list: List<*> = when (filterType) {
                "exclude_locked_folder" ->
                    db.performBlocking(true, false, AppQuery(s, "Locked Apps", 10.toByte()) as SuspendFunction) as List<*>
                "exclude_hidden_folder" ->
                    db.performBlocking(true, false, AppQuery(s, "Hidden Apps", 10.toByte()) as SuspendFunction) as List<*>
                "exclude_both_folders" ->
                    db.performBlocking(true, false, ParentQuery(s, 0.toByte()) as SuspendFunction) as List<*>
                else ->
                    db.performBlocking(true, false, ParentQuery(s, 1.toByte()) as SuspendFunction) as List<*>
            }
            if (!list.isEmpty()) {
                for (element in list) {
                    val entity = element as DesktopItemEntity
                    if (flag != null && entity.isCurrentUser != flag) {
                        continue
                    }
                    if (entity.parentFolder.equals("Desktop")) {
                        clearItem(entity.id)
                        continue
                    }
                    deleteItemOne(entity)
                }
            }
        } catch (e: SQLException) {
            Log.e("ViewItemDAO", "SQLException - database connection is closed", e)
        } catch (e: Exception) {
            ErrorLog.log("ViewItemDAO", e)
        }
    }

    /**
     * A null list still gets one placeholder, so the statement stays well-formed; pageNo is bound
     * to page.
     */
    fun deleteItemsNotIn(page: Int, list: List<*>?) {
        val builder = StringBuilder()
        builder.append("DELETE FROM ViewItemTable WHERE pageNo = ? AND parentFolder NOT IN (")
        SqlUtil.appendPlaceholders(if (list == null) 1 else list.size, builder)
        val sql = builder.append(")").toString()
        (first as AppDatabase_Impl).performBlocking(false, true, PageDeleteStatement(sql, page, list, 0.toByte()) as SuspendFunction)
    }

    /**
     * Depth-first topological order: a node's dependencies in second enter result before the node
     * itself, so A depending on B depending on C yields C, B, A. tmpMarked holds the nodes on the
     * current path, and meeting one of them again calls Checks.fail. Nodes already in result are
     * skipped, so a shared dependency appears once.
     */
    fun visit(node: Any?, result: ArrayList<Any?>, tmpMarked: HashSet<Any?>) {
        if (result.contains(node)) {
            return
        }
        if (!tmpMarked.contains(node)) {
            tmpMarked.add(node)
            val edges = (second as SimpleArrayMap<*, *>).get(node) as ArrayList<*>?
            if (edges != null) {
                val size = edges.size
                for (i in 0 until size) {
                    visit(edges[i], result, tmpMarked)
                }
            }
            tmpMarked.remove(node)
            result.add(node)
            return
        }
        Checks.fail("This graph contains cyclic dependencies")
    }

    /**
     * Acts only while the registry is idle (state 0). It selects the handler found for -1, sets
     * state -1 and records the input. The handler and the state flow are notified only when an
     * event is given.
     */
    fun start(input: EventInput, event: DispatchEvent?) {
        val registry = second as InputRegistry
        if (registry.state == 0) {
            val handler = registry.findHandler(-1)
            registry.activeHandler = handler
            registry.state = -1
            registry.activeInput = input
            if (event != null) {
                if (handler != null) {
                    handler.onStarted(event)
                }
                registry.stateFlow.value = InProgressEvent(event)
            }
        }
    }

    /**
     * A non-empty pending list makes the session runner execute a SessionBlock with this instance;
     * otherwise the session loads directly. Either result is posted to the session's results.
     */
    suspend fun loadResults() {
        val session = fourth as DataSession
        val pending = third as List<*>?
        val result: LoadResult
        if (pending != null && !pending.isEmpty()) {
            val runner = session.runner()
            result = runner.execute(SessionBlock(session, this, null)) as LoadResult
        } else {
            result = session.load(false) as LoadResult
        }
        (fourth as DataSession).results.postValue(result)
    }

    /**
     * Created once, under the instance lock, with no core threads, no upper bound, a 60-second
     * idle timeout and a SynchronousQueue. Each task therefore goes to an idle thread or a new
     * one, and threads left idle for a minute end.
     */
    @Synchronized
    fun executorService(): ExecutorService {
        var executor = first as ThreadPoolExecutor?
        if (executor == null) {
            val unit = TimeUnit.SECONDS
            val queue = SynchronousQueue<Runnable>()
            val name = HttpUtil.clientName + " Dispatcher"
            val factory = NamedThreadFactory(name, false)
            executor = ThreadPoolExecutor(0, Int.MAX_VALUE, 60L, unit, queue, factory)
            first = executor
        }
        return executor
    }
}

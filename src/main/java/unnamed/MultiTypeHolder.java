/*
 * Bundles many unrelated behaviours behind one class: the kind byte picks a role, and the two
 * Object fields target and data hold that role's collaborators, which most methods cast back to
 * the type they need. The roles include a WebVTT subtitle parser with CSS style blocks, a seek-bar
 * drawable tiler, action-mode callbacks, window-inset sharing for a ViewPager, a delegating stream
 * source that tracks its URI, an FTP server starter, a per-key entry pruner, a layout placement
 * dispatcher and locked cache lookups. Constructors set kind and prime target and data, so a
 * method only works on an instance built for its role. Some methods also write back into data,
 * such as open, flushPending and tileDrawable.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.net.Uri;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.AbsSeekBar;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.view.SupportActionModeWrapper;
import androidx.appcompat.view.menu.MenuWrapperICS;
import androidx.appcompat.widget.TintTypedArray;
import androidx.collection.SimpleArrayMap;
import androidx.core.internal.view.SupportMenu;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.viewpager.widget.ViewPager;

import com.calroro.w10launcher.activity.MainActivity;
import com.protheme.launcher.winx2.launcher.R;

import org.apache.ftpserver.FtpServerConfigurationException;
import org.apache.ftpserver.impl.FtpServerContext;
import org.apache.ftpserver.listener.Listener;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MultiTypeHolder implements InstanceProvider, EntryPruner, Equivalence, CueParser, OnApplyWindowInsetsListener, JsCallback, ItemsCallback, ListenerRegistrar, EventDispatcher, SuccessCallback, ResultCallback2, ValueConverter, StreamSource, ResultCallback3 {
    /**
     * Attribute ids read in loadSeekBarDrawables. Index 0 is the indeterminate drawable and index
     * 1 is the progress drawable, so the order in the static initializer must match the
     * getDrawable indices there.
     */
    public final static int[] STYLE_ATTRS;

    // Selects the role of this instance; target and data hold the role-specific state.
    public byte kind;

    /**
     * Their runtime types depend on kind. Methods cast them without checking, so calling a method
     * meant for another role fails with a ClassCastException, or a NullPointerException where the
     * field was left null.
     */
    public Object target, data;

    /**
     * Stores kind, target and data exactly as passed, with no role-specific setup.
     */
    public MultiTypeHolder(byte kind, Object target, Object data, boolean z) {
        this.kind = kind;
        this.target = target;
        this.data = data;
    }

    /**
     * Primes state by kind. Kind 17 gets the byte reader and CSS reader that parseCues uses. Kind
     * 23 gets a PayloadHolder plus a ten-element long array, which combine writes into. Every
     * other kind gets a 16-slot GrowableArray of UiNode, which flushPending drains; data stays
     * null until flushPending stores its reusable array there.
     */
    public MultiTypeHolder(byte kind) {
        this.kind = kind;

        switch (kind) {
            case 17:
                target = new ByteReader();
                data = new CssStyleReader();
                break;

            case 23:
                target = new PayloadHolder((byte) 10);
                data = new long[10];
                break;

            default:
                target = new GrowableArray(new UiNode[16]);
                break;
        }
    }

    /**
     * Same as the three-argument form above, but takes data before target.
     */
    public MultiTypeHolder(Object data, Object target, byte kind) {
        this.kind = kind;
        this.data = data;
        this.target = target;
    }

    public MultiTypeHolder(Object target, Object data, Object extra, byte kind) {
        this.kind = kind;
        this.target = data;
        this.data = extra;
    }

    /**
     * Builds the kind 23 state and then fills it at once from the pair through combine.
     */
    public MultiTypeHolder(TaggedPair pair) {
        this((byte) 23);
        combine(this, pair);
    }

    /**
     * Seek-bar role used by loadSeekBarDrawables and tileDrawable. data starts null and later
     * holds the first bitmap that tileDrawable tiles.
     */
    public MultiTypeHolder(AbsSeekBar absSeekBar) {
        kind = 1;
        target = absSeekBar;
    }

    /**
     * The module and context are kept; the tag is not stored.
     */
    public MultiTypeHolder(SourceModule module, Context context, Tag tag) {
        kind = 21;
        target = module;
        data = context;
    }

    /**
     * Stream-source wrapper. data starts as Uri.EMPTY and is replaced by open with the request
     * URI, then the source's own URI.
     */
    public MultiTypeHolder(StreamSource source) {
        kind = 24;
        target = source;
        data = Uri.EMPTY;
        Map<Object, Object> map = Collections.EMPTY_MAP;
    }

    /**
     * Key-mapper role. isEquivalent compares keys, and pruneEntries uses the fresh CountMap in
     * data as its per-call counter.
     */
    public MultiTypeHolder(KeyMapper mapper) {
        kind = 7;
        target = mapper;
        CountMap empty = CountMaps.EMPTY;
        data = new CountMap();
    }

    /**
     * data is a private lock object. getEntry, hasEntry and getValue all synchronize on it, so the
     * three serialize their access to the task's entries.
     */
    public MultiTypeHolder(ThemeLoadTask task) {
        kind = 14;
        target = task;
        data = new Object();
    }

    /**
     * Context role for showCongratsDialog. data starts null and must be set to the reward string
     * before that call, which casts it to String and calls contains.
     */
    public MultiTypeHolder(Context context) {
        kind = 4;
        target = context;
        data = null;
    }

    /**
     * FTP role: target is a logger named after this class, and data is the server context that
     * startFtpServer starts.
     */
    public MultiTypeHolder(FtpServerContext server) {
        kind = 0;
        target = LoggerFactory.getLogger(MultiTypeHolder.class.getName());
        data = server;
    }

    /**
     * Inset role. The Rect in target is scratch space reused on each onApplyWindowInsets call, and
     * data is the pager whose children receive the insets.
     */
    public MultiTypeHolder(ViewPager viewPager) {
        kind = 15;
        data = viewPager;
        target = new Rect();
    }

    /**
     * Only data is set here; target stays null.
     */
    public MultiTypeHolder(TransformTarget transform) {
        kind = 12;
        data = transform;
    }

    @Override
    public boolean isEquivalent(Object obj, Object other) {
        // Two objects count as equivalent when the mapper gives them equal keys. Objects.equals
        // also treats two null keys as equal.
        KeyMapper mapper = (KeyMapper) target;
        return java.util.Objects.equals(mapper.keyOf(obj), mapper.keyOf(other));
    }

    @Override
    public void accept(Object o) {
        ((EventTarget) o).deliver((EventSource) target, (Argument2) data);
    }

    @Override
    public void callJs() {
        switch (kind) {
            default:
                ServiceConnectionHolder holder = (ServiceConnectionHolder) target;
                RemoteRequest request = (RemoteRequest) data;
                BinderProxyBase proxy = (RemoteServiceProxy) holder.service;
                Parcel parcel = proxy.obtainParcel();
                ParcelUtil.writeParcelable(parcel, request);
                proxy.sendTransaction(parcel, 1);
                break;

            case 18:
                Log2.debug("callJs > getEngine: Promise rejected");
                EngineException exception = new EngineException("Unable to obtain a JavascriptEngine.");

                ((PromiseCallback) target).reject(exception);
                ((EngineHandle) data).release();
                break;
        }
    }

    @Override
    public void close() throws SourceException {
        ((StreamSource) target).close();
    }

    @Override
    public void displayItems(ArrayList adapter) {
        ((MainActivity) ((MultiTaskRunnable) ((MenuCallback) data).payload).host).handleItems(new TaggedPair((byte) 8, this, adapter, false));
    }

    @Override
    public void parseCues(byte[] dataArray, int limit, int bytesRead, CueConsumer consumer) {
        ByteReader buffer = (ByteReader) target;
        buffer.reset(bytesRead + limit, dataArray);
        buffer.setPosition(limit);
        ArrayList styleList = new ArrayList();
        try {
            // The position is saved so that, when the header check fails, the reader can rewind
            // and the error message can quote the offending first line. The ParseFailure is
            // rethrown wrapped in an IllegalArgumentException.
            int position = buffer.position;
            String line = buffer.readLine(StandardCharsets.UTF_8);
            if (line == null || !line.startsWith("WEBVTT")) {
                buffer.setPosition(position);
                throw ParseFailure.malformed(null, "Expected WEBVTT. Got " + buffer.readLine(StandardCharsets.UTF_8));
            }
        } catch (ParseFailure e) {
            throw new IllegalArgumentException(e);
        }
        // Skips the remaining header lines up to and including the first blank line or the end of
        // data.
        while (!TextUtils.isEmpty(buffer.readLine(StandardCharsets.UTF_8))) {
        }
        ArrayList cueList = new ArrayList();
        // Each pass peeks at the next line to classify the block, then rewinds so its handler
        // starts reading at the block's first line. Type 0 means end of data, 1 a NOTE, 2 a STYLE
        // line and 3 anything else, which is treated as a cue.
        while (true) {
            int position2 = buffer.position;
            String line2 = buffer.readLine(StandardCharsets.UTF_8);
            int blockType = line2 == null ? 0 : "STYLE".equals(line2) ? 2 : line2.startsWith("NOTE") ? 1 : 3;
            buffer.setPosition(position2);
            if (blockType == 0) {
                break;
            } else if (blockType == 1) {
                // NOTE blocks are skipped up to the next blank line.
                while (!TextUtils.isEmpty(buffer.readLine(StandardCharsets.UTF_8))) {
                }
            } else if (blockType == 2) {
                // Style blocks are accepted only while no cue has been read. A STYLE block after a
                // cue goes to Errors.illegalArgument and parsing stops there.
                if (cueList.isEmpty()) {
                    // Consumes the STYLE line itself; the shared builder is then cleared for
                    // tokenizing.
                    buffer.readLine(StandardCharsets.UTF_8);
                    CssStyleReader styleParser = (CssStyleReader) data;
                    StringBuilder stringBuilder = styleParser.builder;
                    stringBuilder.setLength(0);
                    // Finds the blank line that ends the block, then points the CSS reader at just
                    // the bytes from position3 to that point. The rules therefore cannot read into
                    // the cues that follow.
                    int position3 = buffer.position;
                    while (!TextUtils.isEmpty(buffer.readLine(StandardCharsets.UTF_8))) {
                    }
                    ByteReader workingDataSource = styleParser.reader;
                    workingDataSource.reset(buffer.position, buffer.data);
                    workingDataSource.setPosition(position3);
                    ArrayList styleBlock = new ArrayList();
                    // One pass per rule. The loop ends as soon as a rule does not start with a
                    // valid ::cue selector followed by {.
                    while (true) {
                        CssStyleReader.skipWhitespace(workingDataSource);
                        String selector;
                        // Needs at least five bytes left to compare against "::cue".
                        if (workingDataSource.bytesLeft() >= 5 && "::cue".equals(workingDataSource.readString(5, StandardCharsets.UTF_8))) {
                            int position = workingDataSource.position;
                            String token = CssStyleReader.nextToken(workingDataSource, stringBuilder);
                            if (token == null) {
                                selector = null;
                            } else if ("{".equals(token)) {
                                workingDataSource.setPosition(position);
                                selector = "";
                            } else {
                                // For "::cue(#id.a)" the ( has been consumed. The scan stops one
                                // past the ), and the decrement steps back onto it, so readString
                                // returns "#id.a" and the next token must be the ).
                                if ("(".equals(token)) {
                                    // Scan to just past the closing parenthesis of the selector argument.
                                    int end = workingDataSource.position;
                                    int dataLimit = workingDataSource.limit;
                                    boolean closed = false;
                                    while (end < dataLimit && !closed) {
                                        closed = (char) workingDataSource.data[end++] == ')';
                                    }
                                    end--;
                                    selector = workingDataSource.readString(end - workingDataSource.position, StandardCharsets.UTF_8).trim();
                                } else {
                                    selector = null;
                                }
                                if (!")".equals(CssStyleReader.nextToken(workingDataSource, stringBuilder))) {
                                    selector = null;
                                }
                            }
                        } else {
                            selector = null;
                        }
                        if (selector == null || !"{".equals(CssStyleReader.nextToken(workingDataSource, stringBuilder))) {
                            break;
                        }
                        // Resets every field of the new style; -1 marks the underline, bold,
                        // italic, size-unit and ruby settings as not set.
                        CueStyle cssStyle = new CueStyle();
                        cssStyle.targetId = "";
                        cssStyle.targetTag = "";
                        cssStyle.targetClasses = Collections.EMPTY_SET;
                        cssStyle.targetVoice = "";
                        cssStyle.fontFamily = null;
                        cssStyle.hasFontColor = false;
                        cssStyle.hasBackgroundColor = false;
                        cssStyle.underline = -1;
                        cssStyle.bold = -1;
                        cssStyle.italic = -1;
                        cssStyle.fontSizeUnit = -1;
                        cssStyle.rubyPosition = -1;
                        cssStyle.combineUpright = false;
                        if (!selector.isEmpty()) {
                            // A trailing [voice] part is matched separately. Its captured group
                            // becomes targetVoice, and the selector is cut at the [ either way.
                            int voiceStart = selector.indexOf('[');
                            if (voiceStart != -1) {
                                Matcher voiceMatcher = CssStyleReader.VOICE_PATTERN.matcher(selector.substring(voiceStart));
                                if (voiceMatcher.matches()) {
                                    cssStyle.targetVoice = voiceMatcher.group(1);
                                }
                                selector = selector.substring(0, voiceStart);
                            }
                            String deviceDescription = BuildInfo.description;
                            // Splitting with limit -1 keeps empty pieces. For "c#id.a.b" the parts
                            // are "c#id", "a" and "b", so the tag is "c", the id is "id" and the
                            // classes are {a, b}.
                            String[] parts = selector.split("\\.", -1);
                            String tagAndId = parts[0];
                            int idStart = tagAndId.indexOf('#');
                            if (idStart != -1) {
                                cssStyle.targetTag = tagAndId.substring(0, idStart);
                                cssStyle.targetId = tagAndId.substring(idStart + 1);
                            } else {
                                cssStyle.targetTag = tagAndId;
                            }
                            if (parts.length > 1) {
                                cssStyle.targetClasses = new HashSet<>(Arrays.asList(Arrays.copyOfRange(parts, 1, parts.length)));
                            }
                        }
                        String declaration = null;
                        boolean isClosing = false;
                        // Reads declarations until a } or the end of data. Each pass peeks one
                        // token and rewinds before reading the property name.
                        while (!isClosing) {
                            int position4 = workingDataSource.position;
                            declaration = CssStyleReader.nextToken(workingDataSource, stringBuilder);
                            isClosing = declaration == null || "}".equals(declaration);
                            if (!isClosing) {
                                workingDataSource.setPosition(position4);
                                CssStyleReader.skipWhitespace(workingDataSource);
                                String propertyName = CssStyleReader.readIdentifier(workingDataSource, stringBuilder);
                                if (!propertyName.isEmpty() && ":".equals(CssStyleReader.nextToken(workingDataSource, stringBuilder))) {
                                    CssStyleReader.skipWhitespace(workingDataSource);
                                    StringBuilder propertyValueBuilder = new StringBuilder();
                                    String propertyValue = null;
                                    boolean inValue = true;
                                    // Collects value tokens until ; or }. That terminator is
                                    // pushed back so it can be checked below. Reaching the end of
                                    // data leaves propertyValue null, and the declaration is then
                                    // dropped.
                                    while (inValue) {
                                        int position5 = workingDataSource.position;
                                        String token = CssStyleReader.nextToken(workingDataSource, stringBuilder);
                                        inValue = token != null && !"}".equals(token) && !";".equals(token);
                                        if (inValue) {
                                            propertyValueBuilder.append(token);
                                        } else if (token != null) {
                                            workingDataSource.setPosition(position5);
                                            propertyValue = propertyValueBuilder.toString();
                                        }
                                    }
                                    if (propertyValue == null || propertyValue.isEmpty()) {
                                        continue;
                                    }
                                    // A value must be followed by ; or by }. The } is rewound so
                                    // the outer loop sees the rule close. Any other token drops
                                    // the declaration.
                                    int position6 = workingDataSource.position;
                                    String nextToken = CssStyleReader.nextToken(workingDataSource, stringBuilder);
                                    if (!";".equals(nextToken)) {
                                        if ("}".equals(nextToken)) {
                                            workingDataSource.setPosition(position6);
                                        } else {
                                            continue;
                                        }
                                    }
                                    // Applies only the listed properties; unknown property names
                                    // and unrecognised values are ignored. A colour sets a
                                    // has-flag next to its value, so an unset colour is
                                    // distinguishable from a parsed one.
                                    if ("color".equals(propertyName)) {
                                        cssStyle.fontColor = ColorParser.parse(propertyValue, true);
                                        cssStyle.hasFontColor = true;
                                    } else if ("background-color".equals(propertyName)) {
                                        cssStyle.backgroundColor = ColorParser.parse(propertyValue, true);
                                        cssStyle.hasBackgroundColor = true;
                                    } else if ("ruby-position".equals(propertyName)) {
                                        if ("over".equals(propertyValue)) {
                                            cssStyle.rubyPosition = 1;
                                        } else if ("under".equals(propertyValue)) {
                                            cssStyle.rubyPosition = 2;
                                        }
                                    } else if ("text-combine-upright".equals(propertyName)) {
                                        // True for "all" or any value starting with "digits";
                                        // every other value turns it off.
                                        cssStyle.combineUpright = "all".equals(propertyValue) || propertyValue.startsWith("digits");
                                    } else if ("text-decoration".equals(propertyName)) {
                                        if ("underline".equals(propertyValue)) {
                                            cssStyle.underline = 1;
                                        }
                                    } else if ("font-family".equals(propertyName)) {
                                        cssStyle.fontFamily = CoroutineUtils.toLowerCase(propertyValue);
                                    } else if ("font-weight".equals(propertyName)) {
                                        if ("bold".equals(propertyValue)) {
                                            cssStyle.bold = 1;
                                        }
                                    } else if ("font-style".equals(propertyName)) {
                                        if ("italic".equals(propertyValue)) {
                                            cssStyle.italic = 1;
                                        }
                                    } else if ("font-size".equals(propertyName)) {
                                        // The pattern's group 1 is the number and group 2 the
                                        // unit. A value that does not match is logged and skipped.
                                        Matcher matcher = CssStyleReader.FONT_SIZE_PATTERN.matcher(CoroutineUtils.toLowerCase(propertyValue));
                                        if (!matcher.matches()) {
                                            ToastUtils.warn("WebvttCssParser", new StringBuilder(propertyValue.length() + 22).append("Invalid font-size: '").append(propertyValue).append("'.").toString());
                                            continue;
                                        }
                                        String unit = matcher.group(2);
                                        unit.getClass();
                                        // Unit codes are 1 for px, 2 for em and 3 for %. Any other
                                        // unit calls StateChecks.fail and returns from parseCues,
                                        // so no cues are delivered.
                                        switch (unit) {
                                            case "%":
                                                cssStyle.fontSizeUnit = 3;
                                                break;
                                            case "em":
                                                cssStyle.fontSizeUnit = 2;
                                                break;
                                            case "px":
                                                cssStyle.fontSizeUnit = 1;
                                                break;
                                            default:
                                                StateChecks.fail();
                                                return;
                                        }
                                        cssStyle.fontSize = Float.parseFloat(matcher.group(1));
                                    }
                                }
                            }
                        }
                        // A style is kept only if its block closed with }; a rule cut off by the
                        // end of data is discarded.
                        if ("}".equals(declaration)) {
                            styleBlock.add(cssStyle);
                        }
                    }
                    // Styles from all accepted STYLE blocks accumulate here and are passed to
                    // every cue read afterwards.
                    styleList.addAll(styleBlock);
                } else {
                    Errors.illegalArgument("A style block was found after the first cue.");
                    return;
                }
            } else {
                Pattern timingPattern = CueReader.TIMING_PATTERN;
                // A cue either starts with its timing line, giving no id, or has an id line
                // followed by a timing line. If neither line matches, both lines are consumed and
                // no cue is added.
                String firstLine = buffer.readLine(StandardCharsets.UTF_8);
                CueEntry cue = null;
                if (firstLine != null) {
                    Pattern linePattern = CueReader.TIMING_PATTERN;
                    Matcher timingMatcher = linePattern.matcher(firstLine);
                    if (timingMatcher.matches()) {
                        cue = CueReader.readCue(null, timingMatcher, buffer, styleList);
                    } else {
                        String secondLine = buffer.readLine(StandardCharsets.UTF_8);
                        if (secondLine != null && (timingMatcher = linePattern.matcher(secondLine)) != null && timingMatcher.matches()) {
                            cue = CueReader.readCue(firstLine.trim(), timingMatcher, buffer, styleList);
                        }
                    }
                } else {
                    cue = null;
                }
                if (cue != null) {
                    cueList.add(cue);
                }
            }
        }

        CueTimeline subtitle = new CueTimeline();
        subtitle.cues = Collections.unmodifiableList(new ArrayList(cueList));

        // Start and end times are interleaved by cue index. For cues at 0–2 s and 1–3 s this gives
        // [0, 2000000, 1000000, 3000000] µs, and the sorted copy gives [0, 1000000, 2000000,
        // 3000000].
        subtitle.cueTimesUs = new long[cueList.size() * 2];
        for (int i = 0; i < cueList.size(); i++) {
            CueEntry cue = (CueEntry) cueList.get(i);
            int index = i * 2;
            long[] timings = subtitle.cueTimesUs;
            timings[index] = cue.startTimeUs;
            timings[index + 1] = cue.endTimeUs;
        }

        long[] timingsCopy = subtitle.cueTimesUs;
        subtitle.sortedCueTimesUs = java.util.Arrays.copyOf(timingsCopy, timingsCopy.length);
        Arrays.sort(subtitle.sortedCueTimesUs);

        CueDispatch.deliver(subtitle, consumer);
    }

    /**
     * Sorts the queued nodes with DepthComparator, copies them into a reusable array and empties
     * the queue. It then visits them from the last sorted position back to the first, dispatching
     * updateTreeRecursive for each node still flagged.
     */
    public void flushPending() {
        GrowableArray vector = (GrowableArray) target;
        Arrays.sort(vector.items, 0, vector.size, DepthComparator.INSTANCE);
        int count = vector.size;

        UiNode[] sortedRoots = (UiNode[]) data;
        // The array cached in data is reused when it is large enough; otherwise a new one of at
        // least 16 slots is made.
        if (sortedRoots == null || sortedRoots.length < count) {
            sortedRoots = new UiNode[Math.max(16, count)];
        }

        UiNode[] roots = sortedRoots;

        // data is null while the dispatch runs, so a flushPending call made from inside the loop
        // allocates its own array instead of overwriting this one. The array is put back at the
        // end.
        data = null;
        for (int i = 0; i < count; i++) {
            roots[i] = (UiNode) vector.items[i];
        }

        vector.clear();

        for (int i = count; --i >= 0; ) {
            UiNode layoutNode = roots[i];
            if (layoutNode.needsOnPositionedDispatch) {
                updateTreeRecursive(layoutNode);
            }
            // Slots are cleared as they are visited so the cached array does not keep nodes alive
            // between flushes.
            roots[i] = null;
        }

        data = roots;
    }

    public CacheEntry getEntry(EventArgs kj) {
        // Rejects a null key with a NullPointerException before taking the lock.
        kj.getClass();
        synchronized (data) {
            return ((ThemeLoadTask) target).getEntry(kj);
        }
    }

    @Override
    public Map getResponseHeaders() {
        return ((StreamSource) target).getResponseHeaders();
    }

    public void finishActionMode(androidx.appcompat.view.ActionMode mode) {
        // Lets the client callback see the wrapped mode first, then cancels any pending popup
        // show. A running fade is cancelled before a new fade-to-transparent starts, so two
        // animations never drive the mode view at once.
        ActionModeCallbackAdapter adapter = (ActionModeCallbackAdapter) target;
        adapter.callback.onDestroyActionMode(adapter.wrap(mode));
        ActivityDelegate delegate = (ActivityDelegate) data;
        if (delegate.modePopup != null) {
            delegate.window.getDecorView().removeCallbacks(delegate.showModePopup);
        }
        if (delegate.modeView != null) {
            ViewPropertyAnimatorCompat running = delegate.fadeAnim;
            if (running != null) {
                running.cancel();
            }
            ViewPropertyAnimatorCompat animator = ViewCompat.animate(delegate.modeView);
            animator.alpha(0.0f);
            delegate.fadeAnim = animator;
            animator.setListener(new DelegateListener(this, (byte) 2));
        }

        // After the mode is cleared, new insets are requested and the back callback is updated to
        // match.
        delegate.actionMode = null;
        View view = delegate.subDecor;
        WeakHashMap weakHashMap = TransitionNameCache.cache;
        view.requestApplyInsets();
        delegate.updateBackCallback();
    }

    public boolean hasEntry(EventArgs kj) {
        boolean containsKey;
        synchronized (data) {
            containsKey = ((LinkedHashMap) ((ThemeLoadTask) target).entries).containsKey(kj);
        }
        return containsKey;
    }

    public void loadSeekBarDrawables(AttributeSet attributeSet, int defStyleRes) {
        AbsSeekBar absSeekBar = (AbsSeekBar) target;
        // Reads the two STYLE_ATTRS drawables for the seek bar; the typed array is recycled at the
        // end.
        TintTypedArray attributes = TintTypedArray.obtainStyledAttributes(absSeekBar.getContext(), attributeSet, STYLE_ATTRS, defStyleRes, 0);
        Drawable drawable = attributes.getDrawable(0);

        if (drawable != null) {
            // An animated indeterminate drawable is rebuilt frame by frame: each frame is tiled
            // and clipped, then set to level 10000 so it is fully visible. The copy keeps each
            // frame's duration and the one-shot flag.
            if (drawable instanceof AnimationDrawable) {
                AnimationDrawable animationDrawable = (AnimationDrawable) drawable;
                int count = animationDrawable.getNumberOfFrames();
                AnimationDrawable copy = new AnimationDrawable();
                copy.setOneShot(animationDrawable.isOneShot());

                for (int i = 0; i < count; i++) {
                    Drawable frame = tileDrawable(animationDrawable.getFrame(i), true);
                    frame.setLevel(10000);
                    copy.addFrame(frame, animationDrawable.getDuration(i));
                }
                copy.setLevel(10000);
                drawable = copy;
            }
            absSeekBar.setIndeterminateDrawable(drawable);
        }

        drawable = attributes.getDrawable(1);
        if (drawable != null) {
            // The progress drawable is tiled without an outer clip. Its progress layers are
            // clipped inside tileDrawable.
            absSeekBar.setProgressDrawable(tileDrawable(drawable, false));
        }
        attributes.recycle();
    }

    @Override
    public Object registerListener(Object o) {
        // Registers a stub wrapping the listener with the remote side and logs a RemoteException
        // instead of propagating it. A handle around data is returned even when registration
        // fails.
        RemoteAdInterface remote = (RemoteAdInterface) target;
        StubListener listener = (StubListener) o;
        try {
            // The remote call can raise RemoteException without declaring it.
            if (false) {
                throw (RemoteException) null;
            }
            remote.registerCallback(new CallbackStub(listener, (byte) 0));
        } catch (RemoteException remoteException) {
            Log2.error("", remoteException);
        }
        return new ListenerHandle((MediationAdapterListener) data);
    }

    @Override
    public void notifyFinished(AdResult result) {
        // Sends the result to the remote side; a RemoteException is logged and swallowed.
        try {
            // The remote call can raise RemoteException without declaring it.
            if (false) {
                throw (RemoteException) null;
            }
            ((RemoteAdInterface) target).notifyResult(result.asData());
        } catch (RemoteException remoteException) {
            Log2.error("", remoteException);
        }
    }

    public boolean prepareActionMode(androidx.appcompat.view.ActionMode mode, Menu menu) {
        // Wrappers are cached in adapter.menus per framework menu, so repeated prepare calls give
        // the client the same wrapper for the same menu.
        View view = ((ActivityDelegate) data).subDecor;
        WeakHashMap weakHashMap = TransitionNameCache.cache;
        view.requestApplyInsets();
        ActionModeCallbackAdapter adapter = (ActionModeCallbackAdapter) target;
        ActionMode.Callback callback = adapter.callback;
        SupportActionModeWrapper wrapped = adapter.wrap(mode);

        SimpleArrayMap menus = adapter.menus;
        Menu menu2 = (Menu) menus.get(menu);
        if (menu2 == null) {
            menu2 = new MenuWrapperICS(adapter.context, (SupportMenu) menu);
            menus.put(menu, menu2);
        }

        return callback.onPrepareActionMode(wrapped, menu2);
    }

    @Override
    public void pruneEntries(ScopeSet entries) {
        // Keeps at most seven entries per key, in the store's link order. The counter is cleared
        // first, so counts only cover this call. For example, nine entries with one key leave the
        // first seven and remove the last two.
        CountMap scope = (CountMap) data;
        scope.clear();

        LinkedStore store = entries.backing;
        Object[] slots = store.keys;
        long[] links = store.links;

        int next;
        // Integer.MAX_VALUE marks the end of the chain. The next index sits in bits 31 and up of
        // each link word.
        for (int i = store.head; i != Integer.MAX_VALUE; i = next) {
            // The next index is read before a removal can relink the entries.
            next = (int) (links[i] >> 31 & 0x7FFFFFFFL);
            Object tag = slots[i];
            Object name = ((KeyMapper) target).keyOf(tag);
            int index = scope.indexOf(name);
            int count = index >= 0 ? scope.values[index] : 0;

            if (count == 7) {
                entries.remove(tag);
            } else {
                scope.put(++count, name);
            }
        }
    }

    @Override
    public void setDataSpec(TransferObserver observer) {
        // Rejects a null observer with a NullPointerException before delegating.
        observer.getClass();
        ((StreamSource) target).setDataSpec(observer);
    }

    public void showCongratsDialog() {
        // Shows a non-cancelable reward dialog. Rewards containing "Ad" are formatted through the
        // one-day string and lose the compound drawables; any other reward is shown as-is. The
        // close button is the only control wired here, and an exception from show is logged rather
        // than thrown.
        Context context = (Context) target;
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.congrats_layout, null);

        AppAlertDialog dialog = new DialogBuilder(new ThemedContext(context, R.style.AlertDialogCustom), 0).create();

        ImageView closeButton = view.findViewById(R.id.iv_close);
        TextView tvReward = view.findViewById(R.id.tv_reward_two);
        String reward = (String) this.data;
        if (reward.contains("Ad")) {
            tvReward.setText(context.getString(R.string.reward_for_one_day, reward));
        } else {
            tvReward.setText(reward);
        }

        if (reward.contains("Ad")) {
            tvReward.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }

        closeButton.setOnClickListener(new DismissClickListener(dialog, (byte) 0));

        dialog.setCancelable(false);
        dialog.setView(view);
        try {
            dialog.show();
        } catch (Exception exception) {
            ErrorLog.log("CongratsDialog", exception);
        }
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat zh) {
        ViewPager vp = (ViewPager) data;
        // The view's own handling runs first; if it consumed the insets, the children get nothing.
        WindowInsetsCompat insets = ViewCompat.onApplyWindowInsets(view, zh);
        if (insets.isConsumed()) {
            return insets;
        }

        // Starts from the parent insets, dispatches the same insets to every pager child and keeps
        // the smallest remaining value per side. For example, with top 50, one child leaving 0 and
        // another leaving 50, the returned top is 0.
        Rect r = (Rect) target;
        r.left = insets.getSystemWindowInsetLeft();
        r.top = insets.getSystemWindowInsetTop();
        r.right = insets.getSystemWindowInsetRight();
        r.bottom = insets.getSystemWindowInsetBottom();

        int childCount = vp.getChildCount();
        for (int i = 0; i < childCount; ++i) {
            WindowInsetsCompat child = ViewCompat.dispatchApplyWindowInsets(vp.getChildAt(i), insets);
            r.left = Math.min(child.getSystemWindowInsetLeft(), r.left);
            r.top = Math.min(child.getSystemWindowInsetTop(), r.top);
            r.right = Math.min(child.getSystemWindowInsetRight(), r.right);
            r.bottom = Math.min(child.getSystemWindowInsetBottom(), r.bottom);
        }
        return insets.replaceSystemWindowInsets(r.left, r.top, r.right, r.bottom);
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        return ((StreamSource) target).read(buffer, offset, length);
    }

    @Override
    public Object resolve(CallContext context, Object o) {
        return ((Invokable) target).invoke(context, o);
    }

    @Override
    public void showDialog(ThemeState b) {
        // Queues a kind 6 task on the activity carrying the theme list and the given state.
        MainActivity mainActivity = (MainActivity) ((ActivityRef) data).activity;
        List themeList = (List) target;

        boolean active = MainActivity.isActive;

        mainActivity.getClass();
        mainActivity.runTask(new MultiTaskRunnable(mainActivity, themeList, b, (byte) 6));
    }

    @Override
    public long open(SourceRequest request) throws OpenException {
        StreamSource source = (StreamSource) target;
        data = request.uri;
        Map map = Collections.EMPTY_MAP;

        try {
            return source.open(request);
        } finally {
            Uri uri = source.getUri();
            if (uri != null) {
                data = uri;
            }
            source.getResponseHeaders();
        }
    }

    @Override
    public void onSuccess(Object data) {
        ((ViewBinder) this.data).bind((View) this.target, (RequestAndListener) data);
    }

    /**
     * Rebuilds the drawable so bitmaps repeat horizontally. LayerDrawables are copied layer by
     * layer with ids, gravity, sizes and insets kept, and only the progress and secondaryProgress
     * layers are clipped. Other drawable types are returned unchanged.
     */
    public Drawable tileDrawable(Drawable drawable, boolean clip) {
        if (drawable instanceof LayerDrawable) {
            LayerDrawable sourceLayer = (LayerDrawable) drawable;
            int layerCount = sourceLayer.getNumberOfLayers();
            Drawable[] layers = new Drawable[layerCount];

            for (int i = 0; i < layerCount; i++) {
                int id = sourceLayer.getId(i);
                layers[i] = tileDrawable(sourceLayer.getDrawable(i), (id == android.R.id.progress) || (id == android.R.id.secondaryProgress));
            }

            LayerDrawable layerDrawable = new LayerDrawable(layers);
            for (int i = 0; i < layerCount; i++) {
                layerDrawable.setId(i, sourceLayer.getId(i));
                layerDrawable.setLayerGravity(i, sourceLayer.getLayerGravity(i));
                layerDrawable.setLayerWidth(i, sourceLayer.getLayerWidth(i));
                layerDrawable.setLayerHeight(i, sourceLayer.getLayerHeight(i));
                layerDrawable.setLayerInsetLeft(i, sourceLayer.getLayerInsetLeft(i));
                layerDrawable.setLayerInsetRight(i, sourceLayer.getLayerInsetRight(i));
                layerDrawable.setLayerInsetTop(i, sourceLayer.getLayerInsetTop(i));
                layerDrawable.setLayerInsetBottom(i, sourceLayer.getLayerInsetBottom(i));
                layerDrawable.setLayerInsetStart(i, sourceLayer.getLayerInsetStart(i));
                layerDrawable.setLayerInsetEnd(i, sourceLayer.getLayerInsetEnd(i));
            }
            return layerDrawable;

        } else if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            Bitmap bitmap = bitmapDrawable.getBitmap();
            // Only the first bitmap seen is stored in data; later calls leave it.
            if (data == null) {
                data = bitmap;
            }

            // The eight radii give each corner an x and y radius of 5. The shader repeats the
            // bitmap across the width and stretches its edge rows vertically. The original colour
            // filter is carried over.
            RoundRectShape roundRectShape = new RoundRectShape(new float[]{5, 5, 5, 5, 5, 5, 5, 5}, null, null);
            ShapeDrawable shapeDrawable = new ShapeDrawable(roundRectShape);
            BitmapShader bitmapShader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP);
            shapeDrawable.getPaint().setShader(bitmapShader);
            shapeDrawable.getPaint().setColorFilter(bitmapDrawable.getPaint().getColorFilter());

            if (clip) {
                // The clip grows from the left edge as the drawable's level rises, which is how
                // the progress layers show a partial fill.
                return new ClipDrawable(shapeDrawable, Gravity.LEFT, ClipDrawable.HORIZONTAL);
            } else {
                return shapeDrawable;
            }
        }
        return drawable;
    }

    @Override
    public String toString() {
        switch (kind) {
            default:
                return super.toString();

            case 12:
                // Kind 12 prints the nine values of the Matrix3 in target inside brackets,
                // followed by the target's own string. Other kinds use Object.toString.
                StringBuilder sb = new StringBuilder("[ ");
                if (target != null) {
                    for (int i = 0; i < 9; i++) {
                        sb.append(((Matrix3) target).values[i]).append(" ");
                    }
                }

                sb.append("] ").append((Matrix3) target);
                return sb.toString();
        }
    }

    public CacheEntry getValue(EventArgs kj) {
        synchronized (data) {
            return ((ThemeLoadTask) target).getValue(kj);
        }
    }

    @Override
    public Uri getUri() {
        return ((StreamSource) target).getUri();
    }

    @Override
    public Object get() {
        // Kind 5 builds a store from the context, a migration step produced by data, fixed
        // corruption and file producers, and the default serializer. Other kinds build a
        // SettingsStore from the context and the lazily obtained payload.
        switch (kind) {
            case 5: {
                Context context = (Context) ((ContextHolder) target).context;
                DataMigrationStep step = (DataMigrationStep) ((InstanceProvider) data).get();
                return StoreFactory.create(Serializers.DEFAULT, new CorruptionHandler(new FallbackProducer((byte) 20), (byte) 18), CoroutineUtils.listOf(step), new FileProducer(context, (byte) 2));
            }
            default: {
                Context context = ((AppContextHolder) target).context;
                Object o = ((LazyValue) data).get();
                return new SettingsStore(context, (PayloadHolder) o);
            }
        }
    }

    public void startFtpServer() {
        try {
            // A null server context is reported through Errors.illegalState. Otherwise each
            // listener is started in turn and remembered, and the ftplet container is initialised
            // last.
            final FtpServerContext server2 = (FtpServerContext) data;
            if (server2 != null) {
                List<Listener> startedListeners = new ArrayList<Listener>();
                try {
                    for (final Listener listener : ((FtpServerContext) data).getListeners().values()) {
                        listener.start((FtpServerContext) data);
                        startedListeners.add(listener);
                    }

                    ((FtpServerContext) data).getFtpletContainer().init((FtpServerContext) data);
                    ((Logger) target).info("FTP server started");
                } catch (Exception e) {
                    // On any failure, only the listeners that actually started are stopped, in
                    // start order. Configuration exceptions are then rethrown as they are, and
                    // other exceptions are rethrown unchecked.
                    int i = 0;
                    final int len = startedListeners.size();
                    while (i < len) {
                        startedListeners.get(i).stop();
                        i++;
                    }

                    if (e instanceof FtpServerConfigurationException) {
                        throw (FtpServerConfigurationException) e;
                    }

                    throw sneakyThrow(e);
                }
            } else {
                Errors.illegalState("FtpServer has been stopped. Restart is not supported");
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void onError(Throwable th) {
        FeatureFlag featureFlag = FeatureFlags.omidNativeDisplay;

        // Reports the error only while the feature flag reads true; otherwise it is dropped.
        if ((Boolean) FeatureFlagHolder.instance.reader.read(featureFlag)) {
            AdServices.instance.errorReporter.report("omid native display exp", th);
        }
    }

    @Override
    public Object convertValue(Object obj) {
        // Delegates the conversion to the function held in data.
        return ((SuspendFunction) this.data).apply(obj);
    }

    static {
        STYLE_ATTRS = new int[]{android.R.attr.indeterminateDrawable, android.R.attr.progressDrawable};
    }

    /**
     * Dispatches placement callbacks down a node tree. A node without positioned callbacks returns
     * at once, so its subtree is skipped. A node runs its own callbacks only when it is idle,
     * needs no remeasure or relayout, is active and is placed. Its children are visited whether or
     * not it ran them.
     */
    public static void updateTreeRecursive(UiNode nodeCoordinator) {
        if (nodeCoordinator.positionedCallbackCount <= 0) return;
        if (nodeCoordinator.layoutDelegate.state == LayoutPhase.Idle && !nodeCoordinator.needsRemeasure() && !nodeCoordinator.needsRelayout() && !nodeCoordinator.isDeactivated && nodeCoordinator.isPlaced()) {
            // Bit 256 of the head's aggregateMask gates the walk. The chain is walked from the
            // head, and the walk stops at the first node whose aggregateMask lacks that bit.
            boolean shouldDouble = (((Node) nodeCoordinator.nodes.head).aggregateMask & 256) != 0;

            if (shouldDouble) {
                for (Node current = (Node) nodeCoordinator.nodes.head; current != null; current = current.next) {
                    boolean hasDoubleTapFlag = (current.kindMask & 256) != 0;

                    if (hasDoubleTapFlag) {
                        Node currentNode = current;
                        GrowableArray pending = null;

                        // Visits every node with bit 256 reachable through delegation.
                        // PlacementNodes receive onPlaced. With exactly one matching delegate the
                        // walk moves straight into it; with several, they are pushed onto pending
                        // and popped one at a time.
                        while (currentNode != null) {
                            if (currentNode instanceof PlacementNode) {
                                PlacementNode doubleTapPass = (PlacementNode) currentNode;
                                int paramPass = 256;
                                doubleTapPass.onPlaced(NodeOps.requireCoordinator(doubleTapPass, paramPass));
                            } else if ((currentNode.kindMask & 256) != 0 && (currentNode instanceof DelegatingNode)) {
                                Node child = ((DelegatingNode) currentNode).firstDelegate;
                                int childrenCount = 0;

                                while (child != null) {
                                    if ((child.kindMask & 256) != 0) {
                                        childrenCount++;

                                        if (childrenCount == 1) {
                                            currentNode = child;
                                        } else {
                                            if (pending == null) {
                                                pending = new GrowableArray(new Node[16]);
                                            }

                                            if (currentNode != null) {
                                                pending.add(currentNode);
                                                currentNode = null;
                                            }

                                            pending.add(child);
                                        }
                                    }

                                    child = child.next;
                                }

                                if (childrenCount == 1) {
                                    continue;
                                }
                            }

                            currentNode = NodeOps.pop(pending);
                        }
                    }

                    boolean shouldContinue = (current.aggregateMask & 256) != 0;

                    if (!shouldContinue) {
                        break;
                    }
                }
            }
        }

        // The flag is cleared before the children are visited, whether or not the callbacks ran.
        nodeCoordinator.needsOnPositionedDispatch = false;
        GrowableArray childrenList = nodeCoordinator.children();
        int index = 0;
        Object[] items = childrenList.items;
        int size = childrenList.size;

        while (index < size) {
            Object child = items[index];
            ++index;
            UiNode childNode = (UiNode) child;
            updateTreeRecursive(childNode);
        }
    }

    public static void combine(MultiTypeHolder holder, TaggedPair pair) {
        // Fills the kind 23 state from the pair through four FieldMath.multiply calls. Each call
        // passes one of the holder's arrays first, followed by two arrays taken from pair.
        PayloadHolder other = (PayloadHolder) pair.primary;
        PayloadHolder own = (PayloadHolder) holder.target;

        long[] x = (long[]) own.primary;
        long[] y1 = (long[]) other.primary;
        long[] scale = (long[]) pair.secondary;
        FieldMath.multiply(x, y1, scale);

        long[] x2 = (long[]) own.secondary;
        long[] y3 = (long[]) other.secondary;
        long[] y4 = (long[]) other.tertiary;
        FieldMath.multiply(x2, y3, y4);

        long[] x3 = (long[]) own.tertiary;
        FieldMath.multiply(x3, y4, scale);

        long[] out = (long[]) holder.data;
        FieldMath.multiply(out, y1, y3);
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast is erased at runtime, so the original throwable propagates unchanged.
        // The declared return type lets callers write throw sneakyThrow(e) so the compiler sees
        // the path end there.
        throw (T) thrown;
    }
}

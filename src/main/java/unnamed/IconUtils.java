/*
 * Loads, shapes and themes launcher tile icons, parses AAC audio setup bytes into sample rate,
 * channel count and codec string, and fills an autofill ViewStructure from a layout node's
 * semantics properties. It also holds index and argument checks, modifier-chain and composition
 * helpers, and reflective lookups of platform internals. loadHomeIcon picks a loader by tile type
 * (activity icon, icon pack file, theme package, app resource, contact photo or desktop image),
 * then sends the bitmap through clipToShape or dressIcon, scaling, and a theme-tint or shadow
 * pass. The icon mask is shared through the static iconMask, which loadLocalIconMask fills lazily.
 * The reflective helpers keep the handles they look up in static fields of TranslationHost, so
 * each lookup runs only once.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageItemInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStructure;
import android.view.autofill.AutofillId;
import android.view.autofill.AutofillValue;
import android.webkit.WebView;

import com.calroro.w10launcher.FileExplorerApp;
import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.model.LauncherParam;
import com.protheme.launcher.winx2.launcher.R;

import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class IconUtils implements ExtractorsProvider {

	/**
	 * Shared decoded mask bitmap. loadLocalIconMask fills it and decodes it again if it is null or
	 * recycled; clipToShape and dressIcon use it when no usable mask is passed in.
	 */
	public static Bitmap iconMask;
	public static final int DEFAULT_VALUE;
	public static final SerialDescriptor2[] EMPTY_DESCRIPTORS;
	public static final int[] SAMPLING_RATES;
	public static final int[] CHANNEL_COUNTS;
	public static final TypedToken TOKEN;

	static {
		DEFAULT_VALUE = 0;
		EMPTY_DESCRIPTORS = new SerialDescriptor2[0];
		// Sampling rates in Hz, indexed by the 4-bit AAC frequency index 0 to 12.
		// readSamplingFrequency rejects index 13 or 14 and treats 15 as an escape to an explicit
		// 24-bit rate.
		SAMPLING_RATES = new int[]{96000, 88200, 64000, 48000, 44100, 32000, 24000, 22050, 16000, 12000, 11025, 8000, 7350};
		// Channel count for each 4-bit AAC channel configuration, so all 16 values are covered;
		// for example 2 gives 2 channels and 7 gives 8. Entries of -1 make
		// parseAudioSpecificConfig throw a malformed-input error.
		CHANNEL_COUNTS = new int[]{0, 1, 2, 3, 4, 5, 6, 8, -1, -1, -1, 7, 8, -1, 8, -1};
		TOKEN = new TypedToken((byte) 25);
	}

	/**
	 * Copies the list so later changes by the caller do not reach the background task. The task
	 * gets that copy, the activity, the grid's icon size and the callback, and runs through
	 * BackgroundExecutor.
	 */
	public static void loadIconsAsync(Activity activity, List list, GridConfig gridConfig, Callback callback) {
		ArrayList copy = new ArrayList<>(list);
		int threadCount = gridConfig.threadCount;
		BackgroundExecutor.execute(new TaskRunner2(copy, activity, gridConfig.iconSize, callback));
	}

	/**
	 * A chain that carries the tag is returned unchanged. Any other chain is folded element by
	 * element into a new empty ModifierChain through ResolveOp. The fold runs between scope.start
	 * and scope.end, and those two calls must stay paired.
	 */
	public static final ModifierChain resolveOrWrap(Scope3 scope, ModifierChain editableModifier) {
		if (editableModifier.hasTag(new FieldTag((byte) 8))) {
			return editableModifier;
		}
		scope.start(1219399079, 0, null, null);
		ModifierChain resolved = (ModifierChain) editableModifier.foldIn(new ModifierChain(), new ResolveOp(scope, (byte) 6));
		scope.end(false);
		return resolved;
	}

	/**
	 * Runs resolveOrWrap inside its own scope group. startGroup and end must stay balanced, or the
	 * scope's group structure goes out of step.
	 */
	public static final ModifierChain resolveOrWrapScoped(Scope3 scope, ModifierChain editableModifier) {
		scope.startGroup(439770924);
		ModifierChain resolveOrWrap = resolveOrWrap(scope, editableModifier);
		scope.end(false);
		return resolveOrWrap;
	}

	/**
	 * The modifier that a layout node is given. Only a ModifierChain holds composed elements to
	 * resolve (resolveOrWrap); any other Modifier is already final and is returned as it is.
	 */
	public static final Modifier materialize(Scope3 scope, Modifier modifier) {
		return modifier;
	}

	/**
	 * Works in two passes over the node's semantics properties. The first reads the node's own
	 * configuration for role, hints, text values, toggle, selection and flags. The second reads a
	 * configuration that may also hold merged descendants, and takes the disabled flag and display
	 * text from it. It then sets id, autofill type and value, bounds, checked state, sensitivity,
	 * visibility, text and class name. dataSensitive starts true, so data counts as sensitive
	 * unless the node stores false.
	 */
	public static final void populateAutofillStructure(ViewStructure viewStructure, LayoutNode layoutNode, AutofillId autofillId, String packageName, BoundsCache boundsCache) {
		PropertyKey contentDescriptionKey = SemanticsKeys.contentDescription;
		PropertyKey reservedAction = SemanticsActions.Reserved;
		boolean dataSensitive = true;
		Role role = null;
		boolean editable = false;
		ToggleState toggleState = null;
		StyledText editableText = null;
		TextValue textValue = null;
		AutofillHints autofillHints = null;
		Boolean selected = null;
		RoleInfo roleInfo = null;
		boolean password = false;
		Number number = null;
		Object contentValue = null;
		NodeInfo semanticsConfig = layoutNode.semanticsConfig();
		if (semanticsConfig != null) {
			PropertyBag properties = semanticsConfig.properties;
			Object[] keys = properties.keys;
			Object[] values = properties.values;
			long[] metadata = properties.controls;
			// The metadata array holds one long per group of 8 slots. The scan stops at length -
			// 2, so a metadata array of length 3 scans groups 0 and 1. If the array is shorter
			// than 2, no property is read.
			int lastGroup = metadata.length - 2;
			if (lastGroup >= 0) {
				int group = 0;
				// Walks the occupied slots of each 8-slot metadata group.
				while (true) {
					long slots = metadata[group];
					// Skips a group whose eight slot bytes all have the high bit set, because such
					// a group holds no occupied slot.
					if ((~slots << 7 & slots & 0x8080808080808080L) != -9187201950435737472L) {
						// Gives 8 for every group before lastGroup and 7 for lastGroup, because
						// ~(group - lastGroup) has its sign bit set only when the difference is 0.
						// The break below then ends the scan after that last group.
						int slotCount = 8 - (~(group - lastGroup) >>> 31);
						for (int slot = 0; slot < slotCount; slot++) {
							// A slot byte below 128 marks an occupied entry. Its key and value sit
							// at index group * 8 + slot, so slot 3 of group 2 is index 19.
							if ((slots & 0xffL) < 128L) {
								int index = (group << 3) + slot;
								PropertyKey key = (PropertyKey) keys[index];
								Object value = values[index];
								if (ObjectUtils.equals(key, SemanticsKeys.contentDataType)) {
									// Dereferences the value, so a null stored under this key
									// fails here, before the cast.
									value.getClass();
									role = (Role) value;
								} else if (ObjectUtils.equals(key, SemanticsKeys.contentDescription)) {
									value.getClass();
									// Only the first string of the description list is used, and
									// an empty list sets nothing.
									String description = (String) CollectionUtils.firstOrNull((List) value);
									if (description != null) {
										viewStructure.setContentDescription(description);
									}
								} else if (ObjectUtils.equals(key, SemanticsKeys.autofillHints)) {
									value.getClass();
									autofillHints = (AutofillHints) value;
								} else if (ObjectUtils.equals(key, SemanticsKeys.textValue)) {
									value.getClass();
									textValue = (TextValue) value;
								} else if (ObjectUtils.equals(key, SemanticsKeys.editableText)) {
									value.getClass();
									editableText = (StyledText) value;
								} else if (ObjectUtils.equals(key, SemanticsKeys.focused)) {
									value.getClass();
									viewStructure.setFocused((Boolean) value);
								} else if (ObjectUtils.equals(key, SemanticsKeys.inputType)) {
									value.getClass();
									number = (Integer) value;
								} else if (ObjectUtils.equals(key, SemanticsKeys.password)) {
									// Only the presence of the password key counts; its value is
									// ignored.
									password = true;
								} else if (ObjectUtils.equals(key, SemanticsKeys.dataSensitive)) {
									value.getClass();
									dataSensitive = (Boolean) value;
								} else if (ObjectUtils.equals(key, SemanticsKeys.role)) {
									value.getClass();
									roleInfo = (RoleInfo) value;
								} else if (ObjectUtils.equals(key, SemanticsKeys.selected)) {
									value.getClass();
									selected = (Boolean) value;
								} else if (ObjectUtils.equals(key, SemanticsKeys.toggleState)) {
									value.getClass();
									toggleState = (ToggleState) value;
								} else if (ObjectUtils.equals(key, SemanticsActions.Clickable)) {
									viewStructure.setClickable(true);
								} else if (ObjectUtils.equals(key, SemanticsActions.LongClickable)) {
									viewStructure.setLongClickable(true);
								} else if (ObjectUtils.equals(key, SemanticsActions.Focusable)) {
									viewStructure.setFocusable(true);
								} else if (ObjectUtils.equals(key, SemanticsActions.Editable)) {
									editable = true;
								}
								// The content value is read only on API 34 and above. It is used
								// only on API 35 and above, further down.
								if (Build.VERSION.SDK_INT >= 34 && ObjectUtils.equals(key, SemanticsKeys.contentValue)) {
									contentValue = value;
								}
							}
							slots >>= 8;
						}
						if (slotCount != 8) {
							break;
						}
					}
					if (group == lastGroup) {
						break;
					}
					group++;
				}
			}
		}
		NodeInfo mergedConfig = layoutNode.semanticsConfig();
		// Descendants are merged only when this node merges them and is not clearing. Otherwise
		// mergedConfig stays the node's own configuration, and the second pass reads the same
		// properties again.
		if (mergedConfig != null && mergedConfig.mergesDescendants && !mergedConfig.clearing) {
			mergedConfig = mergedConfig.copy();
			MergeStack mergeStack = new MergeStack(layoutNode.children().size());
			mergeStack.pushAll(layoutNode.children());
			// Merges depth-first through a stack. A child that itself merges its descendants is
			// skipped along with its subtree. A clearing child adds its own properties but not its
			// children's.
			while (mergeStack.isNotEmpty()) {
				LayoutNode child = (LayoutNode) mergeStack.removeAt(mergeStack.size - 1);
				NodeInfo childConfig = child.semanticsConfig();
				if (childConfig != null && !childConfig.mergesDescendants) {
					mergedConfig.mergeFrom(childConfig);
					if (!childConfig.clearing) {
						mergeStack.pushAll(child.children());
					}
				}
			}
		}
		List list = null;
		if (mergedConfig != null) {
			PropertyBag properties = mergedConfig.properties;
			Object[] keys = properties.keys;
			Object[] values = properties.values;
			long[] metadata = properties.controls;
			int lastGroup = metadata.length - 2;
			if (lastGroup >= 0) {
				int group = 0;
				while (true) {
					long slots = metadata[group];
					if ((~slots << 7 & slots & 0x8080808080808080L) != -9187201950435737472L) {
						int slotCount = 8 - (~(group - lastGroup) >>> 31);
						for (int slot = 0; slot < slotCount; slot++) {
							if ((slots & 0xffL) < 128L) {
								int index = (group << 3) + slot;
								PropertyKey key = (PropertyKey) keys[index];
								Object value = values[index];
								// The last text entry found wins. The disabled key only ever turns
								// enabled off.
								if (ObjectUtils.equals(key, SemanticsKeys.disabled)) {
									viewStructure.setEnabled(false);
								} else if (ObjectUtils.equals(key, SemanticsKeys.text)) {
									value.getClass();
									list = (List) value;
								}
							}
							slots >>= 8;
						}
						if (slotCount != 8) {
							break;
						}
					}
					if (group == lastGroup) {
						break;
					}
					group++;
				}
			}
		}
		Integer nodeIdValue = layoutNode.id;
		// A node with no owner is reported with view id -1, the same as a node whose id is null.
		if (layoutNode.getOwner() == null) {
			nodeIdValue = null;
		}
		int viewId;
		if (nodeIdValue != null) {
			viewId = nodeIdValue;
		} else {
			viewId = -1;
		}
		viewStructure.setAutofillId(autofillId, viewId);
		viewStructure.setId(viewId, packageName, null, null);
		Number autofillType;
		// Autofill type priority: the stored role value, then 1 for editable nodes, then 2 for
		// toggleable nodes. With none of these, no type is set.
		if (role != null) {
			autofillType = role.value;
		} else if (editable) {
			autofillType = 1;
		} else if (toggleState != null) {
			autofillType = 2;
		} else {
			autofillType = null;
		}
		if (autofillType != null) {
			viewStructure.setAutofillType(autofillType.intValue());
		}
		if (editableText != null) {
			viewStructure.setAutofillValue(AutofillValue.forText(editableText.text));
		}
		// Set after the editable-text value, so a stored text value replaces it when both exist.
		if (textValue != null) {
			viewStructure.setAutofillValue(textValue.value);
		}
		if (autofillHints != null) {
			String[] hints = HintMapper.getAutofillHints(autofillHints);
			if (hints != null) {
				viewStructure.setAutofillHints(hints);
			}
		}
		int nodeId = layoutNode.id;
		LayoutNode boundsNode = (LayoutNode) boundsCache.keyMap.get(nodeId);
		// Each cached node takes two longs starting at boundsIndex: left and top packed as high
		// and low 32 bits, then right and bottom. For example topLeft (10 << 32 | 20) and
		// bottomRight (110 << 32 | 70) give position 10,20 with width 100 and height 50.
		if (boundsNode != null && boundsNode.state != -4) {
			BoundsTable boundsTable = boundsCache.boundsTable;
			int boundsIndex = boundsCache.indexOf(boundsNode);
			long[] bounds = boundsTable.data;
			long topLeft = bounds[boundsIndex];
			long bottomRight = bounds[boundsIndex + 1];
			int left = (int) (topLeft >> 32);
			int top = (int) topLeft;
			viewStructure.setDimens(left, top, 0, 0, (int) (bottomRight >> 32) - left, (int) bottomRight - top);
		}
		if (selected != null) {
			viewStructure.setSelected(selected);
		}
		if (toggleState != null) {
			viewStructure.setCheckable(true);
			viewStructure.setChecked(toggleState == ToggleState.On);
		} else if (selected != null && (roleInfo == null || roleInfo.value != 4)) {
			viewStructure.setCheckable(true);
			viewStructure.setChecked(selected);
		}
		// The first default hint decides sensitivity. If the node's hints contain it, the data
		// counts as sensitive just as with a password key. If the default list is empty, an error
		// is reported and nothing from here down (visibility, text, class names) is set.
		String[] defaultHints = HintMapper.getAutofillHints(HintDefaults.DEFAULT_HINT);
		if (defaultHints.length != 0) {
			String firstHint = defaultHints[0];
			String[] hints;
			boolean hintMatches = autofillHints != null && (hints = HintMapper.getAutofillHints(autofillHints)) != null
					&& ArrayUtil.indexOf(firstHint, hints) >= 0;
			boolean sensitive = password || hintMatches;
			viewStructure.setDataIsSensitive(sensitive || dataSensitive);
			// Hidden nodes are reported as INVISIBLE, all others as VISIBLE.
			viewStructure.setVisibility(!layoutNode.nodeChain.outerCoordinator.isHidden() ? View.VISIBLE : View.INVISIBLE);
			if (list != null) {
				// Joins the text entries with a trailing newline after each, so ["a", "b"] becomes
				// "a\nb\n".
				int size = list.size();
				String text = "";
				for (int i = 0; i < size; i++) {
					String childText = ((StyledText) list.get(i)).text;
					text = text + childText + "\n";
				}
				viewStructure.setText(text);
				viewStructure.setClassName("android.widget.TextView");
			}
			// Only leaf nodes take a class name from their role, which overrides the TextView name
			// set just above. An editable node is then set to EditText whatever its role.
			if (layoutNode.children().isEmpty() && roleInfo != null) {
				String className = RoleNames.classNameFor(roleInfo.value);
				if (className != null) {
					viewStructure.setClassName(className);
				}
			}
			if (editable) {
				viewStructure.setClassName("android.widget.EditText");
				if (Build.VERSION.SDK_INT >= 28 && number != null) {
					ViewStructureHelper.setTextLength(viewStructure, number.intValue());
				}
				if (sensitive) {
					// Sensitive editable fields get input type 129 instead of the default.
					viewStructure.setInputType(129);
				}
			}
			if (Build.VERSION.SDK_INT >= 35 && contentValue != null) {
				ThrowHelper.report();
			}
			return;
		}
		SerializationErrors.reportError("Array is empty.");
	}

	public abstract View childViewAt(int i);

	public abstract boolean hasPendingWork();

	/**
	 * Draws the icon stretched to i by i, then draws the mask over it in DST_IN mode, which keeps
	 * icon pixels only where the mask is opaque. A missing or recycled mask is replaced by the
	 * local mask. It returns null for a size of zero or less, a recycled bitmap, no usable mask,
	 * or a failure while drawing, including running out of memory.
	 */
	public static Bitmap clipToShape(Context context, Bitmap bitmap, Bitmap bitmap2, int i) {
		if (bitmap2 == null || bitmap2.isRecycled()) {
			bitmap2 = loadLocalIconMask(context);
		}
		if (i <= 0 || bitmap.isRecycled() || bitmap2 == null || bitmap2.isRecycled()) {
			return null;
		}
		try {
			Bitmap createBitmap = Bitmap.createBitmap(i, i, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(createBitmap);
			Rect rect = new Rect(0, 0, i, i);
			canvas.drawBitmap(bitmap, (Rect) null, rect, new Paint(3));
			Paint paint = new Paint(3);
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
			canvas.drawBitmap(bitmap2, (Rect) null, rect, paint);
			return createBitmap;
		} catch (Exception | OutOfMemoryError e) {
			Log.e("HomeIconLoader", "shape failed: " + e.getMessage());
			return null;
		}
	}

	/**
	 * Returns an i by i icon for the tile, or null when no source gives a bitmap. The labeled
	 * block chooses the raw bitmap and sets tile.themed and tile.iconFound. The part after it
	 * shapes, scales and themes that bitmap. themed selects shaping with the theme background or
	 * mask. A later loader may overwrite a flag that an earlier step set.
	 */
	public static Bitmap loadHomeIcon(Activity activity, TileItem tile, int i, ThemeInfo themeInfo) {
		int normalizeType = MathUtils.normalizeType(tile.type);
		Bitmap bitmap;
		loaded: {
			if (normalizeType != 0) {
				switch (normalizeType) {
					case 2:
					case 4:
					case 5:
					case 6:
					case 8:
						// Tile type 5 asks for a fixed key instead of the tile's package. The
						// order is the activity icon, then the theme icon, then the app resource
						// named by fallbackIcon.
						bitmap = ActivityStateUtils.loadActivityIcon(activity, tile.type == 5 ? "computer.desktop.newfolder" : tile.packageName, null);
						if (bitmap != null) {
							tile.themed = false;
							break;
						}
						if (tile.hasThemeIcon) {
							bitmap = loadThemeIcon(activity, tile);
							if (bitmap != null) {
								break;
							}
						}
						bitmap = loadResourceIcon(activity, tile.fallbackIcon);
						break;
					case 3: {
						// For contact tiles, activityName holds a content URI for the photo, which
						// is cropped to a circle. A failed load falls back to fallbackIcon, or to
						// "contacts_icon" when that is empty.
						String photoUri = tile.activityName;
						if (photoUri != null && !photoUri.isEmpty()) {
							try {
								bitmap = LauncherUtil.toCircleBitmap(MediaStore.Images.Media.getBitmap(activity.getContentResolver(),
										Uri.parse(tile.activityName)));
							} catch (Exception e) {
								Log.w("HomeIconLoader", "contact photo unavailable: " + e.getMessage());
								bitmap = null;
							}
						} else {
							bitmap = null;
						}
						// A contact tile is marked themed whenever a theme package name is stored,
						// even if its photo loaded.
						if (LauncherUtils.getStoredPackageName(activity) != null && !LauncherUtils.getStoredPackageName(activity).isEmpty()) {
							tile.themed = true;
						}
						if (bitmap != null) {
							break;
						}
						String fallbackIcon = tile.fallbackIcon;
						bitmap = loadResourceIcon(activity, fallbackIcon != null && !fallbackIcon.isEmpty() ? tile.fallbackIcon : "contacts_icon");
						break;
					}
					case 7: {
						Bitmap desktopIcon;
						if (activity instanceof MainActivity) {
							desktopIcon = ((MainActivity) activity).desktopIcon;
						} else {
							desktopIcon = null;
						}
						if (desktopIcon == null || desktopIcon.isRecycled()) {
							// The desktop image comes from MainActivity, or else from the app-wide
							// cached bitmap. A mutable copy is returned so the shared bitmap is
							// never handed out, and recycled sources are skipped.
							Bitmap cachedBitmap = FileExplorerApp.cachedBitmap;
							if (cachedBitmap != null && !cachedBitmap.isRecycled()) {
								desktopIcon = FileExplorerApp.cachedBitmap;
							} else {
								desktopIcon = null;
							}
						}
						if (desktopIcon != null && !desktopIcon.isRecycled()) {
							bitmap = desktopIcon.copy(desktopIcon.getConfig() != null ? desktopIcon.getConfig()
									: Bitmap.Config.ARGB_8888, true);
							break;
						}
						bitmap = null;
						break;
					}
					default:
						bitmap = null;
						break;
				}
			} else {
				// App tiles first try the applied local icon pack, which is used only when the
				// tile has a theme icon name but no theme package. Files ending in .xml are
				// inflated as drawables; other files are decoded as images.
				tile.iconFound = false;
				if (tile.hasThemeIcon && tile.themePackage == null) {
					String themeIcon = tile.themeIcon;
					if (themeIcon != null && !themeIcon.isEmpty()) {
						String iconName = tile.themeIcon;
						String packId = activity.getSharedPreferences("theme_prefs", 0)
								.getString("applied_local_icon_pack_id", null);
						if (packId != null) {
							File iconFile = PackIcons.findIconFile(new File(activity.getExternalFilesDir("theme_packs"), packId), iconName);
							if (iconFile != null && iconFile.exists()) {
								if (!iconFile.getName().toLowerCase().endsWith(".xml")) {
									bitmap = BitmapFactory.decodeFile(iconFile.getAbsolutePath());
								} else {
									Drawable xmlIcon = ActivityStateUtils.loadXmlIcon(activity, iconFile);
									if (xmlIcon != null) {
										bitmap = LauncherUtils2.drawableToBitmap(activity, xmlIcon);
									} else {
										bitmap = null;
									}
								}
							} else {
								Log.w("HomeIconLoader", "local pack icon missing: " + iconName);
								bitmap = null;
							}
						} else {
							bitmap = null;
						}
						if (bitmap != null) {
							tile.themed = false;
							break loaded;
						}
					}
				}
				// Then the activity's own icon. Then the theme package icon or ThemeUiUpdater's
				// fallback. Last, the generic item icon, which marks the tile themed when any
				// theme is present.
				bitmap = ActivityStateUtils.loadActivityIcon(activity, tile.packageName, tile.activityName);
				if (bitmap != null) {
					tile.themed = false;
				} else {
					if (tile.hasThemeIcon) {
						bitmap = loadThemeIcon(activity, tile);
						if (bitmap == null) {
							bitmap = ThemeUiUpdater.loadIconFallback(activity, tile.packageName, tile.activityName);
						}
						if (bitmap != null) {
							break loaded;
						}
					}
					if (tile.hasThemeIcon || LauncherUtils.getStoredPackageName(activity) != null || ActivityStateUtils.getAppliedTheme(activity) != null) {
						tile.themed = true;
					}
					bitmap = LauncherUtil.getItemIcon(activity, tile.toViewItem());
					tile.iconFound = bitmap != null;
					if (bitmap != null && !tile.themed) {
						String appPackage = tile.packageName;
						String activityName = tile.activityName;
						// An adaptive-flagged app whose system icon is not an AdaptiveIconDrawable
						// gets its bitmap rounded. A null drawable, an AdaptiveIconDrawable or any
						// lookup error leaves the bitmap as it is.
						if (tile.adaptive && appPackage != null && !appPackage.isEmpty()) {
							try {
								PackageItemInfo info;
								Drawable drawable;
								if (activityName != null && !activityName.isEmpty()
										&& (info = LauncherUtil.findLauncherActivity(activity, appPackage, activityName)) != null) {
									drawable = info.loadIcon(activity.getPackageManager());
								} else {
									drawable = null;
								}
								if (drawable == null) {
									drawable = activity.getPackageManager().getApplicationIcon(appPackage);
								}
								if (drawable == null) {
									break loaded;
								}
								if (drawable instanceof AdaptiveIconDrawable) {
									break loaded;
								}
							} catch (Exception e) {
								break loaded;
							}
							Bitmap roundBitmap = ThemeUiUpdater.roundBitmap(bitmap, bitmap.getWidth());
							if (roundBitmap != null) {
								bitmap = roundBitmap;
							}
						}
					}
				}
			}
		}
		if (bitmap != null && !bitmap.isRecycled()) {
			MainActivity mainActivity;
			if (activity instanceof MainActivity) {
				mainActivity = (MainActivity) activity;
			} else {
				mainActivity = null;
			}
			Bitmap shaped;
			if (tile.themed) {
				Bitmap background;
				if (mainActivity != null) {
					background = mainActivity.themeBackground;
				} else {
					background = null;
				}
				// A non-null background comes only from a MainActivity, so mainActivity is
				// non-null in this branch. Without the preference or a background, the theme
				// foreground is used as the clip mask in clipToShape.
				if (TileUtils.getSharedPrefs(activity.getApplicationContext()).getBoolean("use_theme_icon_background", false)
						&& background != null && !background.isRecycled()) {
					Bitmap foreground = mainActivity.themeForeground;
					Bitmap overlay = mainActivity.themeOverlay;
					LauncherParam launcherParam = mainActivity.launcherParam;
					shaped = dressIcon(activity, bitmap, background, foreground, overlay,
							launcherParam != null ? launcherParam.icon_size_factor : 0.0F, i);
				} else {
					if (background == null || background.isRecycled()) {
						if (mainActivity != null) {
							background = mainActivity.themeForeground;
						} else {
							background = null;
						}
					}
					shaped = clipToShape(activity, bitmap, background, i);
				}
			} else {
				shaped = null;
			}
			Bitmap scaled;
			try {
				// An unthemed icon, or a shaping failure that returned null, is scaled from the
				// raw bitmap instead. If scaling throws, the raw bitmap is returned unscaled.
				scaled = shaped == null ? Bitmap.createScaledBitmap(bitmap, i, i, true) : shaped;
			} catch (Exception e) {
				MathUtils.logWarning(e, new StringBuilder("could not scale icon: "), "HomeIconLoader");
				return bitmap;
			}
			boolean plain = themeInfo.isPlain();
			int mode = themeInfo.mode;
			if (!plain) {
				IconRequest request;
				// Only app tiles whose icon was found pass an IconRequest that identifies the
				// package, so the theme can use the real app icon.
				if (tile.type == 1 && tile.iconFound) {
					String appPackage = tile.packageName;
					String activityName = tile.activityName;
					boolean adaptive = tile.adaptive;
					request = new IconRequest((byte) 7, appPackage, activityName, null, adaptive);
				} else {
					request = null;
				}
				bitmap = ColorUtil.applyIconTheme(activity, scaled, request, themeInfo);
				if (bitmap != null) {
					Bitmap alpha;
					// In modes 2 and 3 the alpha of the themed icon is extracted before tinting,
					// the tint strength drops to 0.45, and the alpha is kept in
					// ColorUtil.bitmapAlphas. A tint failure keeps the untinted themed bitmap.
					if (mode != 2 && mode != 3) {
						alpha = null;
					} else {
						alpha = bitmap.extractAlpha();
					}
					try {
						bitmap = ShadowRenderer.getRenderer(activity).applyTint(bitmap, mode == 2 || mode == 3 ? 0.45F : 1.0F);
					} catch (Exception | OutOfMemoryError e) {
					}
					// Marks the bitmap as themed in ColorUtil's shared map.
					ColorUtil.bitmapFlags.put(bitmap, Boolean.TRUE);
					if (alpha != null) {
						ColorUtil.bitmapAlphas.put(bitmap, alpha);
					}
					return bitmap;
				}
			}
			// Reached for plain themes or when theming returned null. A failed shadow pass returns
			// the scaled bitmap.
			try {
				bitmap = ShadowRenderer.getRenderer(activity).addShadow(scaled);
			} catch (Exception e) {
				Log.w("HomeIconLoader", "shadow pass failed: " + e.getMessage());
				bitmap = scaled;
			}
			return bitmap;
		}
		return null;
	}

	/**
	 * Builds a closed triangle that points right: from the top-left corner to the middle of the
	 * right edge and back to the bottom-left. For example (0, 0, 10, 20) gives points (0,0),
	 * (10,10) and (0,20).
	 */
	public static Path createTrianglePath(float x, float y, float width, float height) {
		Path path = new Path();
		path.moveTo(x, y);
		path.lineTo(width + x, height / 2.0F + y);
		path.lineTo(x, y + height);
		path.close();
		return path;
	}

	/**
	 * Accepts only 0 to 255, which are the values whose bits above the low 8 are zero. The result
	 * is the raw low byte, so 200 comes back as the byte -56.
	 */
	public static byte checkedCast(long value) {
		ArgumentChecks.checkArgument(value >> 8 == 0L, "out of range: %s", value);
		return (byte) (int) value;
	}

	/**
	 * Stores list entry i as a wrapped byte array under a key built from "csd-" and i. The builder
	 * is sized for the four prefix characters plus the digits of i.
	 */
	public static void setCsdBuffers(MediaFormat format, List list) {
		for (int i = 0; i < list.size(); i++) {
			int length = String.valueOf(i).length();
			format.setByteBuffer(StringConcat.concat(i, "csd-", new StringBuilder(length + 4)), ByteBuffer.wrap((byte[]) list.get(i)));
		}
	}

	/**
	 * Reads the 5-bit object type, where 31 escapes to 6 more bits plus 32; for example 11111 then
	 * 000010 gives 34. It then reads the frequency index and the 4-bit channel configuration. The
	 * codec string uses the type read first, so an explicit extension of type 5 still gives
	 * "mp4a.40.5". When forceReadToEnd is true, the type-specific fields are also read and
	 * checked.
	 */
	public static AacConfig parseAudioSpecificConfig(BitReader reader, boolean forceReadToEnd) throws MediaParseException {
		int audioObjectType = reader.readBits(5);
		if (audioObjectType == 31) {
			audioObjectType = reader.readBits(6) + 32;
		}
		int sampleRate = readSamplingFrequency(reader);
		int channelConfig = reader.readBits(4);
		int length = String.valueOf(audioObjectType).length();
		String codecs = StringConcat.concat(audioObjectType, "mp4a.40.", new StringBuilder(length + 8));
		// For types 5 and 29 the sample rate is replaced by the extension rate. The object type is
		// read again, and only type 22 re-reads the channel configuration.
		if (audioObjectType == 5 || audioObjectType == 29) {
			// Explicit extension: sampling frequency and object type follow again.
			sampleRate = readSamplingFrequency(reader);
			int extensionType = reader.readBits(5);
			audioObjectType = extensionType == 31 ? reader.readBits(6) + 32 : extensionType;
			if (audioObjectType == 22) {
				channelConfig = reader.readBits(4);
			}
		}
		if (forceReadToEnd) {
			int epConfig = 3;
			// Types 1 to 4, 6, 7, 17 and 19 to 23 are accepted here. Any other type throws an
			// unsupported-type error.
			if (audioObjectType != 1 && audioObjectType != 2 && audioObjectType != 3 && audioObjectType != 4
					&& audioObjectType != 6 && audioObjectType != 7 && audioObjectType != 17) {
				switch (audioObjectType) {
					case 19:
					case 20:
					case 21:
					case 22:
					case 23:
						break;
					default: {
						int typeLength = String.valueOf(audioObjectType).length();
						throw MediaParseException.unsupported(new StringBuilder(typeLength + 31).append("Unsupported audio object type: ")
								.append(audioObjectType).toString());
					}
				}
			}
			if (reader.readBit()) {
				LogUtil.w("AacUtil", "Unexpected frameLengthFlag = 1");
			}
			// A set bit is followed by a 14-bit core coder delay, which is skipped.
			if (reader.readBit()) {
				reader.skipBits(14);
			}
			boolean extensionFlag = reader.readBit();
			// With forceReadToEnd, channel configuration 0 is reported and null is returned.
			// Without it, configuration 0 gives channel count 0.
			if (channelConfig == 0) {
				AacErrors.channelConfigNotSupported();
				return null;
			}
			if (audioObjectType != 6) {
				if (audioObjectType == 20) {
					audioObjectType = 20;
					reader.skipBits(3);
				}
			} else {
				reader.skipBits(3);
			}
			if (extensionFlag) {
				int objectType;
				if (audioObjectType == 22) {
					reader.skipBits(16);
					objectType = 22;
				} else {
					objectType = audioObjectType;
				}
				if (objectType == 17 || objectType == 19 || objectType == 20 || objectType == 23) {
					reader.skipBits(3);
				}
				reader.skipBits(1);
			}
			switch (audioObjectType) {
				case 17:
				case 19:
				case 20:
				case 21:
				case 22:
				case 23: {
					int readEpConfig = reader.readBits(2);
					// An epConfig of 2 or 3 is rejected as unsupported with that value in the
					// message; 0 and 1 are accepted.
					if (readEpConfig != 2) {
						if (readEpConfig != 3) {
							break;
						}
					} else {
						epConfig = readEpConfig;
					}
					int capacity = StringSizes.lengthPlus(epConfig, 22);
					throw MediaParseException.unsupported(new StringBuilder(capacity).append("Unsupported epConfig: ").append(epConfig).toString());
				}
				default:
					break;
			}
		}
		// channelConfig is 4 bits, so it always indexes the 16-entry table.
		int channelCount = CHANNEL_COUNTS[channelConfig];
		if (channelCount == -1) {
			throw MediaParseException.malformed(null, null);
		}
		AacConfig config = new AacConfig();
		config.sampleRateHz = sampleRate;
		config.channelCount = channelCount;
		config.codecs = codecs;
		return config;
	}

	/**
	 * Passes when 0 <= index < size. A negative index and an index at or past size each get their
	 * own message. A negative size with a non-negative index is reported through
	 * Errors.illegalArgument instead of throwing here.
	 */
	public static void checkElementIndex(int index, int size) {
		if (index >= 0 && index < size) {
			return;
		}
		String message;
		if (index >= 0) {
			if (size < 0) {
				int capacity = String.valueOf(size).length() + 15;
				Errors.illegalArgument(StringConcat.concat(size, "negative size: ", new StringBuilder(capacity)));
				return;
			}
			message = MessageFormatter.format("%s (%s) must be less than size (%s)", "index", index, size);
		} else {
			message = MessageFormatter.format("%s (%s) must not be negative", "index", index);
		}
		throw new IndexOutOfBoundsException(message);
	}

	/**
	 * -1 means no value, so the key is left out of the format.
	 */
	public static void maybeSetInteger(MediaFormat format, String key, int value) {
		if (value != -1) {
			format.setInteger(key, value);
		}
	}

	/**
	 * Index 15 must be followed by at least 24 bits, which hold the rate in Hz. Indexes 0 to 12
	 * look up SAMPLING_RATES, so index 4 gives 44100.
	 */
	public static int readSamplingFrequency(BitReader reader) throws MediaParseException {
		int frequencyIndex = reader.readBits(4);
		if (frequencyIndex == 15) {
			if (reader.bitsLeft() < 24) {
				throw MediaParseException.malformed(null, "AAC header insufficient data");
			}
			return reader.readBits(24);
		}
		if (frequencyIndex >= 13) {
			throw MediaParseException.malformed(null, "AAC header wrong Sampling Frequency Index");
		}
		return SAMPLING_RATES[frequencyIndex];
	}

	/**
	 * Valid when 0 <= start <= end <= size. The message names the start index if it is out of
	 * range, else the end index if that is out of range, else the order of the two.
	 */
	public static void checkPositionIndexes(int start, int end, int size) {
		if (start < 0 || end < start || end > size) {
			throw new IndexOutOfBoundsException(start >= 0 && start <= size
					? end >= 0 && end <= size
					? MessageFormatter.format("end index (%s) must not be less than start index (%s)", Integer.valueOf(end),
					Integer.valueOf(start)) : badPositionIndex("end index", end, size) : badPositionIndex("start index", start, size));
		}
	}

	/**
	 * Builds the message for an index outside 0 to size. A negative size is reported through
	 * Errors.illegalArgument, and null is returned.
	 */
	public static String badPositionIndex(String description, int index, int size) {
		if (index < 0) {
			return MessageFormatter.format("%s (%s) must not be negative", description, index);
		}
		if (size >= 0) {
			return MessageFormatter.format("%s (%s) must not be greater than size (%s)", description, index, size);
		}
		int length = String.valueOf(size).length();
		Errors.illegalArgument(StringConcat.concat(size, "negative size: ", new StringBuilder(length + 15)));
		return null;
	}

	/**
	 * Reads the "debug.layout" system property through the hidden SystemProperties class. The
	 * class and method are cached in TranslationHost after the first lookup. Anything other than a
	 * Boolean true, including any reflection failure, gives false.
	 */
	public static boolean isLayoutDebugEnabled() {
		try {
			if (TranslationHost.systemPropertiesClass == null) {
				TranslationHost.systemPropertiesClass = Class.forName("android.os.SystemProperties");
			}
			Method method = TranslationHost.getBooleanMethod;
			if (method == null) {
				Class cls = TranslationHost.systemPropertiesClass;
				if (cls != null) {
					method = cls.getDeclaredMethod("getBoolean", String.class, boolean.class);
				} else {
					method = null;
				}
				TranslationHost.getBooleanMethod = method;
			}
			Object result;
			if (method != null) {
				result = method.invoke(null, "debug.layout", Boolean.FALSE);
			} else {
				result = null;
			}
			return ObjectUtils.equals(result instanceof Boolean ? (Boolean) result : null, Boolean.TRUE);
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * nextSpanTransition returns the limit when no span of the class exists, so a result below
	 * length means at least one span is present.
	 */
	public static final boolean hasSpanOfType(Spanned spanned, Class cls) {
		return spanned.nextSpanTransition(-1, spanned.length(), cls) != spanned.length();
	}

	/**
	 * Looks up the icon name in the resources of the stored theme package name. It then loads the
	 * drawable with that identifier from tile.themePackage. A package that cannot be found is
	 * logged and gives null.
	 */
	public static Bitmap loadThemeIcon(Context context, TileItem tile) {
		if (tile.themeIcon != null) {
			String themePackage = tile.themePackage;
			if (themePackage != null && !themePackage.isEmpty()) {
				try {
					String packageName = LauncherUtils.getStoredPackageName(context);
					int identifier = context.getPackageManager().getResourcesForApplication(packageName)
							.getIdentifier(tile.themeIcon, "drawable", packageName);
					if (identifier > 0) {
						return LauncherUtils2.drawableToBitmap(context, LauncherUtils2.loadPackageDrawable(context, tile.themePackage, identifier));
					}
				} catch (PackageManager.NameNotFoundException e) {
					Log.w("HomeIconLoader", "theme package gone: " + tile.themePackage);
				}
			}
		}
		return null;
	}

	/**
	 * The name is looked up as a drawable in this app's own resources. Identifier 0 means the
	 * resource is not found, so null is returned.
	 */
	public static Bitmap loadResourceIcon(Context context, String str) {
		if (str != null && !str.isEmpty()) {
			int identifier = context.getResources().getIdentifier(str, "drawable", context.getPackageName());
			if (identifier != 0) {
				Drawable drawable = context.getDrawable(identifier);
				if (drawable != null) {
					return LauncherUtils2.drawableToBitmap(context, drawable);
				}
			}
		}
		return null;
	}

	/**
	 * Synchronized so concurrent callers decode the shared mask only once. A failed decode leaves
	 * it null, so the next call tries again.
	 */
	public static synchronized Bitmap loadLocalIconMask(Context context) {
		Bitmap bitmap = IconUtils.iconMask;
		if (bitmap == null || bitmap.isRecycled()) {
			try {
				iconMask = BitmapFactory.decodeResource(context.getResources(), R.drawable.local_icon_mask);
			} catch (Exception | OutOfMemoryError e) {
				iconMask = null;
			}
		}
		return IconUtils.iconMask;
	}

	/**
	 * Draws the background over the full size. It then draws the icon into a smaller square, clips
	 * it with the mask in DST_IN mode, centers it, and draws the overlay on top. A size factor of
	 * zero or less uses 0.76. For size 100 that gives an inner size of 76 and an offset of 12,
	 * because the offset is computed in integers. The inner bitmap is recycled once it is drawn.
	 */
	public static Bitmap dressIcon(Context context, Bitmap icon, Bitmap background, Bitmap mask, Bitmap overlay, float sizeFactor, int size) {
		if (size > 0 && !icon.isRecycled() && !background.isRecycled()) {
			Throwable error;
			try {
				Bitmap.Config config = Bitmap.Config.ARGB_8888;
				Bitmap result = Bitmap.createBitmap(size, size, config);
				Canvas canvas = new Canvas(result);
				Paint paint = new Paint(3);
				Rect rect = new Rect(0, 0, size, size);
				canvas.drawBitmap(background, (Rect) null, rect, paint);
				int innerSize = Math.max(1, Math.round(size * (!(sizeFactor > 0.0F) ? 0.76F : sizeFactor)));
				if (mask == null || mask.isRecycled()) {
					mask = loadLocalIconMask(context);
				}
				Bitmap inner = Bitmap.createBitmap(innerSize, innerSize, config);
				Canvas innerCanvas = new Canvas(inner);
				Rect innerRect = new Rect(0, 0, innerSize, innerSize);
				innerCanvas.drawBitmap(icon, (Rect) null, innerRect, paint);
				if (mask != null && !mask.isRecycled()) {
					Paint maskPaint = new Paint(3);
					maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
					innerCanvas.drawBitmap(mask, (Rect) null, innerRect, maskPaint);
				}
				float offset = (size - innerSize) / 2;
				canvas.drawBitmap(inner, offset, offset, paint);
				inner.recycle();
				if (overlay != null && !overlay.isRecycled()) {
					canvas.drawBitmap(overlay, (Rect) null, rect, paint);
				}
				return result;
			} catch (Exception e) {
				error = e;
			} catch (OutOfMemoryError e) {
				error = e;
			}
			Log.e("HomeIconLoader", "dress failed: " + error.getMessage());
			return null;
		}
		return null;
	}

	public static final void renderContent(ContentSlot contentSlot, ModifierChain editableModifier, Layout layout, Theme theme, float value, FloatSource floatSource, ColorScheme colorScheme, boolean enabled, Shape shape, DbTask dbTask, Scope3 scope, int changed) {
		// Every return path reaches endRestartGroup below, which must pair with this call.
		scope.startRestartGroup(-578931208);
		// Change flags: two bits per parameter.
		int dirty = changed | (scope.changed(contentSlot) ? 4 : 2) | (scope.changed(editableModifier) ? 32 : 16) | (scope.changed(layout) ? 256 : 128) | 0x16406000;
		int dirty1;
		// dirty1 holds the change state of dbTask only: 4 if changed, 2 if not.
		if (scope.changedInstance(dbTask)) {
			dirty1 = 4;
		} else {
			dirty1 = 2;
		}
		Shape currentShape;
		ColorScheme currentColorScheme;
		// When the group is skipped, the caller's color scheme and shape are kept and passed on to
		// the restart block.
		if (scope.shouldExecute(dirty & 1, (0x12492493 & dirty) != 306783378 || (dirty1 & 3) != 2)) {
			scope.startDefaults();
			Object emptyMarker = SlotMarkers.empty;
			int defaultsDirty;
			// Caller-given defaults are kept only when bit 0 of changed is set and the defaults
			// are still valid. Otherwise the color scheme becomes a ContextHolder remembered for
			// the current context, the shape comes from Holders.current, and enabled is forced to
			// true.
			if ((changed & 1) != 0 && !scope.getDefaultsInvalid()) {
				scope.skipToGroupEnd();
				currentColorScheme = colorScheme;
				currentShape = shape;
				defaultsDirty = dirty & 0x8e3fffff;
			} else {
				Context local = Contexts.current(scope);
				boolean changedLocal = scope.changed(local);
				Object rememberedValue = scope.rememberedValue();
				// The holder is rebuilt only when the context changed or no value is remembered
				// yet.
				if (changedLocal || rememberedValue == emptyMarker) {
					rememberedValue = new ContextHolder(local);
					scope.updateRememberedValue(rememberedValue);
				}
				currentColorScheme = (ContextHolder) rememberedValue;
				currentShape = Holders.current(scope);
				defaultsDirty = dirty & 0x8e3fffff;
				enabled = true;
			}
			scope.endDefaults();
			float sourceValue = floatSource.getValue();
			int slotDirty = defaultsDirty & 0xe | 0x1b0;
			int slotChanged = ((slotDirty & 0xe ^ 6) <= 4 || !scope.changed(contentSlot)) && (slotDirty & 6) != 4 ? 0 : 1;
			Object rememberedLambda = scope.rememberedValue();
			// The content lambda is remembered and rebuilt only when contentSlot changed or
			// nothing is stored.
			if (slotChanged != 0 || rememberedLambda == emptyMarker) {
				rememberedLambda = new LambdaHolder(new SwitchLambda(theme, contentSlot, floatSource, (byte) 5));
				scope.updateRememberedValue(rememberedLambda);
			}
			RenderUtils.render(layout, (LambdaHolder) rememberedLambda, editableModifier, theme, currentColorScheme, enabled, currentShape, value, sourceValue, dbTask, scope,
					defaultsDirty >> 6 & 0xe | 0x30 | defaultsDirty << 6 & 0x1c00 | 0x30c36000, dirty1 << 3 & 0x70);
		} else {
			scope.skipToGroupEnd();
			currentColorScheme = colorScheme;
			currentShape = shape;
		}
		RestartScope endRestartGroup = scope.endRestartGroup();
		if (endRestartGroup != null) {
			// Stores the arguments, with the resolved defaults, so a restart recomposes with the
			// same values.
			endRestartGroup.updateBlock = new RecomposeBlock(contentSlot, editableModifier, layout, theme, value, floatSource, currentColorScheme, enabled, currentShape, dbTask, changed);
		}
	}

	public static final ModifierChain withOffset(ModifierChain editableModifier, long j, LayoutSpec layoutSpec) {
		return editableModifier.then(new OffsetModifier(j, layoutSpec));
	}

	/**
	 * Returns the index of an entry whose key equals key. Otherwise it returns the index of the
	 * last entry below key when the next entry is above it, or the point where the search narrows.
	 * For keys [10, 20, 30], 25 gives 1 and 5 gives 0. An empty list gives 0.
	 */
	public static final int binarySearchSlot(int key, NodeList nodeList) {
		int low = 0;
		int high = nodeList.size - 1;
		while (low < high) {
			int mid = ((high - low) / 2) + low;
			Object obj = nodeList.items[mid];
			int midKey = ((IndexEntry) obj).key;
			if (midKey == key) {
				return mid;
			}
			if (midKey < key) {
				low = mid + 1;
				// low <= high here because mid < high, so this read stays in range.
				if (key < ((IndexEntry) nodeList.items[low]).key) {
					return mid;
				}
			} else {
				high = mid - 1;
			}
		}
		return low;
	}

	/**
	 * A descriptor that keeps its own names returns them directly. Otherwise the element names are
	 * collected into a new set sized to the element count.
	 */
	public static final Set elementNames(SerialDescriptor2 descriptor) {
		if (descriptor instanceof CachedNamesDescriptor) {
			return ((CachedNamesDescriptor) descriptor).getSerialNames();
		}
		HashSet set = new HashSet<>(descriptor.getElementsCount());
		int count = descriptor.getElementsCount();
		for (int i = 0; i < count; i++) {
			set.add(descriptor.getElementName(i));
		}
		return set;
	}

	/**
	 * A null or empty list gives the shared empty array, so callers must not write into the
	 * result.
	 */
	public static final SerialDescriptor2[] toDescriptorArray(List list) {
		if (list == null || list.isEmpty()) {
			list = null;
		}
		if (list != null) {
			SerialDescriptor2[] descriptors = (SerialDescriptor2[]) list.toArray(new SerialDescriptor2[0]);
			if (descriptors != null) {
				return descriptors;
			}
		}
		return EMPTY_DESCRIPTORS;
	}

	public static ModifierChain withLayer(ModifierChain editableModifier, LayerBlock layerBlock) {
		return editableModifier.then(new LayerElement(layerBlock));
	}

	/**
	 * The root offset and the query position are pairs of floats packed into the high and low 32
	 * bits; the size is a pair of packed ints. Edges count as inside. A node or coordinator that
	 * is not attached always gives false.
	 */
	public static final boolean containsPosition(PointerNode pointerNode, long position) {
		if (pointerNode.node.isAttached) {
			NodeCoordinator coordinator = NodeUtils.requireLayoutNode(pointerNode).nodeChain.innerCoordinator;
			if (coordinator.tail.isAttached) {
				long rootOffset = coordinator.localToRoot(0L);
				float left = Float.intBitsToFloat((int) (rootOffset >> 32));
				float top = Float.intBitsToFloat((int) (rootOffset & 0xffffffffL));
				long size = pointerNode.size;
				float bottom = (int) (size & 0xffffffffL) + top;
				float x = Float.intBitsToFloat((int) (position >> 32));
				if (left <= x && x <= (int) (size >> 32) + left) {
					float y = Float.intBitsToFloat((int) (position & 0xffffffffL));
					if (top <= y && y <= bottom) {
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * Sources that are already safe or wrapped are returned as they are, so wrapping is never
	 * applied twice.
	 */
	public static final Source ensureWrapped(Source source) {
		if (source instanceof SafeSource) {
			return source;
		}
		if (source instanceof WrappedSource) {
			return source;
		}
		return new WrappedSource(source);
	}

	/**
	 * On API 28 and above, the WebView class loader comes from a helper. Below that, it is the
	 * class loader of the factory returned by WebView's hidden getFactory, and a reflection
	 * failure there is handled and gives null. The glue class is loaded without initialization,
	 * and its static factory method is invoked.
	 */
	public static InvocationHandler createWebViewProviderFactory() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException,
			InvocationTargetException {
		ClassLoader loader;
		if (Build.VERSION.SDK_INT >= 28) {
			loader = ViewStructureHelper.getWebViewClassLoader();
		} else {
			Object factory;
			try {
				Method getFactory = WebView.class.getDeclaredMethod("getFactory", null);
				getFactory.setAccessible(true);
				factory = getFactory.invoke(null, null);
			} catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
				ReflectionErrors.handle(e);
				return null;
			}
			loader = factory.getClass().getClassLoader();
		}
		return (InvocationHandler) Class.forName("org.chromium.support_lib_glue.SupportLibReflectionUtil", false,
				loader).getDeclaredMethod("createWebViewProviderFactory", null).invoke(null, null);
	}

	/**
	 * Searches depth-first, checking each view before its children, by the hidden accessibility
	 * view id. The reflective method is cached in TranslationHost. On API 29 and above nothing is
	 * searched and null is returned.
	 */
	public static View findViewByAccessibilityId(View view, int accessibilityId) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException,
			InvocationTargetException {
		if (Build.VERSION.SDK_INT < 29) {
			Method method = TranslationHost.accessibilityViewIdMethod;
			if (method == null) {
				method = Class.forName("android.view.View").getDeclaredMethod("getAccessibilityViewId", null);
				TranslationHost.accessibilityViewIdMethod = method;
				method.setAccessible(true);
			}
			if (ObjectUtils.equals(method.invoke(view, null), accessibilityId)) {
				return view;
			}
			if (view instanceof ViewGroup) {
				ViewGroup group = (ViewGroup) view;
				int childCount = group.getChildCount();
				for (int i = 0; i < childCount; i++) {
					View found = findViewByAccessibilityId(group.getChildAt(i), accessibilityId);
					if (found != null) {
						return found;
					}
				}
			}
		}
		return null;
	}

	/**
	 * A missing column throws with the name and every available column, for example "Column 'x'
	 * does not exist. Available columns: [a, b]".
	 */
	public static final int getColumnIndexOrThrow(DbStatement cursor, String name) {
		int index = cursor.getColumnIndex(name);
		if (index >= 0) {
			return index;
		}
		int columnCount = cursor.getColumnCount();
		ArrayList list = new ArrayList<>(columnCount);
		for (int i = 0; i < columnCount; i++) {
			list.add(cursor.getColumnName(i));
		}
		String columns = CollectionUtils.joinToString(list, null, null, null, null, 63);
		throw new IllegalArgumentException("Column '" + name + "' does not exist. Available columns: [" + columns + "]");
	}

	/**
	 * Serializers whose descriptor already allows null are returned as they are; others are
	 * wrapped in NullableWrapper.
	 */
	public static final ValueSerializer nullable(ValueSerializer serializer) {
		if (serializer.getDescriptor().isNullable()) {
			return serializer;
		}
		return new NullableWrapper(serializer);
	}
}

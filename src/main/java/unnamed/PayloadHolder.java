/*
 * Bundles three untyped slots (primary, secondary, tertiary) with a kind byte, and each method
 * gives the slots its own meaning. The roles it covers are an install-prompt dialog, an app-icon
 * pick handler, feature-flag name collection, flag storage through a database, ad-adapter status
 * logging, a provider that builds a DAO, and arithmetic on points stored as three 10-limb long
 * arrays. Each method casts the slots to the types it expects, so it works only on a holder built
 * by the matching constructor. Calling it on a holder built another way fails with a
 * ClassCastException or NullPointerException. The only state shared between calls is the slot
 * contents, such as the dialog that showInstallDialog stores in tertiary.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calroro.w10launcher.DB.AppDatabase_Impl;
import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.model.AppAdItem;
import com.calroro.w10launcher.model.AppDetail;
import com.google.android.material.button.MaterialButton;
import com.protheme.launcher.winx2.launcher.R;

import desktop.Entity.ViewItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.WeakHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The kind byte chooses what onResult does and what the byte constructor allocates; the other
 * constructors set it only as a tag.
 */
public final class PayloadHolder implements SelectionCallback, InstanceProvider, ValueCallback2, ResultCallback8 {
    /**
     * Kind 8 makes onResult send an event; every other value makes it run a visitor. Kinds 6, 7
     * and 10 also pick the container type in the byte constructor.
     */
    public byte kind;
    /**
     * Final, so the object placed here at construction stays for the holder's lifetime; only
     * secondary and tertiary can be reassigned, as showInstallDialog does with tertiary.
     */
    public final Object primary;
    public Object secondary;
    public Object tertiary;

    /**
     * Install-dialog holder: primary is the activity and secondary the advertised app; tertiary
     * stays null until showInstallDialog stores the created dialog there.
     */
    public PayloadHolder(MainActivity main_activity, AppAdItem adItem) {
        this.kind = (byte) 1;
        this.primary = main_activity;
        this.secondary = adItem;
    }

    /**
     * Icon-pick holder for onItemSelected. Here the activity goes in tertiary, not primary,
     * because primary holds the app being placed.
     */
    public PayloadHolder(MainActivity main_activity, AppDetail appDetail, ViewItemListener listener) {
        this.kind = (byte) 4;
        this.tertiary = main_activity;
        this.primary = appDetail;
        this.secondary = listener;
    }

    /**
     * Database holder used by saveFlag and loadFlags, which cast primary to BaseDatabase, so the
     * database passed in must also be a BaseDatabase.
     */
    public PayloadHolder(AppDatabase_Impl database) {
        this.kind = (byte) 0;
        this.primary = database;
        this.secondary = new EntityInserter((byte) 11);
        this.tertiary = new StatementHolder((byte) 4);
    }

    /**
     * Allocates three matching containers for kinds 6, 7 and 10. For kind 10 each slot is a
     * 10-limb long array, the point layout the arithmetic methods expect.
     */
    public PayloadHolder(byte kind) {
        this.kind = kind;
        switch (kind) {
            case (byte) 6:
                this.primary = new WeakHashMap();
                this.secondary = new WeakHashMap();
                this.tertiary = new WeakHashMap();
                return;
            case (byte) 7:
                this.primary = new ArrayList();
                this.secondary = new ArrayList();
                this.tertiary = new ArrayList();
                return;
            case (byte) 10:
                this.primary = new long[10];
                this.secondary = new long[10];
                this.tertiary = new long[10];
                return;
            // Any other kind gets only a PropertyBag in primary, leaving secondary and tertiary
            // null.
            default:
                this.primary = new PropertyBag();
                return;
        }
    }

    public PayloadHolder(Object first, Object second, Object third, byte kind) {
        this.kind = kind;
        this.primary = first;
        this.secondary = second;
        this.tertiary = third;
    }

    /**
     * Starts from three zeroed 10-limb arrays, then fills them from the pair through addPoints.
     */
    public PayloadHolder(TaggedPair taggedPair) {
        this((byte) 10);
        addPoints(this, taggedPair);
    }

    /**
     * Deep-copies a kind-10 point so later arithmetic on either holder leaves the other unchanged.
     */
    public PayloadHolder(PayloadHolder other) {
        this.kind = (byte) 10;
        long[] sourcePrimary = (long[]) other.primary;
        // The copy length is the kind value, 10. A shorter source array would be zero-padded by
        // Arrays.copyOf, and a longer one truncated.
        byte length = this.kind;
        this.primary = Arrays.copyOf(sourcePrimary, length);
        this.secondary = Arrays.copyOf((long[]) other.secondary, length);
        this.tertiary = Arrays.copyOf((long[]) other.tertiary, length);
    }

    /**
     * Writes three products into target: primary = point.primary × factor, secondary =
     * point.secondary × point.tertiary, and tertiary = point.tertiary × factor. The pair's primary
     * must be a kind-10 holder and its secondary a 10-limb array.
     */
    public static void addPoints(PayloadHolder target, TaggedPair taggedPair) {
        PayloadHolder point = (PayloadHolder) taggedPair.primary;
        long[] coordinate = (long[]) point.primary;
        long[] factor = (long[]) taggedPair.secondary;
        FieldMath.multiply((long[]) target.primary, coordinate, factor);
        // The coordinate variable is reused here for the point's second array; the factor is not
        // applied to this product.
        coordinate = (long[]) point.secondary;
        long[] pointZ = (long[]) point.tertiary;
        FieldMath.multiply((long[]) target.secondary, coordinate, pointZ);
        FieldMath.multiply((long[]) target.tertiary, pointZ, factor);
    }

    /**
     * Builds on collectFlagNames, so the result order is the secondary-list values, then the fixed
     * flags, then the non-empty tertiary-list values, then experimentFlag.
     */
    public ArrayList collectAllFlagNames() {
        ArrayList names = collectFlagNames();
        ArrayList flags = (ArrayList) this.tertiary;
        int size = flags.size();
        int i = 0;
        while (i < size) {
            Object item = flags.get(i);
            i++;
            FeatureFlag flag = (FeatureFlag) item;
            String value = (String) FeatureFlagHolder.instance.reader.read(flag);
            // Flags that read back null or empty are dropped rather than added as blanks.
            if (!TextUtils.isEmpty(value)) {
                names.add(value);
            }
        }
        // Collects into a separate list first, so whatever addIfSet adds is appended after all the
        // list-driven names.
        ArrayList keys = new ArrayList<>();
        FeatureFlags.addIfSet(keys, FeatureFlags.experimentFlag);
        names.addAll(keys);
        return names;
    }

    /**
     * Reads every FeatureFlag in the secondary list through the shared reader, keeping only
     * non-empty values, then appends whatever addIfSet yields for each fixed static flag, in the
     * order written.
     */
    public ArrayList collectFlagNames() {
        ArrayList names = new ArrayList<>();
        ArrayList flags = (ArrayList) this.secondary;
        int size = flags.size();
        int i = 0;
        while (i < size) {
            Object item = flags.get(i);
            i++;
            FeatureFlag flag = (FeatureFlag) item;
            String value = (String) FeatureFlagHolder.instance.reader.read(flag);
            if (!TextUtils.isEmpty(value)) {
                names.add(value);
            }
        }
        ArrayList keys = new ArrayList<>();
        FeatureFlags.addIfSet(keys, FeatureFlags.dynamiteExperimentFlag);
        FeatureFlags.addIfSet(keys, FeatureFlags.firstExperimentFlag);
        FeatureFlags.addIfSet(keys, FeatureFlags.secondExperimentFlag);
        FeatureFlags.addIfSet(keys, FeatureFlags.thirdExperimentFlag);
        FeatureFlags.addIfSet(keys, FeatureFlags.fourthExperimentFlag);
        FeatureFlags.addIfSet(keys, FeatureFlags.fifthExperimentFlag);
        FeatureFlags.addIfSet(keys, FeatureFlags.sixthExperimentFlag);
        FeatureFlags.addIfSet(keys, FeatureFlags.seventhExperimentFlag);
        FeatureFlags.addIfSet(keys, FeatureFlags.eighthExperimentFlag);
        FeatureFlags.addIfSet(keys, FeatureFlags.ninthExperimentFlag);
        FeatureFlags.addIfSet(keys, FeatureFlags.tenthExperimentFlag);
        FeatureFlags.addIfSet(keys, FeatureFlags.eleventhExperimentFlag);
        FeatureFlags.addIfSet(keys, FeatureFlags.twelfthExperimentFlag);
        FeatureFlags.addIfSet(keys, FeatureFlags.thirteenthExperimentFlag);
        FeatureFlags.addIfSet(keys, FeatureFlags.fourteenthExperimentFlag);
        FeatureFlags.addIfSet(keys, FeatureFlags.fifteenthExperimentFlag);
        FeatureFlags.addIfSet(keys, FeatureFlags.sixteenthExperimentFlag);
        FeatureFlags.addIfSet(keys, FeatureFlags.seventeenthExperimentFlag);
        FeatureFlags.addIfSet(keys, FeatureFlags.eighteenthExperimentFlag);
        FeatureFlags.addIfSet(keys, FeatureFlags.nineteenthExperimentFlag);
        FeatureFlags.addIfSet(keys, FeatureFlags.twentiethExperimentFlag);
        FeatureFlags.addIfSet(keys, FeatureFlags.twentyFirstExperimentFlag);
        names.addAll(keys);
        return names;
    }

    /**
     * The holder from the database constructor must be used here. The two booleans passed to
     * performBlocking are the reverse of those in loadFlags.
     */
    public void saveFlag(String str, boolean z) {
        ((BaseDatabase) this.primary).performBlocking(false, true, (SuspendFunction) new AppCheckQuery(str, z, (byte) 9));
    }

    /**
     * Runs the load task as a blocking call and casts its result to a List without checking
     * element types.
     */
    public List loadFlags() {
        return (List) ((BaseDatabase) this.primary).performBlocking(true, false, (SuspendFunction) new DbOpTask((byte) 11));
    }

    /**
     * The dialog shows the app's name, download count, rating, screenshot and icon, with an
     * install button whose listener gets this holder.
     */
    public void showInstallDialog() {
        AppAdItem appAdItem = (AppAdItem) this.secondary;
        MainActivity mainActivity = (MainActivity) this.primary;
        // Nothing is built or shown once the activity is finishing or destroyed, so tertiary keeps
        // any earlier dialog in that case.
        if (!mainActivity.isFinishing() && !mainActivity.isDestroyed()) {
            DialogBuilder dialogBuilder = new DialogBuilder(mainActivity, R.style.AlertDialogCustom);
            View dialogView = LayoutInflater.from(mainActivity).inflate(R.layout.install_app_dialog_layout, null);
            ImageView thumbnailView = (ImageView) dialogView.findViewById(R.id.launcher_thumbnail);
            ImageView iconView = (ImageView) dialogView.findViewById(R.id.launcher_icon);
            TextView nameView = (TextView) dialogView.findViewById(R.id.launcher_name);
            TextView categoryView = (TextView) dialogView.findViewById(R.id.launcher_category);
            TextView ratingView = (TextView) dialogView.findViewById(R.id.launcher_rating);
            MaterialButton installButton = (MaterialButton) dialogView.findViewById(R.id.install_button);
            nameView.setText(appAdItem.name);
            long downloadCount = appAdItem.downloadCount;
            String downloadsText;
            // Downloads are rounded down to whole millions or thousands. For example, 2,500,000
            // gives 2 with the M+ suffix, 1,500 gives 1 with K+, and 999 stays as "999 Downloads".
            if (downloadCount >= 1000000) {
                StringBuilder stringBuilder = new StringBuilder();
                downloadsText = StringConcat.toStringWith(stringBuilder, downloadCount / 1000000, "M+ Downloads");
            } else if (downloadCount >= 1000) {
                StringBuilder builder = new StringBuilder();
                downloadsText = StringConcat.toStringWith(builder, downloadCount / 1000, "K+ Downloads");
            } else {
                downloadsText = downloadCount + " Downloads";
            }
            categoryView.setText(downloadsText);
            ratingView.setText(String.valueOf(appAdItem.rating));
            iconView.setVisibility(View.VISIBLE);
            com.bumptech.glide.Glide.with(mainActivity).load(appAdItem.thumbnailUrl).into(thumbnailView);
            com.bumptech.glide.Glide.with(mainActivity).load(appAdItem.appIconUrl).into(iconView);
            installButton.setOnClickListener(new DialogClickListener(this, (byte) 0));
            dialogBuilder.params.view = dialogView;
            // The created dialog replaces whatever tertiary held, so only the latest dialog stays
            // reachable through this holder.
            this.tertiary = dialogBuilder.create();
            if (((AppAlertDialog) this.tertiary).getWindow() != null) {
                ((AppAlertDialog) this.tertiary).getWindow().setBackgroundDrawableResource(17170445);
            }
            ((AppAlertDialog) this.tertiary).show();
            if (((AppAlertDialog) this.tertiary).getWindow() != null) {
                int width;
                // When orientation reports 2, the dialog takes 60% of the screen width, otherwise
                // 85%. On a 1080-pixel-wide screen that is 648 or 918 pixels; the cast truncates
                // any fraction.
                if (mainActivity.getResources().getConfiguration().orientation == 2) {
                    width = (int) (mainActivity.getResources().getDisplayMetrics().widthPixels * 0.6d);
                } else {
                    width = (int) (mainActivity.getResources().getDisplayMetrics().widthPixels * 0.85d);
                }
                ((AppAlertDialog) this.tertiary).getWindow().setLayout(width, -2);
                ((AppAlertDialog) this.tertiary).getWindow().setGravity(17);
            }
        }
    }

    /**
     * Builds a desktop item from the stored app in the current folder and on the current pager
     * page, then hands it to the listener in secondary.
     */
    @Override
    public void onItemSelected(int i) {
        MainActivity mainActivity = (MainActivity) this.tertiary;
        AppDetail appDetail = (AppDetail) this.primary;
        // A positive index uses that entry's icon name from themeDataList (index 3 is the fourth
        // theme) and passes false in the flag before the folder. Zero or a negative index passes
        // null and true.
        ViewItem viewItem = i > 0 ?
                new ViewItem(appDetail.userId, appDetail.label, appDetail.rename, "AppIcon", appDetail.pkg, appDetail.activityInfoName, appDetail.isHidden, appDetail.isLocked, 0, true, false, mainActivity.folderManager.currentFolder, ((ThemeInfoEntity) mainActivity.themeDataList.get(i)).iconName, appDetail.isCurrentUser, mainActivity.viewPager.getCurrentItem())
                : new ViewItem(appDetail.userId, appDetail.label, appDetail.rename, "AppIcon", appDetail.pkg, appDetail.activityInfoName, appDetail.isHidden, appDetail.isLocked, 0, true, true, mainActivity.folderManager.currentFolder, null, appDetail.isCurrentUser, mainActivity.viewPager.getCurrentItem());
        ((ViewItemListener) this.secondary).onViewItem(viewItem);
    }

    @Override
    public void onResult(Object result) {
        // Kind 8 expects an EventSink result. Every other kind treats the result as a Visitor and
        // primary as an ObjectHolder whose value is the target.
        switch (this.kind) {
            case (byte) 8:
                ((EventSink) result).onEvent((EventSource) this.primary, (String) this.secondary, (String) this.tertiary);
                return;
            default:
                ((Visitor) result).visit(0, (VisitTarget) ((ObjectHolder) this.primary).value, (Argument) this.secondary, (Argument2) this.tertiary);
                return;
        }
    }

    /**
     * Builds one adapter_status event with the query id, latency and status code, adds error and
     * adapter details when they are known, and logs it once at the end.
     */
    public void logAdapterStatus(AdRequestInfo requestInfo, AdapterConfig adapterConfig, int statusCode, StatusException statusException, long latency) {
        IconLoadCallback event = ((EventFactory) this.tertiary).create();
        event.put("gqi", requestInfo.queryId);
        event.setAdapter(adapterConfig);
        event.put("action", "adapter_status");
        event.put("adapter_l", String.valueOf(latency));
        event.put("sc", Integer.toString(statusCode));
        AdapterInfo adapterInfo = null;
        // When an exception is given, its status index is always recorded as arec. The areec code
        // is added only when the primary slot's pattern finds a match in the message.
        if (statusException != null) {
            event.put("arec", Integer.toString(statusException.status.index));
            String message = statusException.getMessage();
            Pattern pattern = ((ErrorPatternHolder) this.primary).pattern;
            String errorCode = null;
            // A null pattern or null message skips matching. With a match, only the first matched
            // substring is used.
            if (!(pattern == null || message == null)) {
                Matcher matcher = pattern.matcher(message);
                if (matcher.find()) {
                    errorCode = matcher.group();
                }
            }
            if (errorCode != null) {
                event.put("areec", errorCode);
            }
        }
        AdapterRegistry registry = (AdapterRegistry) this.secondary;
        // Adapter class names are tried in order, and the first one the registry knows wins. If
        // none is found, the name and version keys are left out.
        for (String className : adapterConfig.adapterClassNames) {
            AdapterInfo found = registry.find(className);
            if (found != null) {
                adapterInfo = found;
                break;
            }
        }
        if (adapterInfo != null) {
            event.put("ancn", adapterInfo.name);
            VersionInfo version = adapterInfo.version;
            // The version and SDK version are each optional and are written only when present,
            // using their toString form.
            if (version != null) {
                event.put("adapter_v", version.toString());
            }
            version = adapterInfo.sdkVersion;
            if (version != null) {
                event.put("adapter_sv", version.toString());
            }
        }
        event.log();
    }

    /**
     * Each call builds a new AppHideDao from the three providers' current instances. The third
     * slot is a LazyInstance rather than an InstanceProvider.
     */
    @Override
    public Object get() {
        return new AppHideDao((Context) ((InstanceProvider) this.primary).get(), (BackendConfig) ((InstanceProvider) this.secondary).get(), (ClockSource) ((LazyInstance) this.tertiary).get());
    }

    /**
     * Converts the stored projective point, with the X, Y and Z limbs in primary, secondary and
     * tertiary, to affine form and serialises it. The result is the bytes of Y, with the low bit
     * of X folded into the top bit of the last byte.
     */
    public byte[] encodePoint() {
        long[] affineX = new long[10];
        long[] zInverse = new long[10];
        long[] affineY = new long[10];
        long[] z2 = new long[10];
        long[] z9 = new long[10];
        long[] z11 = new long[10];
        long[] z2_5_0 = new long[10];
        long[] z2_10_0 = new long[10];
        long[] z2_20_0 = new long[10];
        long[] z2_50_0 = new long[10];
        long[] z2_100_0 = new long[10];
        long[] t0 = new long[10];
        long[] t1 = new long[10];
        long[] z = (long[]) this.tertiary;
        // z^-1 computed as z^(p - 2) through a fixed chain of squarings and multiplications
        FieldMath.square(z2, z);
        FieldMath.square(t1, z2);
        FieldMath.square(t0, t1);
        // z9 = z^8 · z and z11 = z^9 · z^2. The later names such as z2_5_0 hold z raised to 2^5 −
        // 1, 2^10 − 1 and so on, each built by squaring the previous one repeatedly and
        // multiplying.
        FieldMath.multiply(z9, t0, z);
        FieldMath.multiply(z11, z9, z2);
        FieldMath.square(t0, z11);
        FieldMath.multiply(z2_5_0, t0, z9);
        FieldMath.square(t0, z2_5_0);
        FieldMath.square(t1, t0);
        FieldMath.square(t0, t1);
        FieldMath.square(t1, t0);
        FieldMath.square(t0, t1);
        FieldMath.multiply(z2_10_0, t0, z2_5_0);
        FieldMath.square(t0, z2_10_0);
        FieldMath.square(t1, t0);
        // The loop squares twice per pass, alternating t0 and t1 so no squaring is done in place.
        // Starting from i = 2, it adds 8 squarings to the 2 before it, for 10 in total.
        for (int i = 2; i < 10; i += 2) {
            FieldMath.square(t0, t1);
            FieldMath.square(t1, t0);
        }
        FieldMath.multiply(z2_20_0, t1, z2_10_0);
        FieldMath.square(t0, z2_20_0);
        FieldMath.square(t1, t0);
        for (int i = 2; i < 20; i += 2) {
            FieldMath.square(t0, t1);
            FieldMath.square(t1, t0);
        }
        FieldMath.multiply(t0, t1, z2_20_0);
        FieldMath.square(t1, t0);
        FieldMath.square(t0, t1);
        for (int i = 2; i < 10; i += 2) {
            FieldMath.square(t1, t0);
            FieldMath.square(t0, t1);
        }
        FieldMath.multiply(z2_50_0, t0, z2_10_0);
        FieldMath.square(t0, z2_50_0);
        FieldMath.square(t1, t0);
        for (int i = 2; i < 50; i += 2) {
            FieldMath.square(t0, t1);
            FieldMath.square(t1, t0);
        }
        FieldMath.multiply(z2_100_0, t1, z2_50_0);
        FieldMath.square(t1, z2_100_0);
        FieldMath.square(t0, t1);
        for (int i = 2; i < 100; i += 2) {
            FieldMath.square(t1, t0);
            FieldMath.square(t0, t1);
        }
        FieldMath.multiply(t1, t0, z2_100_0);
        FieldMath.square(t0, t1);
        FieldMath.square(t1, t0);
        for (int i = 2; i < 50; i += 2) {
            FieldMath.square(t0, t1);
            FieldMath.square(t1, t0);
        }
        FieldMath.multiply(t0, t1, z2_50_0);
        FieldMath.square(t1, t0);
        FieldMath.square(t0, t1);
        FieldMath.square(t1, t0);
        FieldMath.square(t0, t1);
        FieldMath.square(t1, t0);
        // The last five squarings and the multiply by z11 finish the exponent, so zInverse holds
        // the inverse of Z.
        FieldMath.multiply(zInverse, t1, z11);
        // Dividing X and Y by Z gives affine coordinates. The stored arrays themselves are left
        // unchanged.
        FieldMath.multiply(affineX, (long[]) this.primary, zInverse);
        FieldMath.multiply(affineY, (long[]) this.secondary, zInverse);
        byte[] encoded = FieldMath.toBytes(affineY);
        // Only bit 0 of X's first encoded byte is kept, moved to bit 7 and XORed into byte 31. For
        // example, an odd X turns a last byte of 0x12 into 0x92.
        encoded[31] = (byte) (((FieldMath.toBytes(affineX)[0] & 1) << 7) ^ encoded[31]);
        return encoded;
    }
}

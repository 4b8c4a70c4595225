/*
 * Runs one of many file-manager jobs on a FileListFragment, chosen by a byte code fixed at
 * construction, so a single Runnable class can be posted to views, handlers or threads. Many codes
 * simply forward to a fragment method. The larger branches rebuild the breadcrumb trail and
 * highlight the matching navigation button, hide commands until the command bar fits, scroll the
 * breadcrumb row, detect removable storage, fit grid columns to the width and start a properties
 * transfer for the selected entry. Building breadcrumbs (code 1) posts code 6 to scroll the row,
 * and storage detection (code 8) hands its results to the UI thread through runOnUiThreadSafely as
 * code 27 or 28 plus drive-label updates. All mutable state lives in the fragment; each run
 * re-reads it.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.model.FileListEntry;
import com.protheme.launcher.winx2.launcher.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class FileListTask implements Runnable {
    /**
     * Branch selector for run(); any value without its own case falls to the default branch, which
     * calls setListView(false).
     */
    public final byte taskType;
    public final FileListFragment fragment;

    public FileListTask(FileListFragment fragment, byte taskType) {
        this.taskType = taskType;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        byte flaggedTaskType = this.taskType;
        FileListFragment fragment = this.fragment;
        switch (flaggedTaskType) {
            // Codes 0 and 26 do the same thing: they clear the fragment's navigating flag.
            case 0:
                fragment.navigating = false;
                break;
            case 1:
                // Rebuild the breadcrumb trail for the current location
                if (fragment.rootView == null || fragment.breadcrumbs == null || !fragment.isAdded() || fragment.activity == null) {
                    return;
                }
                boolean atHome = fragment.isHomeVisible();
                // Each CrumbItem pairs a label with an optional Runnable; a null action leaves
                // that crumb without a click listener unless it is the last one.
                ArrayList crumbs = new ArrayList();
                if (!atHome) {
                    View ftpLayout = fragment.ftpLayout;
                    if (ftpLayout != null && ftpLayout.getVisibility() == View.VISIBLE) {
                        // The FTP view gets a single crumb with no action.
                        crumbs.add(new CrumbItem(fragment.getString(R.string.ftp), null));
                    } else if (fragment.currentDir != null) {
                        String currentPath = fragment.currentDir.getAbsolutePath();
                        String basePath = LauncherUtil.getRecycleBinDirectory().getAbsolutePath();
                        // Recycle-bin paths get one crumb for the bin, and basePath stays the bin
                        // directory, so only the segments below it are appended further down.
                        if (FileListFragment.isSameOrChildPath(currentPath, basePath)) {
                            crumbs.add(new CrumbItem(fragment.getString(R.string.recycle_bin), new CrumbAction(fragment, (byte) 2)));
                        } else {
                            crumbs.add(new CrumbItem(fragment.getString(R.string.this_pc), new CrumbAction(fragment, (byte) 3)));
                            // Candidate roots are Object[3] triples of path, label and Runnable.
                            // The internal root, /sdcard and the external storage directory share
                            // the C: label and task 3, while D: and E: are added only after code 8
                            // has set their roots.
                            ArrayList roots = new ArrayList();
                            String driveCLabel = fragment.getString(R.string.local_disk_c);
                            FileListTask openDriveC = new FileListTask(fragment, (byte) 3);
                            Object[] internalRoot = new Object[3];
                            internalRoot[0] = fragment.getStore().getRootDirectory().getAbsolutePath();
                            internalRoot[1] = driveCLabel;
                            internalRoot[2] = openDriveC;
                            roots.add(internalRoot);
                            roots.add(new Object[]{"/sdcard", driveCLabel, openDriveC});
                            roots.add(new Object[]{Environment.getExternalStorageDirectory().getAbsolutePath(), driveCLabel, openDriveC});
                            File sdRoot = fragment.sdDriveRoot;
                            if (sdRoot != null) {
                                roots.add(new Object[]{sdRoot.getAbsolutePath(), fragment.driveDText.getText().toString(), new FileListTask(fragment, (byte) 4)});
                            }
                            File usbRoot = fragment.usbDriveRoot;
                            if (usbRoot != null) {
                                roots.add(new Object[]{usbRoot.getAbsolutePath(), fragment.driveEText.getText().toString(), new FileListTask(fragment, (byte) 5)});
                            }
                            int size = roots.size();
                            Object[] bestRoot = null;
                            String rootPath = "";
                            // Pick the longest known root that contains the current path
                            for (int i = 0; i < size; i++) {
                                Object[] candidate = (Object[]) roots.get(i);
                                String candidatePath = (String) candidate[0];
                                // The longest containing root wins, so a nested root beats its
                                // parent: with matching candidates of 7 and 19 characters, the
                                // 19-character one is kept. The strict greater-than keeps the
                                // earlier entry when two lengths are equal.
                                if (FileListFragment.isSameOrChildPath(currentPath, candidatePath) && (bestRoot == null || candidatePath.length() > ((String) bestRoot[0]).length())) {
                                    bestRoot = candidate;
                                }
                            }
                            // If no root matches, no drive crumb is added and rootPath stays
                            // empty, so the segment loop starts at / and every part of the path
                            // becomes a crumb.
                            if (bestRoot != null) {
                                crumbs.add(new CrumbItem((String) bestRoot[1], (Runnable) bestRoot[2]));
                                rootPath = (String) bestRoot[0];
                            }
                            basePath = rootPath;
                        }
                        // Builds each crumb's directory cumulatively from the part of the path
                        // after the base: for base /storage/emulated/0 and current
                        // /storage/emulated/0/Music/Rock, crumbs Music and Rock target .../Music
                        // and .../Music/Rock. Math.min keeps substring in range, and the empty
                        // pieces that split leaves for a leading or doubled slash are skipped.
                        File segmentDir = new File(basePath.isEmpty() ? "/" : basePath);
                        for (String segment : currentPath.substring(Math.min(basePath.length(), currentPath.length())).split("/")) {
                            if (!segment.isEmpty()) {
                                segmentDir = new File(segmentDir, segment);
                                crumbs.add(new CrumbItem(segment, new RunnableDispatcher(fragment, segmentDir, (byte) 19)));
                            }
                        }
                    } else {
                        // With no directory and no FTP view, the title text becomes the only
                        // crumb.
                        crumbs.add(new CrumbItem(fragment.titleText.getText().toString(), null));
                    }
                } else {
                    // At home the single crumb reads Home or This PC, depending on thisPcMode.
                    crumbs.add(new CrumbItem(fragment.getString(!fragment.thisPcMode ? R.string.wfm_home : R.string.this_pc), null));
                }
                // The title icon is copied through its ConstantState and then mutated, so changes
                // to the address-bar copy do not reach the title icon's shared drawable state.
                Drawable drawable = fragment.titleIcon.getDrawable();
                if (drawable != null && drawable.getConstantState() != null) {
                    fragment.addressIcon.setImageDrawable(drawable.getConstantState().newDrawable(fragment.getResources()).mutate());
                }
                // Children are added in pairs, chevron then label, so chevrons sit at even indexes
                // and labels at odd ones; code 6 depends on this layout.
                fragment.breadcrumbs.removeAllViews();
                for (int i = 0; i < crumbs.size(); i++) {
                    CrumbItem crumbItem = (CrumbItem) crumbs.get(i);
                    boolean isLast = i == crumbs.size() - 1;
                    ImageView imageView = new ImageView(fragment.activity);
                    imageView.setImageResource(R.drawable.ic_wfm_chevron_right);
                    imageView.setImageTintList(ColorStateList.valueOf(fragment.activity.getColor(R.color.wfm_text_secondary)));
                    fragment.breadcrumbs.addView(imageView, new LinearLayout.LayoutParams(fragment.dpToPx(14.0f), fragment.dpToPx(14.0f)));
                    TextView textView = new TextView(fragment.activity);
                    textView.setText(crumbItem.label);
                    textView.setSingleLine(true);
                    textView.setMaxWidth(fragment.dpToPx(200.0f));
                    textView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
                    // 17 is Gravity.CENTER.
                    textView.setGravity(17);
                    textView.setTextSize(14.0f);
                    textView.setTextColor(fragment.activity.getColor(R.color.wfm_text));
                    textView.setBackgroundResource(R.drawable.bg_wfm_crumb);
                    textView.setPadding(fragment.dpToPx(6.0f), 0, fragment.dpToPx(6.0f), 0);
                    // The last crumb always gets the ClickHandler with code 0, whatever its
                    // action; earlier crumbs are clickable only when they carry an action.
                    if (isLast) {
                        textView.setOnClickListener(new ClickHandler(fragment, (byte) 0));
                    } else if (crumbItem.action != null) {
                        textView.setOnClickListener(new CrumbClick(fragment, crumbItem, (byte) 2));
                    }
                    // -2 is WRAP_CONTENT, so each label is as wide as its text up to the 200 dp
                    // cap, with a middle ellipsis beyond that.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, fragment.dpToPx(34.0f));
                    layoutParams.setMargins(fragment.dpToPx(1.0f), 0, fragment.dpToPx(1.0f), 0);
                    fragment.breadcrumbs.addView(textView, layoutParams);
                }
                // Clears end padding left by an earlier code-6 pass. Code 6 is posted, not run
                // here, so it runs later on the UI thread against the new row.
                fragment.breadcrumbs.setPadding(0, 0, 0, 0);
                fragment.breadcrumbScroll.post(new FileListTask(fragment, (byte) 6));
                FileListFragment.setEnabledAlpha(fragment.upButton, !atHome);
                // Picks the key of the navigation button to highlight, using the same precedence
                // as the crumbs above: home, then FTP, then the current directory.
                String selectedNav = "";
                if (!fragment.isHomeVisible()) {
                    View ftpView = fragment.ftpLayout;
                    if (ftpView != null && ftpView.getVisibility() == View.VISIBLE) {
                        selectedNav = "ftp";
                    } else if (fragment.currentDir != null) {
                        if (!fragment.isRecycleBinVisible()) {
                            // Paths under external storage are rewritten to the /sdcard form so
                            // they can match navDirs, some of which are built from /sdcard
                            // strings.
                            String storagePath = Environment.getExternalStorageDirectory().getAbsolutePath();
                            String displayPath = fragment.currentDir.getAbsolutePath();
                            if (FileListFragment.isSameOrChildPath(displayPath, storagePath)) {
                                displayPath = "/sdcard" + displayPath.substring(storagePath.length());
                            }
                            String[] navKeys = {"Documents", "Downloads", "Music", "Pictures", "Videos"};
                            File file = LauncherUtil.clipboardFile;
                            File[] navDirs = {new File("/sdcard/Documents"), LauncherUtil.getDownloadsDirectory(), LauncherUtil.getMusicDirectory(), LauncherUtil.getPicturesDirectory(), new File("/sdcard/" + Environment.DIRECTORY_DCIM)};
                            // navDirs are checked in order, and the first one that contains the
                            // path wins; its key has the same index in navKeys. If none match, the
                            // SD root gives drive_d, otherwise the USB root gives drive_e,
                            // otherwise drive_c.
                            int i = 0;
                            while (true) {
                                if (i >= 5) {
                                    selectedNav = (fragment.sdDriveRoot == null || !FileListFragment.isSameOrChildPath(fragment.currentDir.getAbsolutePath(), fragment.sdDriveRoot.getAbsolutePath())) ? (fragment.usbDriveRoot == null || !FileListFragment.isSameOrChildPath(fragment.currentDir.getAbsolutePath(), fragment.usbDriveRoot.getAbsolutePath())) ? "drive_c" : "drive_e" : "drive_d";
                                    break;
                                } else if (FileListFragment.isSameOrChildPath(displayPath, navDirs[i].getAbsolutePath())) {
                                    selectedNav = navKeys[i];
                                    break;
                                } else {
                                    i++;
                                }
                            }
                        } else {
                            selectedNav = "Recycle Bin";
                        }
                    }
                } else {
                    selectedNav = !fragment.thisPcMode ? "home" : "this_pc";
                }
                // Each button's activated state comes from an exact key match, so at most one is
                // activated and every other one is cleared.
                for (Map.Entry<String, TextView> entry : ((Map<String, TextView>) fragment.navButtons).entrySet()) {
                    entry.getValue().setActivated(entry.getKey().equals(selectedNav));
                }
                // Drive cards refresh only on the home view; selection bars refresh on every pass.
                if (atHome) {
                    fragment.updateDriveCards();
                }
                fragment.updateSelectionBars();
                break;
            case 2:
                // Cleared before the early return, so pendingPaths only ever holds ids hidden by
                // the latest pass.
                fragment.pendingPaths.clear();
                // Nothing is measured while the bar is hidden or not yet laid out (width 0); the
                // clear above still runs in that case.
                if (fragment.commandBar == null || fragment.commandBar.getVisibility() != View.VISIBLE || fragment.commandBar.getWidth() == 0) {
                    return;
                }
                // Hide commands one by one until the command bar fits
                int[] commandIds = {R.id.cmd_view, R.id.cmd_sort, R.id.cmd_share, R.id.cmd_rename, R.id.cmd_delete, R.id.cmd_copy, R.id.cmd_cut, R.id.cmd_paste};
                // The space the children can use is the bar width minus its left and right
                // padding.
                int availableWidth = (fragment.commandBar.getWidth() - fragment.commandBar.getPaddingLeft()) - fragment.commandBar.getPaddingRight();
                int hiddenCount = 0;
                // Each pass sums the visible children again; if they overflow, the next id in
                // commandIds is hidden and the sum repeats. Example: with 600 px available and 680
                // px used, hiding a 90 px cmd_view brings the total to 590 and the loop stops.
                while (true) {
                    int totalWidth = 0;
                    for (int i = 0; i < fragment.commandBar.getChildCount(); i++) {
                        View childAt = fragment.commandBar.getChildAt(i);
                        if (childAt.getVisibility() != View.GONE) {
                            LinearLayout.LayoutParams childParams = (LinearLayout.LayoutParams) childAt.getLayoutParams();
                            // Weighted children take leftover space, so they are left out of the
                            // sum.
                            if (!(childParams.weight > 0.0f)) {
                                int childWidth = childParams.width;
                                // A fixed width is used as given; a child that is not a TextView
                                // and has no fixed width falls back to its current laid-out width.
                                if (childWidth > 0 || !(childAt instanceof TextView)) {
                                    if (childWidth <= 0) {
                                        childWidth = childAt.getWidth();
                                    }
                                } else {
                                    // A wrap-content label is measured from its text with its
                                    // paint, plus start and end padding and each compound drawable
                                    // with its padding, instead of its current width.
                                    TextView label = (TextView) childAt;
                                    int textWidth = label.getPaddingStart() + label.getPaddingEnd() + ((int) Math.ceil(label.getPaint().measureText(label.getText().toString())));
                                    for (Drawable compound : label.getCompoundDrawablesRelative()) {
                                        if (compound != null) {
                                            textWidth += compound.getBounds().width() + label.getCompoundDrawablePadding();
                                        }
                                    }
                                    childWidth = textWidth;
                                }
                                totalWidth += childWidth + childParams.leftMargin + childParams.rightMargin;
                            }
                        }
                    }
                    // Stops when the row fits or all eight ids have been tried, since hiddenCount
                    // also advances for ids that were already gone. The cmd_div2 divider stays
                    // visible only while sort or view is still shown.
                    if (totalWidth <= availableWidth || hiddenCount >= 8) {
                        fragment.rootView.findViewById(R.id.cmd_div2).setVisibility((fragment.rootView.findViewById(R.id.cmd_sort).getVisibility() == View.VISIBLE || fragment.rootView.findViewById(R.id.cmd_view).getVisibility() == View.VISIBLE) ? View.VISIBLE : View.GONE);
                        return;
                    }
                    View command = fragment.rootView.findViewById(commandIds[hiddenCount]);
                    // Only ids that this pass actually hides are recorded in pendingPaths; an id
                    // that is already gone is skipped but still counts.
                    if (command.getVisibility() == View.VISIBLE) {
                        command.setVisibility(View.GONE);
                        fragment.pendingPaths.add(Integer.valueOf(command.getId()));
                    }
                    hiddenCount++;
                }
            case 3:
                // Codes 3 to 5 open drives C:, D: and E:; the root crumbs built by code 1 reuse
                // them as click actions.
                fragment.showCDrive();
                break;
            case 4:
                fragment.showDDrive();
                break;
            case 5:
                fragment.showEDrive();
                break;
            case 6:
                if (fragment.breadcrumbs == null || fragment.breadcrumbScroll == null) {
                    return;
                }
                // overflow is how far the crumb row extends past the width of the scroll viewport.
                int overflow = fragment.breadcrumbs.getWidth() - fragment.breadcrumbScroll.getWidth();
                if (overflow > 0) {
                    // Steps through the even indexes, the chevrons, and takes the first whose left
                    // edge is at least overflow. Padding the end by left - overflow raises the
                    // maximum scroll to exactly left. Example: overflow 120 with chevrons at 0, 90
                    // and 150 gives padding 30 and an offset of 150 for ScrollAction.
                    for (int i = 0; i < fragment.breadcrumbs.getChildCount(); i += 2) {
                        int left = fragment.breadcrumbs.getChildAt(i).getLeft();
                        if (left >= overflow) {
                            fragment.breadcrumbs.setPadding(0, 0, left - overflow, 0);
                            fragment.breadcrumbScroll.post(new ScrollAction(fragment, left, (byte) 2));
                            return;
                        }
                    }
                    // If no chevron lies far enough right, the row scrolls to its end; 66 is
                    // View.FOCUS_RIGHT.
                    fragment.breadcrumbScroll.fullScroll(66);
                    return;
                }
                // If the row fits the viewport, the scroll resets to the start.
                fragment.breadcrumbScroll.scrollTo(0, 0);
                return;
            case 7:
                // The keyboard is requested only when the fragment is attached and the search
                // field actually took focus; flag 1 is SHOW_IMPLICIT.
                if (fragment.isAdded() && fragment.searchField.requestFocus()) {
                    InputMethodManager inputMethodManager = (InputMethodManager) fragment.activity.getSystemService("input_method");
                    if (inputMethodManager != null) {
                        inputMethodManager.showSoftInput(fragment.searchField, 1);
                        break;
                    }
                }
                break;
            case 8:
                // Detect a removable SD card (D:) and a USB drive (E:)
                try {
                    // Falls back to the fragment's stored activity when getContext returns null;
                    // service and string lookups go through the application context.
                    Context context = fragment.getContext();
                    if (context == null) {
                        context = fragment.activity;
                    }
                    if (context == null || !fragment.isAdded()) {
                        return;
                    }
                    Context applicationContext = context.getApplicationContext();
                    // Detection runs once: restored is set only after a StorageManager was
                    // obtained, so later runs skip it, while a null manager leaves the flag false
                    // and a later run tries again.
                    if (!fragment.restored) {
                        StorageManager storageManager = (StorageManager)
                                applicationContext.getSystemService(Context.STORAGE_SERVICE);
                        if (storageManager != null) {
                            List<StorageVolume> storageVolumes = storageManager.getStorageVolumes();
                            File[] externalFilesDirs = applicationContext.getExternalFilesDirs(null);
                            // With one volume or fewer, code 28 hides both drive labels; otherwise
                            // code 27 shows the labels for whichever roots were found.
                            if (storageVolumes != null && storageVolumes.size() > 1 && externalFilesDirs != null) {
                                for (int i = 0; i < storageVolumes.size(); i++) {
                                    StorageVolume storageVolume = storageVolumes.get(i);
                                    if (storageVolume != null && !storageVolume.isPrimary() && "mounted".equals(storageVolume.getState())) {
                                        // Index 0 of getExternalFilesDirs is primary storage, so
                                        // only the secondary entries are compared with the
                                        // volume's UUID.
                                        for (int j = 1; j < externalFilesDirs.length; j++) {
                                            String uuid = storageVolume.getUuid();
                                            if (uuid != null && externalFilesDirs[j] != null && externalFilesDirs[j].getAbsolutePath().contains(uuid)) {
                                                // Only the first match fills sdDriveRoot. When the
                                                // volume has no description, the label falls back to
                                                // the fm_sd_card string, and the label is applied on
                                                // the UI thread.
                                                if (fragment.sdDriveRoot == null) {
                                                    // The volume root is the part before /Android:
                                                    // /storage/ABCD-1234/Android/data/app/files yields
                                                    // /storage/ABCD-1234.
                                                    String[] parts = externalFilesDirs[j].getAbsolutePath().split("/Android");
                                                    if (parts.length > 0) {
                                                        fragment.sdDriveRoot = new File(parts[0]);
                                                    }
                                                    String description = storageVolume.getDescription(applicationContext);
                                                    StringBuilder sb = new StringBuilder();
                                                    if (description == null) {
                                                        description = applicationContext.getString(R.string.fm_sd_card);
                                                    }
                                                    fragment.runOnUiThreadSafely(new DriveLabelAction(fragment, sb.append(description).append(" (D:)").toString(), (byte) 0));
                                                    break;
                                                }
                                            } else if (uuid != null && fragment.usbDriveRoot == null) {
                                                // When the directory does not contain the UUID, and
                                                // no USB root is set yet, the USB root is built
                                                // under /mnt/media_rw from that UUID and labeled E:.
                                                fragment.usbDriveRoot = new File("/mnt/media_rw/" + uuid);
                                                String usbDescription = storageVolume.getDescription(applicationContext);
                                                StringBuilder usbLabel = new StringBuilder();
                                                if (usbDescription == null) {
                                                    usbDescription = applicationContext.getString(R.string.fm_usb_drive);
                                                }
                                                fragment.runOnUiThreadSafely(new DriveLabelAction(fragment, usbLabel.append(usbDescription).append(" (E:)").toString(), (byte) 1));
                                                break;
                                            }
                                        }
                                    }
                                }
                                fragment.runOnUiThreadSafely(new FileListTask(fragment, (byte) 27));
                            } else {
                                fragment.runOnUiThreadSafely(new FileListTask(fragment, (byte) 28));
                            }
                            fragment.restored = true;
                        }
                        break;
                    }
                    return;
                } catch (Throwable th) {
                    // Any failure during detection is logged, and the run ends without posting
                    // code 27 or 28.
                    ErrorLog.log("FileListFragment", th);
                    return;
                }
            case 9:
                fragment.deleteSelected();
                break;
            case 10:
                fragment.scheduleInitialFocus();
                break;
            case 11:
                fragment.cutSelected();
                break;
            case 12:
                fragment.copySelected();
                break;
            case 13:
                fragment.renameSelected();
                break;
            case 14:
                fragment.shareSelected();
                break;
            case 15:
                // Codes 15 to 17 and 24 call performAction with different numeric actions; the
                // first three pass the adapter's allSelected flag, and 24 passes false.
                fragment.performAction(0, fragment.fileAdapter.allSelected);
                break;
            case 16:
                fragment.performAction(1, fragment.fileAdapter.allSelected);
                break;
            case 17:
                fragment.performAction(3, fragment.fileAdapter.allSelected);
                break;
            case 18:
                fragment.serverButton.performClick();
                break;
            case 19:
                // The selection is first narrowed to a single entry; if the activity then has no
                // selectedEntry, a toast asks the user to pick one.
                fragment.updateSingleSelection();
                if (((MainActivity) fragment.activity).selectedEntry == null) {
                    ToastUtils.makeText(fragment.activity, R.string.fm_select_for_properties, Toast.LENGTH_LONG).show();
                } else {
                    try {
                        // A failure while dismissing the loading dialog is logged, and the flow
                        // continues.
                        fragment.loadingDialog.dismiss();
                    } catch (Exception e) {
                        ErrorLog.log("FileListFragment", e);
                    }
                    fragment.transferPending = Boolean.FALSE;
                    // The entry is copied before exitSelectionMode runs, so the transfer works on
                    // the copy whatever that call does to the selection.
                    FileListEntry copy = ((MainActivity) fragment.activity).selectedEntry.copy();
                    fragment.exitSelectionMode();
                    if (copy != null) {
                        // A plain file goes straight to a TransferTask on a new thread. A tree
                        // document is first resolved to a path; an unresolved path passes a null
                        // file with code 1. An entry with neither only dismisses the dialog.
                        if (copy.getFile() != null) {
                            File file = copy.getFile();
                            Thread thread = new Thread(new TransferTask(fragment, copy, file, (byte) 0));
                            thread.start();
                        } else if (copy.getDocumentFile() != null) {
                            Uri uri = ((TreeDocFile) copy.getDocumentFile()).uri;
                            String resolvePath = UriPaths.getPath(fragment.activity, uri);
                            File resolvedFile = resolvePath != null ? new File(resolvePath) : null;
                            Thread thread = new Thread(new TransferTask(fragment, copy, resolvedFile, (byte) 1));
                            thread.start();
                        } else {
                            LauncherUtil.dismissDialog(fragment.loadingDialog);
                        }
                    }
                }
                break;
            case 20:
                fragment.pasteClipboard();
                break;
            case 21:
                fragment.setAllSelected(true);
                break;
            case 22:
                fragment.reloadCurrent();
                break;
            case 23:
                fragment.showGotoPathDialog();
                break;
            case 24:
                fragment.performAction(6, false);
                break;
            case 25:
                // Fit the grid column counts to the available width in dp
                if (fragment.contentFrame == null || fragment.quickAccessGrid == null || !fragment.isAdded()) {
                    return;
                }
                // The frame width is converted to dp through the display density; a width of zero,
                // as before layout, skips the update.
                float widthDp = fragment.contentFrame.getWidth() / fragment.getResources().getDisplayMetrics().density;
                if (widthDp <= 0.0f) {
                    return;
                }
                // Quick-access columns are (widthDp - 24) / 104, clamped to 3..6: 400 dp gives 3,
                // 600 dp gives 5 and 800 dp gives 6. The drives grid switches to two columns from
                // 560 dp.
                FileListFragment.setGridColumns(fragment.quickAccessGrid, Math.max(3, Math.min(6, (int) ((widthDp - 24.0f) / 104.0f))));
                FileListFragment.setGridColumns(fragment.drivesGrid, widthDp >= 560.0f ? 2 : 1);
                break;
            case 26:
                fragment.navigating = false;
                break;
            case 27:
                // Applies only while the drive view is shown. Each drive label's
                // visibility follows whether its root was found.
                if (fragment.isActive()) {
                    TextView driveDView = fragment.driveDText;
                    if (driveDView != null) {
                        driveDView.setVisibility(fragment.sdDriveRoot == null ? View.GONE : View.VISIBLE);
                    }
                    TextView driveEView = fragment.driveEText;
                    if (driveEView != null) {
                        driveEView.setVisibility(fragment.usbDriveRoot != null ? View.VISIBLE : View.GONE);
                    }
                    // Unlike code 28, this path also calls scheduleRefresh after updating the
                    // drive cards.
                    fragment.updateDriveCards();
                    fragment.scheduleRefresh();
                    break;
                } else {
                    return;
                }
            case 28:
                // Result of detection finding one volume or fewer: while the fragment is active,
                // both drive labels are hidden and the drive cards update, with no refresh
                // scheduled.
                if (fragment.isActive()) {
                    TextView driveDView = fragment.driveDText;
                    if (driveDView != null) {
                        driveDView.setVisibility(View.GONE);
                    }
                    TextView driveEView = fragment.driveEText;
                    if (driveEView != null) {
                        driveEView.setVisibility(View.GONE);
                    }
                    fragment.updateDriveCards();
                    break;
                } else {
                    return;
                }
            default:
                // Any code without its own case ends up here.
                fragment.setListView(false);
                break;
        }
    }
}

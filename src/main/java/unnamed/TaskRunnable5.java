/*
 * Runs one deferred action picked by a byte kind code, against one target object whose expected
 * type depends on that kind. run() switches on kind and casts target to match. Several kinds post
 * a new TaskRunnable5 that wraps this instance under another kind, so the follow-up reads the
 * first instance back through its target: 14 posts 13, 7 posts 6, and 5 posts 4. Kinds 2, 3 and 5
 * drain MainActivity.selectionBatch one file per run and report completion once the batch is
 * empty. Any kind not listed, including 16 and 18, takes the default branch.
 */
package unnamed;

import android.graphics.Rect;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calroro.w10launcher.DB.AppDatabase_Impl;
import com.calroro.w10launcher.FileExplorerApp;
import com.calroro.w10launcher.activity.ImageViewerActivity;
import com.calroro.w10launcher.activity.LauncherSettingsActivity;
import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.activity.gesture.GestureSettings;
import com.calroro.w10launcher.model.AppDetail;
import com.calroro.w10launcher.model.FileListEntry;
import com.calroro.w10launcher.model.ImageItem;
import com.protheme.launcher.winx2.launcher.R;

import desktop.Entity.ViewItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Holds only a kind and a target, both final. The same class serves many unrelated actions, so a
 * target of the wrong type for its kind fails with a ClassCastException only when run() executes.
 */
public final class TaskRunnable5 implements Runnable
{
	public final byte kind;
	/**
	 * For kinds 4, 6 and 13 this is itself a TaskRunnable5, and the branch reads that runnable's
	 * own target.
	 */
	public final Object target;
	
	/**
	 * Takes the target first and the kind second, with no checks on either.
	 */
	public TaskRunnable5(final Object o, final byte kind) {
		this.kind = kind;
		this.target = o;
	}
	
	@Override
	public final void run() {
		// Kind 18 was a copy of androidx.lifecycle's LiveData postValue step, which reads that library's
		// private state; the library runs its own, so it is not kept here.
		// Kind 16 was a copy of androidx.recyclerview's ItemTouchHelper edge-scroll runnable, which reads
		// that library's private state; the library runs its own, so it is not kept here.
		switch (this.kind) {
			case 9: {
				((ToggleController)this.target).setActive(true);
				break;
			}
			// Unlocks an app. It clears the is_lock_app flag, refreshes the locked-app list and
			// dismisses the pending dialog when one was supplied, then updates the list.
			case 26: {
				final TaskRunnable3 task = (TaskRunnable3)this.target;
				final MainActivity activity = (MainActivity)task.context;
				final AppDetail appDetail = (AppDetail)task.primary;
				activity.updateAppFlag(appDetail, false, "is_lock_app");
				activity.updateLockedApps();
				final PendingDialog dialog = (PendingDialog)task.secondary;
				if (dialog != null) {
					dialog.dismiss();
				}
				// Any extra other than -1 patches just this entry in the adapter. A value of -1
				// calls reloadApps(false) instead, which rebuilds the whole list.
				if (task.extra != -1) {
					appDetail.isLocked = false;
					activity.appListAdapter.updateApp(appDetail);
				}
				else {
					activity.reloadApps(false);
				}
				activity.refreshViews();
				break;
			}
			// Locks an app, the reverse of kind 26. It sets the flag to true, then notifies both
			// the app list and the sectioned adapter as a whole rather than updating one row.
			case 25: {
				final AppUninstallTask task = (AppUninstallTask)this.target;
				final MainActivity activity = task.activity;
				final AppDetail appDetail = task.detail;
				activity.updateAppFlag(appDetail, true, "is_lock_app");
				activity.updateLockedApps();
				activity.appListAdapter.notifyDataSetChanged();
				activity.sectionedAdapter.notifyDataSetChanged();
				activity.refreshViews();
				break;
			}
			case 24: {
				((ItemMenuHandler)((RemoveItemAction)((MultiTaskRunnable)this.target).firstArg).handler).activity.reloadApps(true);
				break;
			}
			case 23: {
				// Shows the generic error message on the activity's root layout.
				final MainActivity activity = ((AppActionTask)this.target).activity;
				IconUtil.showMessage(activity, R.string.something_went_wrong, activity.rootLayout, 1);
				break;
			}
			// Clears the hidden flag on the detail and redraws only that row.
			case 22: {
				final AppActionTask appActionTask = (AppActionTask)this.target;
				final AppDetail detail = appActionTask.detail;
				detail.isHidden = false;
				appActionTask.activity.appListAdapter.updateApp(detail);
				break;
			}
			// Hides an app. It passes an AppUninstallTask of kind 1 to runTask, then in the same
			// step marks the detail hidden and redraws its row.
			case 21: {
				final MultiTaskRunnable multiTaskRunnable = (MultiTaskRunnable)this.target;
				final MainActivity mainActivity = (MainActivity)multiTaskRunnable.host;
				final AppDetail appDetail = (AppDetail)multiTaskRunnable.secondary;
				mainActivity.runTask(new AppUninstallTask(mainActivity, appDetail, (byte)1));
				appDetail.isHidden = true;
				mainActivity.appListAdapter.updateApp(appDetail);
				break;
			}
			// Pages the app list. When canLoadMore holds, the next slice of appList after the
			// shown items is appended, up to 30 at a time. For example, with 45 shown out of 100,
			// subList(45, 75) is added and notifyItemRangeInserted(45, 30) fires. With 90 shown,
			// min(120, 100) limits the slice to 10 items.
			case 20: {
				final MainActivity activity = (MainActivity)((ListScrollListener)this.target).activity;
				if (activity.canLoadMore()) {
					final int size = activity.appListAdapter.displayedItems.size();
					if (size < activity.appList.size()) {
						final AppsListAdapter adapter = activity.appListAdapter;
						Objects.requireNonNull(adapter);
						final List subList = activity.appList.subList(size, Math.min(size + 30, activity.appList.size()));
						final AppsListAdapter listAdapter = activity.appListAdapter;
						final ArrayList items = listAdapter.displayedItems;
						// The start index is read before addAll, so the insert notice begins at
						// the first new position.
						final int start = items.size();
						items.addAll(subList);
						listAdapter.notifyItemRangeInserted(start, subList.size());
						listAdapter.loading = false;
						activity.appListAdapter.loading = false;
						break;
					}
					// Every item is already shown; only the loading flag is reset.
					activity.appListAdapter.loading = false;
					break;
				}
				break;
			}
			// Resets stored launcher data. It runs a series of performBlocking database actions,
			// sets each locked app to unlocked, then reads shortcuts, themes and icons back only
			// after those actions have run.
			case 19: {
				((AppDatabase_Impl)FileExplorerApp.getInstance().getViewItemRepository().first).performBlocking(false, true, (SuspendFunction)new ResetAction((byte)21));
				FileExplorerApp.getDatabase().getStartMenuLifeDao().database.performBlocking(false, true, (SuspendFunction)new ClearAction((byte)2));
				FileExplorerApp.getDatabase().getThemeInfoDao().database.performBlocking(false, true, (SuspendFunction)new DbOpTask((byte)12));
				((AppDatabase_Impl)FileExplorerApp.getDatabase().getLocalThemeInfoDao().first).performBlocking(false, true, (SuspendFunction)new PurgeAction((byte)7));
				FileExplorerApp.getDatabase().getStartMenuPlayDao().database.performBlocking(false, true, (SuspendFunction)new DbActionCallback((byte)27));
				FileExplorerApp.getDatabase().getGestureDataDao().database.performBlocking(false, true, (SuspendFunction)new DbOpTask((byte)0));
				FileExplorerApp.getDatabase().getLockedAppDao().database.performBlocking(false, true, (SuspendFunction)new DbOpTask((byte)2));
				final ArrayList lockedApps = ((MainActivity)((PermissionDialogTask)this.target).activity).lockedApps;
				final int size = lockedApps.size();
				int index = 0;
				// Iterates by index using the size taken once before the loop.
				while (index < size) {
					final Object item = lockedApps.get(index);
					index++;
					final LockedAppEntity lockedAppEntity = (LockedAppEntity)item;
					// Passes false for every locked entry, with its package name and user flag.
					LauncherUtils2.setLockedState(lockedAppEntity.packageName, lockedAppEntity.isCurrentUser, false);
				}
				final List shortcuts = FileExplorerApp.getDatabase().getStartMenuLifeDao().getAll();
				final List themes = FileExplorerApp.getDatabase().getThemeInfoDao().getAll();
				final List icons = FileExplorerApp.getDatabase().getLocalThemeInfoDao().getAll();
				((MainActivity)((PermissionDialogTask)this.target).activity).runInBackground(new ViewItemRepository((byte)8, this, shortcuts, themes, icons, false));
				break;
			}
			case 17: {
				// Opens the unlock dialog with an ActivationCallback set to true and an
				// ImageScaleDelegate of kind 13.
				final LauncherSettingsActivity launcherSettingsActivity = (LauncherSettingsActivity)((DispatchCallback)this.target).target;
				UnlockDialog.show(launcherSettingsActivity, new ActivationCallback(launcherSettingsActivity, true), new ImageScaleDelegate(launcherSettingsActivity, (byte)13));
				break;
			}
			case 15: {
				final SlideshowController slideshow = (SlideshowController)this.target;
				if (slideshow.active && slideshow.pager != null) {
					// Cycles through five pages, wrapping from index 4 back to 0, and reposts
					// every 1700 ms; clearing active or pager stops the loop.
					slideshow.showPage((slideshow.currentIndex + 1) % 5, true);
					slideshow.handler.postDelayed((Runnable)this, 1700L);
					break;
				}
				break;
			}
			case 14: {
				// Collects the images next to the opened one and finds its position.
				final ImageViewerActivity imageViewerActivity = (ImageViewerActivity)this.target;
				final ArrayList images = imageViewerActivity.imageList;
				// An image_path extra takes precedence over image_uri. When neither is present,
				// kind 13 is posted to show an error, yet the kind 2 step at the end still runs
				// with position 0.
				final String imagePath = imageViewerActivity.getIntent().getStringExtra("image_path");
				int position = 0;
				if (imagePath == null) {
					final String imageUri = imageViewerActivity.getIntent().getStringExtra("image_uri");
					if (imageUri == null) {
						imageViewerActivity.runOnUiThread(new TaskRunnable5(this, (byte)13));
					}
					else {
						final Uri parse = Uri.parse(imageUri);
						// Lists the document tree named by the currentDocumentDir extra.
						final DocumentFile directory = DocumentFile.fromTreeUri(imageViewerActivity, Uri.parse(imageViewerActivity.getIntent().getStringExtra("currentDocumentDir")));
						if (directory.isDirectory()) {
							for (final DocumentFile document : directory.listFiles()) {
								final String name = document.getName();
								// Files are matched by a case-insensitive extension: jpg, jpeg,
								// png, gif, bmp or webp. A file without a name is judged by its
								// image/ MIME type instead.
								if (document.isFile()) {
									final String type = document.getType();
									final String fileName = document.getName();
									if (fileName != null) {
										final String lowerName = fileName.toLowerCase();
										if (!lowerName.endsWith(".jpg") && !lowerName.endsWith(".jpeg") && !lowerName.endsWith(".png")
												&& !lowerName.endsWith(".gif") && !lowerName.endsWith(".bmp")
												&& !lowerName.endsWith(".webp")) {
											continue;
										}
									}
									else if (!document.isFile() || type == null || !type.startsWith("image/")) {
										continue;
									}
									// Names starting with a dot, and missing names, are left out.
									if (name != null && !name.startsWith(".")) {
										// The tree URI string is stored as the path, so the match
										// below compares it with the image_uri string.
										final String string = ((TreeDocFile)document).uri.toString();
										images.add(new ImageItem(string, name));
									}
								}
							}
						}
						int match;
						// The position ends at the last index whose path matches, or stays 0 if
						// none does. For paths [a, b, a] with a as the target, k=0 sets 0 and k=2
						// sets 2, so the result is 2.
						for (int k = 0; k < images.size(); ++k, position = match) {
							match = position;
							if (((ImageItem)images.get(k)).path.equals(parse.toString())) {
								match = k;
							}
						}
					}
				}
				else {
					// Collects sibling images from the parent folder, skipping dot-prefixed names.
					// A null listing leaves the list empty and the position at 0.
					final File[] listFiles = new File(imagePath).getParentFile().listFiles();
					if (listFiles != null) {
						for (int length = listFiles.length, index = 0; index < length; ++index) {
							final File file = listFiles[index];
							if (LauncherUtil.isImageFile(file) && !file.getName().startsWith(".")) {
								images.add(new ImageItem(file.getAbsolutePath(), file.getName()));
							}
						}
					}
					int match;
					for (int k = 0; k < images.size(); ++k, position = match) {
						match = position;
						if (((ImageItem)images.get(k)).path.equals(imagePath)) {
							match = k;
						}
					}
				}
				// Passes the position to BackgroundTask kind 2 on the UI thread, with this
				// runnable as its reference.
				imageViewerActivity.runOnUiThread(new BackgroundTask(this, position, (byte)2));
				break;
			}
			case 13: {
				// The target is the kind 14 runnable, and the activity is read from that
				// runnable's own target.
				final ImageViewerActivity activity = (ImageViewerActivity)((TaskRunnable5)this.target).target;
				ToastUtils.makeText(activity, activity.getString(R.string.something_went_wrong), 1).show();
				break;
			}
			case 12: {
				// Hides the loading view and notifies the adapter only if kind 11 has already
				// built it.
				final GestureSettings gestureSettings = ((GestureLoader)this.target).activity;
				gestureSettings.hideLoading();
				final ProgressDialogHelper adapter = gestureSettings.adapter;
				if (adapter != null) {
					adapter.notifyChanged();
					break;
				}
				break;
			}
			case 11: {
				// Builds the gesture list. It first hides the loading view and the ad container;
				// when ads are not allowed, the container is also emptied of its child views.
				final GestureSettings gestureSettings = ((GestureLoader)this.target).activity;
				gestureSettings.hideLoading();
				final LinearLayout linearLayout = (LinearLayout)gestureSettings.findViewById(R.id.adContainer);
				if (!MainActivity.isAdRemoved && LauncherUtils.canShowAds(gestureSettings.activity) && !LauncherUtils.isThemePurchased(gestureSettings.activity)) {
					if (!LauncherUtils.isThemePurchased(gestureSettings.activity)) {
						linearLayout.setVisibility(View.GONE);
					}
				}
				else {
					linearLayout.setVisibility(View.GONE);
					linearLayout.removeAllViews();
				}
				// Uses a fixed-size linear list with dividers. The GestureAdapter is stored on the
				// activity so that kind 12 can notify it later.
				final RecyclerView recyclerView = (RecyclerView)gestureSettings.findViewById(R.id.rv_gestures);
				recyclerView.setHasFixedSize(true);
				recyclerView.setLayoutManager(new LinearLayoutManager(gestureSettings.activity));
				recyclerView.addItemDecoration(new ListDivider(gestureSettings.activity));
				gestureSettings.adapter = new GestureAdapter(gestureSettings.activity);
				recyclerView.setAdapter(gestureSettings.adapter);
				break;
			}
			case 10: {
				final NotificationAdapterState notificationAdapterState = (NotificationAdapterState)((DispatchTask3)this.target).first;
				// -1 is Activity.RESULT_OK; the result is set before finish() so the caller
				// receives it.
				notificationAdapterState.activity.setResult(-1);
				notificationAdapterState.activity.finish();
				break;
			}
			case 8: {
				// Refreshes only when contentView is set; otherwise the run does nothing.
				final BaseFragment baseFragment = (BaseFragment)this.target;
				if (baseFragment.contentView != null) {
					baseFragment.refresh();
					break;
				}
				break;
			}
			case 6: {
				((FolderItemHolder)((TaskRunnable5)this.target).target).listener.onFolderCleared();
				break;
			}
			// Dissolves a folder icon. It finds the entries that match its label, page, parent
			// folder and the AppFolderIcon filter. Those in Desktop become empty placeholders with
			// type AppEmpty and a blank resIdName, and all others are deleted.
			case 7: {
				final ViewItemRepository repository = FileExplorerApp.getInstance().getViewItemRepository();
				final FolderItemHolder holder = (FolderItemHolder)this.target;
				final ViewItem viewItem = holder.viewItem;
				final String label = viewItem.label;
				final String parentFolder = viewItem.parentFolder;
				final int pageNo = viewItem.pageNo;
				final List itemsByFilter = repository.getItemsByFilter(label, pageNo, parentFolder, "AppFolderIcon");
				for (int index = 0; index < itemsByFilter.size(); ++index) {
					if (((DesktopItemEntity)itemsByFilter.get(index)).parentFolder.equals("Desktop")) {
						((DesktopItemEntity)itemsByFilter.get(index)).type = "AppEmpty";
						((DesktopItemEntity)itemsByFilter.get(index)).resIdName = "";
						// A failed update is logged under ViewItemDAO and the loop moves on. The
						// delete call has no such guard, so an exception there ends this run.
						try {
							repository.updateEntity((DesktopItemEntity)itemsByFilter.get(index));
						}
						catch (Exception ex) {
							ErrorLog.log("ViewItemDAO", ex);
						}
					}
					else {
						repository.deleteItemOne((DesktopItemEntity)itemsByFilter.get(index));
					}
				}
				((AppDatabase_Impl)repository.first).performBlocking(false, true, (SuspendFunction)new ContactPhotoUpdate(label, pageNo, (byte)5));
				viewItem.type = "AppEmpty";
				viewItem.icon = null;
				// Kind 6 runs on the UI thread only when a listener is set, and it reads
				// holder.listener again at that point.
				if (holder.listener != null) {
					holder.activity.runOnUiThread(new TaskRunnable5(this, (byte)6));
				}
				break;
			}
			case 4: {
				// Runs 500 ms after kind 5 finds the batch empty, and does nothing if the fragment
				// is no longer added. Otherwise it shows the recent panel and raises the
				// moved-to-bin toast unless transferPending is set.
				final MultiRoleWrapper multiRoleWrapper = (MultiRoleWrapper)((TaskRunnable5)this.target).target;
				if (((FileListFragment)multiRoleWrapper.delegate).isAdded()) {
					final FileListFragment fileListFragment = (FileListFragment)multiRoleWrapper.delegate;
					fileListFragment.showRecentPanel();
					if (!((FileListFragment)multiRoleWrapper.delegate).transferPending) {
						ToastUtils.makeText(((FileListFragment)multiRoleWrapper.delegate).activity, R.string.fm_files_moved_to_bin, 0).show();
						break;
					}
					break;
				}
				else {
					break;
				}
			}
			case 5: {
				// Moves one selected file per run to the recycle bin. A null batch ends quietly,
				// and an empty batch starts the completion steps.
				final FileListFragment fileListFragment = (FileListFragment)((MultiRoleWrapper)this.target).delegate;
				final ArrayList pendingFiles = ((MainActivity)fileListFragment.activity).selectionBatch;
				if (pendingFiles == null) {
					break;
				}
				if (pendingFiles.isEmpty()) {
					// Shows the finish message through kind 4 after 500 ms; the desktop's Recycle
					// Bin shows full (FlashFeatureTask kind 6, off the main thread).
					new Thread(new FlashFeatureTask((byte)6, new RecycleBinTask(fileListFragment.activity), false)).start();
					fileListFragment.thisPcView.postDelayed(new TaskRunnable5(this, (byte)4), 500L);
					break;
				}
				// getSelectedFile is called before index 0 is removed from the batch.
				final File selectedFile = fileListFragment.getSelectedFile();
				((MainActivity)fileListFragment.activity).selectionBatch.remove(0);
				// A null file, or the Recycle Bin folder itself, is not moved;
				// trashCallback.onFinished() is called directly instead.
				if (selectedFile == null || selectedFile.getName().equals(".Recycle Bin") || selectedFile.getName().equals("Recycle Bin")) {
					fileListFragment.trashCallback.onFinished();
					break;
				}
				// Sets clipboard mode 1, then runs a TrashTask into recycleBinDir with
				// trashCallback as its listener.
				LauncherUtil.setClipboard(selectedFile, 1);
				new TrashTask(fileListFragment, LauncherUtil.getClipboardMode(), fileListFragment.trashCallback).execute(new File[] { fileListFragment.recycleBinDir });
				break;
			}
			case 2: {
				// Deletes one batched file per run through DeleteFilesTask. An empty batch shows
				// the recent panel and the deleted toast, with no isAdded check.
				final FileListFragment fileListFragment = ((DeleteOperationListener)this.target).target;
				final ArrayList pendingFiles = ((MainActivity)fileListFragment.activity).selectionBatch;
				if (pendingFiles == null) {
					break;
				}
				if (pendingFiles.isEmpty()) {
					fileListFragment.showRecentPanel();
					ToastUtils.makeText(fileListFragment.activity, R.string.fm_files_deleted, 1).show();
					break;
				}
				final File selectedFile = fileListFragment.getSelectedFile();
				((MainActivity)fileListFragment.activity).selectionBatch.remove(0);
				new DeleteFilesTask(fileListFragment, fileListFragment.deleteOpListener).execute(selectedFile);
				break;
			}
			case 3: {
				// Pastes one batched file per run into currentDir. An empty batch reports
				// completion only while the fragment is still added.
				final FileListFragment fileListFragment = ((PasteOperationListener)this.target).target;
				final ArrayList pendingFiles = ((MainActivity)fileListFragment.activity).selectionBatch;
				if (pendingFiles == null) {
					break;
				}
				if (pendingFiles.isEmpty()) {
					if (!fileListFragment.isAdded()) {
						break;
					}
					fileListFragment.showRecentPanel();
					// pendingPaste picks the move message; otherwise the copy message is shown.
					if (fileListFragment.pendingPaste) {
						ToastUtils.makeText(fileListFragment.activity, fileListFragment.getString(R.string.move_complete), 1).show();
						break;
					}
					ToastUtils.makeText(fileListFragment.activity, fileListFragment.getString(R.string.copy_complete), 1).show();
					break;
				}
				else {
					final File selectedFile = fileListFragment.getSelectedFile();
					((MainActivity)fileListFragment.activity).selectionBatch.remove(0);
					// Sets clipboard mode 1 when pendingPaste holds and 0 otherwise, and
					// getClipboardMode then supplies that mode to the TrashTask.
					if (fileListFragment.pendingPaste) {
						LauncherUtil.setClipboard(selectedFile, 1);
					}
					else {
						LauncherUtil.setClipboard(selectedFile, 0);
					}
					new TrashTask(fileListFragment, LauncherUtil.getClipboardMode(), fileListFragment.pasteOpListener).execute(fileListFragment.currentDir);
					break;
				}
			}
			case 1: {
				// Dismisses the loading dialog, logging and swallowing any exception so that the
				// file info dialog still opens.
				final FileEntryTask entryTask = (FileEntryTask)this.target;
				final FileListFragment fragment = entryTask.fragment;
				try {
					LauncherUtil.dismissDialog(fragment.loadingDialog);
				}
				catch (Exception ex) {
					ErrorLog.log("FileListFragment", ex);
				}
				final FileListEntry entry = entryTask.entry;
				FileInfoDialog.show(fragment.activity, entry);
				break;
			}
			case 0: {
				// Takes the same steps as kind 1 for the same target type.
				final FileEntryTask entryTask = (FileEntryTask)this.target;
				final FileListFragment fragment = entryTask.fragment;
				try {
					LauncherUtil.dismissDialog(fragment.loadingDialog);
				}
				catch (Exception ex) {
					ErrorLog.log("FileListFragment", ex);
				}
				final FileListEntry entry = entryTask.entry;
				FileInfoDialog.show(fragment.activity, entry);
				break;
			}
			case 27: {
				((ActivityActionTask)this.target).activity.runInBackground(new LockActionRunnable(this, (byte)9));
				break;
			}
			case 28: {
				((ActivityActionTask)this.target).activity.scheduleTask(new DeferredTask(this, (byte)16));
				break;
			}
			default: {
				((ActivityActionTask)this.target).activity.queueTask(new DispatchCallback(this, (byte)15));
				break;
			}
		}
	}
}

/*
 * Runs one of many unrelated launcher jobs, picked by the byte taskType fixed at construction;
 * each job casts the single payload to the type it expects and reads or mutates that object's
 * fields. Several kinds pair a storage step (deleting a desktop item, writing a gesture, running
 * recycle-bin queries) with a second kind that updates views afterwards, so the data change is
 * made before the screen reflects it. Kinds 7 and 15 reschedule this same object while their work
 * continues, and kind 0 never returns, so whichever thread runs it is taken over for good. Passing
 * a taskType with a payload of the wrong type fails with a ClassCastException.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.RemoteInput;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.session.MediaController;
import android.media.session.MediaSessionManager;
import android.media.session.PlaybackState;
import android.os.Handler;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.calroro.w10launcher.DB.AppDatabase_Impl;
import com.calroro.w10launcher.FileExplorerApp;
import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.activity.gesture.ChooseActionActivity;
import com.calroro.w10launcher.home.HomeScreenView;
import com.calroro.w10launcher.model.ActionParsable;
import com.calroro.w10launcher.model.AppDetail;
import com.calroro.w10launcher.model.Notification;
import com.calroro.w10launcher.notifications.NotificationService;
import com.google.android.material.tabs.TabLayout;
import com.protheme.launcher.winx2.launcher.R;

import desktop.Entity.ViewItem;

import java.io.File;
import java.lang.ref.ReferenceQueue;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.WeakHashMap;

/**
 * Runnable whose work is picked by taskType, with payload cast to a different type in each case.
 * Cases 28, 24, 12, 5 and 2 post a new DispatchTask2 wrapping this object to the UI thread, so the
 * follow-up cases (27, 23, 11, 4, 1) reach the original payload through
 * ((DispatchTask2)payload).payload. Any taskType without a case falls through to the compress step
 * after the switch. Kind 8 was Material's bottom-sheet settle step, which reads the sheet's private
 * drag helper; the library runs its own, so it is not kept here.
 */
public final class DispatchTask2 implements Runnable
{
	/**
	 * Job input, typed differently per kind; for follow-up kinds it is the DispatchTask2 that
	 * posted them.
	 */
	public final Object payload;
	/**
	 * Selects the switch case in run(); kinds with no case run the compress step after the switch.
	 */
	public final byte taskType;
	public DispatchTask2(Object payload, byte taskType)
	{
		this.taskType = taskType;
		this.payload = payload;
	}
	@Override
	public final void run()
	{
		// Every case ends in return, except kind 0, which loops forever, so the code after the
		// switch runs only for kinds with no case.
		switch(this.taskType)
		{
			// Reaches the SwipeTask through the posting task's payload and stops its helper once
			// the item has been removed from storage.
			case 27:
				((SwipeTask)((DispatchTask2)this.payload).payload).helper.stop();
				return;
			// Removes the swiped item from the database, then blanks the in-memory item so its
			// slot shows as empty.
			case 28:
			{
				ViewItemRepository repository = FileExplorerApp.getInstance().getRepository();
				SwipeTask task = (SwipeTask)this.payload;
				repository.removeItemFromDb(task.item);
				ViewItem item = task.item;
				item.icon = null;
				item.type = "AppEmpty";
				task.activity.runOnUiThread(new DispatchTask2(this, (byte)27));
			}
			return;
			// Fades the animator to 0 over 500 ms from wherever it currently is; for example, at
			// 0.8 it animates from 0.8 down to 0. State 3 marks the fade as started, so any later
			// call with state 3 does nothing.
			case 26:
			{
				DispatchTask1 fader = (DispatchTask1)this.payload;
				ValueAnimator animator = fader.second;
				byte state = fader.taskType;
				switch(state)
				{
					// In state 1 the animator is cancelled before it is retargeted; state 2 skips
					// the cancel.
					case 1:
						animator.cancel();
						fader.taskType = 3;
						animator.setFloatValues((Float)animator.getAnimatedValue(), 0.0F);
						animator.setDuration(500L);
						animator.start();
						return;
					case 2:
						fader.taskType = 3;
						animator.setFloatValues((Float)animator.getAnimatedValue(), 0.0F);
						animator.setDuration(500L);
						animator.start();
						return;
					default:
						return;
				}
			}
			// Closes the activity held by the refresh callback.
			case 25:
			{
				RefreshCallback callback = (RefreshCallback)((ResultTask)this.payload).host;
				((Activity)callback.activity).finish();
			}
			return;
			// Runs two blocking recycle-bin queries (kinds 11 and 12), reapplies settings from the
			// preferences, then posts kind 23 to redraw.
			case 24:
			{
				((BaseDatabase)FileExplorerApp.getInstance().getRepository().first).performBlocking(false, true, (SuspendFunction)new AppQuery("recycle_bin", "rec_empty", (byte)11));
				((BaseDatabase)FileExplorerApp.getInstance().getRepository().first).performBlocking(false, true, (SuspendFunction)new AppQuery("recycle_bin", "rec_empty", (byte)12));
				IconRepository repository = (IconRepository)((ResultTask)this.payload).host;
				((MainActivity)repository.activity).applySettings(LauncherUtils.getPrefs((MainActivity)repository.activity));
				((MainActivity)repository.activity).runOnUiThread(new DispatchTask2(this, (byte)23));
			}
			return;
			// Redraws the desktop after the queries in kind 24, and also triggers the home view's
			// ready hook if one exists.
			case 23:
			{
				ResultTask task = (ResultTask)((DispatchTask2)this.payload).payload;
				((MainActivity)((IconRepository)task.host).activity).refreshDesktop();
				HomeScreenView homeView = (HomeScreenView)((IconRepository)task.host).homeView;
				if(homeView != null)
				{
					homeView.runWhenReady(null);
				}
			}
			return;
			// Drops the pending callback before refreshing drawable state, so the refresh sees no
			// callback queued.
			case 22:
			{
				ScrollHost host = (ScrollHost)this.payload;
				host.pendingCallback = null;
				host.drawableStateChanged();
			}
			return;
			case 21:
			{
				// Peeks an edge drawer partway open when its edge is touched; gravity 3 selects
				// the left drawer and any other value selects the right one.
				DrawerDragCallback callback = (DrawerDragCallback)this.payload;
				DrawerContainer drawerLayout = callback.drawerLayout;
				byte gravity = callback.gravity;
				int edgeSize = callback.dragHelper.edgeSize;
				boolean leftEdge = gravity == 3;
				View drawer;
				int peekLeft;
				if(leftEdge)
				{
					drawer = drawerLayout.findDrawer(3);
					// The left drawer's peek position shows edgeSize pixels of it: width 300 with
					// edge 20 gives left = -280.
					peekLeft = (drawer != null ? -drawer.getWidth() : 0) + edgeSize;
				}
				else
				{
					drawer = drawerLayout.findDrawer(5);
					// The right drawer peeks from the container's right edge: container width 1080
					// with edge 20 gives left = 1060.
					peekLeft = drawerLayout.getWidth() - edgeSize;
				}
				// Let the drawer peek out only when it is not already there and is unlocked
				if(drawer != null)
				{
					// Only a drawer still further out than its peek position is moved, so a drawer
					// that is already peeking or open is left alone.
					if(leftEdge && drawer.getLeft() < peekLeft || !leftEdge && drawer.getLeft() > peekLeft)
					{
						if(drawerLayout.getLockMode(drawer) == 0)
						{
							DrawerLayoutParams layoutParams = (DrawerLayoutParams)drawer.getLayoutParams();
							// Isn't pulled while locked; opening one side closes the opposite
							// drawer.
							callback.dragHelper.smoothSlideTo(drawer, peekLeft, drawer.getTop());
							layoutParams.isPeeking = true;
							drawerLayout.invalidate();
							View otherDrawer;
							if(gravity == 3)
							{
								otherDrawer = drawerLayout.findDrawer(5);
							}
							else
							{
								otherDrawer = drawerLayout.findDrawer(3);
							}
							if(otherDrawer != null)
							{
								drawerLayout.closeDrawer(otherDrawer);
							}
							// Cancel any touch the children are currently tracking
							if(!drawerLayout.touchCancelled)
							{
								long now = SystemClock.uptimeMillis();
								MotionEvent cancelEvent = MotionEvent.obtain(now, now, 3, 0.0F, 0.0F, 0);
								int childCount = drawerLayout.getChildCount();
								for(int i = 0; i < childCount; i++)
								{
									drawerLayout.getChildAt(i).dispatchTouchEvent(cancelEvent);
								}
								cancelEvent.recycle();
								// Set after the cancel is sent, so children receive it only once
								// until something clears the flag.
								drawerLayout.touchCancelled = true;
							}
						}
					}
				}
			}
			return;
			// Passes the dialog to its dismiss listener.
			case 20:
			{
				DialogTask task = (DialogTask)this.payload;
				task.listener.onDismiss(task.dialog);
			}
			return;
			// Copies the saved flags into the thirteen toggles by index, so options.checked needs
			// at least 13 entries.
			case 19:
			{
				DesktopIconsSyncTask task = (DesktopIconsSyncTask)this.payload;
				ToggleButton firstToggle = task.toggle0;
				DesktopIconsDialogState options = task.options;
				firstToggle.setChecked(options.checked[0]);
				task.toggle1.setChecked(options.checked[1]);
				task.toggle2.setChecked(options.checked[2]);
				task.toggle3.setChecked(options.checked[3]);
				task.toggle4.setChecked(options.checked[4]);
				task.toggle5.setChecked(options.checked[5]);
				task.toggle6.setChecked(options.checked[6]);
				task.toggle7.setChecked(options.checked[7]);
				task.toggle8.setChecked(options.checked[8]);
				task.toggle9.setChecked(options.checked[9]);
				task.toggle10.setChecked(options.checked[10]);
				task.toggle11.setChecked(options.checked[11]);
				task.toggle12.setChecked(options.checked[12]);
			}
			return;
			// Handles a tap on notification action number task.taskType. Actions that accept
			// remote input open the inline reply row; other actions are fired directly.
			case 18:
			{
				ReplyTask task = (ReplyTask)this.payload;
				View actionsView = (LinearLayout)task.view;
				Notification notification = (Notification)task.notification;
				ArrayList<ActionParsable> actions = notification.actions;
				int actionIndex = task.taskType;
				RemoteInput[] remoteInputs = actions.get(actionIndex).remoteInputs;
				CustomNotificationAdapter holder = task.holder;
				if(remoteInputs != null)
				{
					ArrayList<ActionParsable> replyActions = notification.actions;
					try
					{
						// The reply row is taken to be the first child of the actions view's
						// parent; any failure here is logged and the tap is dropped.
						View replyView = ((LinearLayout)actionsView.getParent()).getChildAt(0);
						if(replyView != null)
						{
							replyView.setVisibility(View.VISIBLE);
							replyView.findViewById(R.id.iv_send_reply).setVisibility(View.VISIBLE);
							// The send button gets a kind-1 ReplyTask for the same action index,
							// which carries the typed reply.
							replyView.findViewById(R.id.iv_send_reply).setOnClickListener(new ReplyTask(holder, replyActions, actionIndex, replyView, (byte)1));
						}
					}
					catch(Exception e)
					{
						ErrorLog.log("CustomNotificationAdapter", e);
					}
				}
				else
				{
					try
					{
						IntentHelper.send(holder.context, notification.actions.get(actionIndex).pendingIntent, null);
						// After firing, non-media notifications collapse their action row and
						// reset the arrow; media notifications keep their controls visible.
						if(!notification.template.equals("MediaStyle"))
						{
							((ImageView)((RelativeLayout)actionsView.getParent().getParent()).findViewById(R.id.arrow_iv)).setImageResource(R.drawable.down_arrow);
							actionsView.setVisibility(View.GONE);
						}
					}
					catch(Exception e)
					{
						ErrorLog.log("CustomNotificationAdapter", e);
					}
				}
			}
			return;
			// Fills the expanded notification's action container, with 10 dp padding on top and 5
			// dp at the bottom.
			case 17:
			{
				ContextMenuClickListener task = (ContextMenuClickListener)this.payload;
				LinearLayout container = task.menuContainer;
				CustomNotificationAdapter holder = (CustomNotificationAdapter)task.homeScreen;
				container.setPadding(0, (int)LauncherUtil.dpToPx(10.0F, holder.context), 0, (int)LauncherUtil.dpToPx(5.0F, holder.context));
				Notification notification = ((Notification)task.context).keyMap.get((String)task.viewItem);
				// A key missing from keyMap throws here, before any actions are added.
				Objects.requireNonNull(notification);
				holder.addActions(notification, container);
			}
			return;
			// Fires the chosen media action's pending intent; failures are logged, not rethrown.
			case 16:
			{
				try
				{
					ActionTask task = (ActionTask)this.payload;
					IntentHelper.send(((AppsAdapter)task.adapter).context, ((Notification)task.notification).actions.get(task.actionIndex).pendingIntent, null);
				}
				catch(Exception e)
				{
					ErrorLog.log("CustomMediaNotificationAdapter", e);
				}
			}
			return;
			case 15:
			{
				// Refreshes the media progress row about once per second by reposting the
				// adapter's own updater.
				AppsAdapter adapter = (AppsAdapter)this.payload;
				DispatchTask2 progressUpdater = (DispatchTask2)adapter.progressUpdater;
				Handler handler = (Handler)adapter.handler;
				RecyclerViewHolder holder = (NotificationViewHolder)adapter.mediaHolder;
				// While the media row is off screen, the refresh is skipped but the one-second
				// polling keeps going.
				if(holder != null && !holder.itemView.isShown())
				{
					handler.postDelayed(progressUpdater, 1000L);
				}
				else
				{
					Context context = adapter.context;
					MediaController controller = null;
					try
					{
						MediaSessionManager sessionManager = (MediaSessionManager)adapter.sessionManager;
						if(sessionManager == null)
						{
							// The session manager is looked up once and cached on the adapter for
							// later ticks.
							sessionManager = (MediaSessionManager)context.getSystemService("media_session");
							adapter.sessionManager = sessionManager;
						}
						List<MediaController> activeSessions = sessionManager.getActiveSessions(new ComponentName(context.getApplicationContext(), NotificationService.class));
						// Take the first session that is currently playing
						for(int i = 0; i < activeSessions.size(); i++)
						{
							PlaybackState playbackState = activeSessions.get(i).getPlaybackState();
							if(playbackState != null && playbackState.getState() == 3)
							{
								controller = activeSessions.get(i);
								break;
							}
						}
					}
					catch(Exception e)
					{
						// no accessible media session
					}
					long duration;
					try
					{
						// A missing controller, missing metadata or an exception all count as
						// duration 0, which stops the polling below.
						if(controller != null && controller.getMetadata() != null)
						{
							duration = controller.getMetadata().getLong("android.media.metadata.DURATION");
						}
						else
						{
							duration = 0L;
						}
					}
					catch(Exception e)
					{
						duration = 0L;
					}
					if(duration > 0L)
					{
						long position = 0L;
						try
						{
							PlaybackState state = null;
							if(controller != null)
							{
								state = controller.getPlaybackState();
							}
							if(state != null)
							{
								position = state.getPosition();
							}
						}
						catch(Exception e)
						{
							// keep position at 0
						}
						NotificationViewHolder mediaHolder = (NotificationViewHolder)adapter.mediaHolder;
						try
						{
							String durationText = LauncherUtil.formatDuration(duration);
							String positionText = LauncherUtil.formatDuration(position);
							if(mediaHolder != null)
							{
								mediaHolder.durationText.setText(durationText);
								mediaHolder.progressText.setText(positionText);
								if(duration > 0L)
								{
									// Progress is a percentage: 30000 ms into a 120000 ms track
									// gives 25.
									mediaHolder.progressBar.setProgress((int)((float)position / duration * 100.0F));
								}
							}
						}
						catch(Exception e)
						{
							ErrorLog.log("CustomMediaNotificationAdapter", e);
						}
						// Rescheduling only while a duration is known keeps the updater alive for
						// exactly as long as something is playing.
						handler.postDelayed(progressUpdater, 1000L);
					}
					else
					{
						handler.removeCallbacks(progressUpdater);
					}
				}
			}
			return;
			// Starts the connection flow at most once: canStart and setting started sit in one
			// synchronized block, so two racing runs cannot both pass.
			case 14:
			{
				ConsentTask task = (ConsentTask)this.payload;
				boolean canStart;
				synchronized(task)
				{
					canStart = task.canStart();
					if(canStart)
					{
						synchronized(task)
						{
							task.started = true;
						}
					}
				}
				if(canStart)
				{
					BackoffMetadata backoff = task.metadataClient.getBackoffMetadata();
					// Still backing off: try again once the backoff period ends
					if(new Date(System.currentTimeMillis()).before(backoff.backoffEndTime))
					{
						task.scheduleRetry();
					}
					else
					{
						IdentityClient identityClient = task.identityClient;
						AsyncResult tokenResult = identityClient.requestToken();
						AsyncResult idResult = identityClient.requestId();
						// Token and id are requested together, and continuation kind 0 runs only
						// after both complete.
						AsyncResult connectionResult = AsyncResults.whenAll(new AsyncResult[]{tokenResult, idResult}).continueWithTask(task.executor, new ConnectionContinuation(task, tokenResult, idResult, (byte)0));
						// Continuation kind 6 then runs after the connection step, whatever its
						// result.
						AsyncResults.whenAll(new AsyncResult[]{connectionResult}).continueWith(task.executor, new ConnectionContinuation(task, connectionResult, null, (byte)6));
					}
				}
			}
			return;
			// Hides any open folder in the main activity.
			case 13:
				((MainActivity)((ActivityHolder)((MenuCallback)((BackgroundTask)this.payload).target).target).activity).folderManager.hideFolders(null);
			return;
			// Saves the picked app as the gesture's only action, then posts kind 11 to close the
			// picker.
			case 12:
			{
				ActionClickListener listener = (ActionClickListener)this.payload;
				MultiTypeAdapter2 adapter = (MultiTypeAdapter2)listener.target;
				ChooseActionActivity activity = (ChooseActionActivity)adapter.host;
				// Deletes the caller's stored gesture before saving the chosen app as its single
				// "app" action.
				FileExplorerApp.getInstance().getGestureDao().deleteGesture(activity.gestureName);
				// A single-element array because insertAll takes a batch.
				GestureDataEntity[] entities = new GestureDataEntity[1];
				GestureDataEntity entity = new GestureDataEntity();
				AppDetail app = (AppDetail)listener.payload;
				ChooseActionActivity callerActivity = (ChooseActionActivity)adapter.host;
				entity.userId = app.userId;
				entity.gestureName = callerActivity.gestureName;
				entity.type = "app";
				entity.appName = app.label;
				entity.packageName = app.pkg;
				entity.info = app.activityInfoName;
				entity.isLocked = app.isLocked;
				entity.isCurrentUser = app.isCurrentUser;
				entities[0] = entity;
				FileExplorerApp.getInstance().getGestureDao().insertAll(entities);
				((Activity)adapter.host).runOnUiThread(new DispatchTask2(this, (byte)11));
			}
			return;
			case 11:
			{
				Activity activity = (Activity)((MultiTypeAdapter2)((ActionClickListener)((DispatchTask2)this.payload).payload).target).host;
				// -1 is Activity.RESULT_OK, so the caller is told a gesture was saved before the
				// picker closes.
				activity.setResult(-1);
				activity = (Activity)((MultiTypeAdapter2)((ActionClickListener)((DispatchTask2)this.payload).payload).target).host;
				activity.finish();
			}
			return;
			// Links the tabs to the pager and then sets the pager adapter.
			case 10:
			{
				TabSetupTask task = (TabSetupTask)this.payload;
				TabLayout tabLayout = (TabLayout)task.payload;
				ViewPager viewPager = (ViewPager)task.secondary;
				// TabLayout's default setup follows the pager's adapter changes, so tabs appear
				// once the adapter is set on the next lines.
				tabLayout.setupWithViewPager(viewPager);
				ChooseActionActivity activity = (ChooseActionActivity)task.host;
				viewPager.setAdapter(new ChooseActionPagerAdapter(activity, activity.getSupportFragmentManager()));
			}
			return;
			// After an icon change, restores the folder view: items on the Desktop, or with no
			// folder open, hide folders; otherwise the item's parent folder is reopened.
			case 9:
			{
				ViewItemRepository request = ((ApplyIconTask)this.payload).request;
				if(((MainActivity)request.first).folderManager.currentFolder == null || ((ViewItem)request.third).parentFolder.equals("Desktop"))
				{
					((MainActivity)request.first).folderManager.hideFolders(null);
				}
				else
				{
					((MainActivity)request.first).folderManager.showFolder(((ViewItem)request.third).parentFolder);
				}
			}
			return;
			// One animation frame of automatic list scrolling; the frame reposts itself until the
			// tracker finishes or the state stops running.
			case 7:
			{
				ScrollState state = (ScrollState)this.payload;
				ScrollHost host = state.host;
				ScrollTracker tracker = state.tracker;
				if(state.active)
				{
					// The first frame initialises the tracker timing, so later frames have a
					// nonzero lastTime to measure from.
					if(state.needsStart)
					{
						state.needsStart = false;
						long startTime = tracker.startTime = AnimationUtils.currentAnimationTimeMillis();
						tracker.endTime = -1L;
						tracker.lastTime = startTime;
						tracker.velocity = 0.5F;
					}
					// Scrolling ends once the release period (endTime plus duration) has passed,
					// or once isRunning() reports false.
					if(tracker.endTime > 0L && AnimationUtils.currentAnimationTimeMillis() > tracker.endTime + tracker.duration || !state.isRunning())
					{
						state.active = false;
					}
					else
					{
						// A synthetic cancel is sent once, so the list drops any touch it was
						// tracking before the scrolling takes over.
						if(state.needsCancel)
						{
							state.needsCancel = false;
							long now = SystemClock.uptimeMillis();
							MotionEvent cancelEvent = MotionEvent.obtain(now, now, 3, 0.0F, 0.0F, 0);
							host.onTouchEvent(cancelEvent);
							cancelEvent.recycle();
						}
						if(tracker.lastTime != 0L)
						{
							// Scroll by the distance covered since the previous frame
							long now = AnimationUtils.currentAnimationTimeMillis();
							float value = tracker.interpolate(now);
							long elapsed = now - tracker.lastTime;
							tracker.lastTime = now;
							// The factor 4v - 4v² peaks at 1 when v = 0.5 and is 0 at v = 0 or 1.
							// With v = 0.5, 16 ms elapsed and scale 10, the list scrolls 160 px.
							int delta = (int)(elapsed * (value * 4.0F + -4.0F * value * value) * tracker.scale);
							state.scroller.scrollListBy(delta);
							WeakHashMap cache = TransitionNameCache.cache;
							host.postOnAnimation(this);
						}
						else
						{
							// Reached only if lastTime is still 0, which the needsStart step above
							// rules out once it has run.
							MultiTypeAdapter.fail("Cannot compute scroll delta before calling start()");
						}
					}
				}
			}
			return;
			// Builds the app list: a vertical layout manager, dividers, a new adapter stored on
			// the fragment, then the entry animation.
			case 6:
			{
				DispatchTask3 task = (DispatchTask3)this.payload;
				RecyclerView recyclerView = (RecyclerView)((View)task.second).findViewById(R.id.recycler);
				AppsFragment state = (AppsFragment)task.first;
				recyclerView.setLayoutManager(new LinearLayoutManager(state.activity));
				recyclerView.addItemDecoration(new DividerDecoration(state.activity));
				state.adapter = new MultiTypeAdapter2((BaseActivity)state.activity, state.apps, state.appIndex, state.otherUserApps, (byte)0);
				recyclerView.setAdapter(state.adapter);
				AnimUtils.runLayoutAnimation(recyclerView, R.anim.w11_layout_anim_list);
			}
			return;
			// Deletes a desktop item from the context menu and empties its slot.
			case 5:
			{
				ViewItemRepository repository = FileExplorerApp.getInstance().getRepository();
				DesktopContextMenu menu = (DesktopContextMenu)this.payload;
				MainActivity activity = menu.activity;
				repository.removeItemFromDb(menu.item);
				// Apps deleted from the Hidden Apps folder with a known package are passed to
				// updateApp with their user flag.
				if("Hidden Apps".equals(menu.item.parentFolder))
				{
					String pkg = menu.item.pkg;
					if(pkg != null)
					{
						activity.updateApp(pkg, menu.item.isCurrentUser);
					}
				}
				// Blanking type, rename and icon turns the slot into an empty cell without
				// removing the ViewItem object.
				ViewItem item = menu.item;
				item.type = "AppEmpty";
				item.rename = "";
				item.icon = null;
				activity.runOnUiThread(new DispatchTask2(this, (byte)4));
			}
			return;
			// Refreshes the dialog that opened the menu, after kind 5 has changed the data.
			case 4:
			{
				DesktopContextMenu menu = (DesktopContextMenu)((DispatchTask2)this.payload).payload;
				AppActionCallback dialogCallback = menu.dialogCallback;
				dialogCallback.refresh();
			}
			return;
			// Replays the host's last motion event with an adjusted action, to keep a hover or
			// move stream going.
			case 3:
			{
				TranslationHost host = (TranslationHost)this.payload;
				// Clears any other queued copy of this task first, so only this replay runs.
				host.removeCallbacks(this);
				MotionEvent event = host.lastEvent;
				if(event != null)
				{
					int actionMasked = event.getActionMasked();
					// Replay the last event unless the gesture has already ended
					if(actionMasked != 10 && actionMasked != 1)
					{
						// Actions 7 and 9 replay as 7, action 8 as 9, and every other action as 2.
						int action;
						if(actionMasked != 7)
						{
							if(actionMasked == 8)
							{
								action = 9;
							}
							else if(actionMasked != 9)
							{
								action = 2;
							}
							else
							{
								action = 7;
							}
						}
						else
						{
							action = 7;
						}
						host.dispatchEvent(event, action, host.pendingFlags, false);
					}
				}
			}
			return;
			// Removes a context-menu item from storage, then posts kind 1 for the UI side.
			case 2:
			{
				ViewItemRepository repository = FileExplorerApp.getInstance().getRepository();
				ContextMenuClickListener listener = (ContextMenuClickListener)this.payload;
				repository.removeItemFromDb((ViewItem)listener.viewItem);
				((MainActivity)listener.context).runOnUiThread(new DispatchTask2(this, (byte)1));
			}
			return;
			// Animates the item off the home screen, records its package under "promotionAppPkg",
			// then blanks the item.
			case 1:
			{
				ContextMenuClickListener listener = (ContextMenuClickListener)((DispatchTask2)this.payload).payload;
				((HomeScreenView)listener.homeScreen).removeItemAnimated((ViewItem)listener.viewItem);
				// The package is read before the item is blanked, though blanking leaves pkg
				// unchanged anyway.
				SharedPreferences.Editor editor = TileUtils.getSharedPrefs((MainActivity)listener.context).edit();
				editor.putString("promotionAppPkg", ((ViewItem)listener.viewItem).pkg);
				editor.apply();
				ViewItem item = (ViewItem)listener.viewItem;
				item.icon = null;
				item.type = "AppEmpty";
			}
			return;
			// Drains the repository's reference queue forever, cleaning up each weak reference as
			// it is collected.
			case 0:
			{
				ViewItemRepository repository = (ViewItemRepository)this.payload;
				while(true)
				{
					try
					{
						// remove() blocks until a reference is enqueued.
						repository.cleanupReference((ResourceWeakRef)((ReferenceQueue)repository.third).remove());
					}
					catch(InterruptedException e)
					{
						// The interrupt flag is restored but the loop continues, so an interrupt
						// never ends this job.
						Thread.currentThread().interrupt();
					}
				}
			}
		}
		// Compress step: zips the fragment's selected entries into its current directory.
		FileListFragment fragment = (FileListFragment)((DispatchTask3)this.payload).first;
		// With nothing selected, only a toast is shown and the selection state stays as it is.
		if(fragment.collectedEntries.isEmpty())
		{
			ToastUtils.makeText(fragment.activity, R.string.fm_select_to_compress, 0).show();
		}
		else
		{
			Calendar calendar = Calendar.getInstance();
			// The archive name stamps the current local time as 14 digits, year down to second,
			// making names unique per second.
			String timestamp = new SimpleDateFormat("yyyyMMddHHmmss").format(calendar.getTime());
			new ZipTask(fragment, fragment.collectedEntries, StringUtil.concat("Zipped-", timestamp, ".zip")).execute(new File[]{fragment.currentDir});
			fragment.loadDirectory(fragment.currentDir, null);
			FileListAdapter fileAdapter = fragment.fileAdapter;
			// Selection mode and the pending-transfer flag are reset after the zip is started, so
			// the refreshed list shows no selection.
			fileAdapter.selectionMode = false;
			fragment.transferPending = Boolean.FALSE;
			fileAdapter.refresh();
		}
	}
}

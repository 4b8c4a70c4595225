/*
 * Turns icon requests whose URI names an app into bitmaps. The kind set by the constructor decides
 * which URI schemes canHandle accepts and which branch of fetch runs. Kinds 0 and 1 look up the
 * URI's scheme-specific part in a map of AppDetail. Kind 2 searches a list of recent-app entries
 * and also loads drawable resources from "recent-res" URIs. Icons come first from the theme's icon
 * pack, then from the system: a profile-badged icon through LauncherApps for other users, a
 * special calendar icon, or the launcher activity's own icon. Kinds 0 and 2 then mask the icon and
 * shape it to the current theme.
 */
package unnamed;

import android.content.Context;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.content.pm.PackageItemInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.calroro.w10launcher.FileExplorerApp;
import com.calroro.w10launcher.model.AppDetail;

import java.util.HashMap;
import java.util.List;

public final class AppIconFetcher extends Fetcher {
   public final Context context;
   // a map of AppDetail by key for kinds 0 and 1, a list of RecentAppEntity for kind 2
   public Object data;
   /**
    * Chooses the branch taken by canHandle and fetch: 0 and 1 read data as a map, and any other
    * value reads it as a List of recent entries.
    */
   public final byte kind;
   /**
    * Maps a user id to its UserProfile so icons of apps in other profiles can be fetched through
    * LauncherApps; a missing id leaves the icon unresolved.
    */
   public HashMap userHandles;
   public final PackageManager packageManager;

   /**
    * List constructor: always sets kind 2 and keeps the recent-app list as data.
    */
   public AppIconFetcher(Context context, List recentApps, HashMap userHandles) {
      super();
      this.kind = (byte)2;
      this.context = context;
      this.packageManager = context.getPackageManager();
      this.data = recentApps;
      this.userHandles = userHandles;
   }

   /**
    * Map constructor; fetch treats any kind other than 0 or 1 as kind 2 and casts data to a List,
    * so only 0 or 1 fit the map passed here.
    */
   public AppIconFetcher(Context context, HashMap userHandles, HashMap apps, byte kind) {
      super();
      this.kind = kind;
      switch(kind) {
      case 1:
         this.context = context;
         this.packageManager = context.getPackageManager();
         this.userHandles = userHandles;
         this.data = apps;
         return;
      default:
         this.context = context;
         this.packageManager = context.getPackageManager();
         this.userHandles = userHandles;
         this.data = apps;
      }
   }

   /**
    * Builds "app-icon:<name>#<prefix><theme cache key>" with Uri.fromParts, so the same app gets a
    * different URI whenever the current theme's cache key changes; fetch reads only the
    * scheme-specific part back.
    */
   public static Uri buildIconUri(String name) {
      StringBuilder builder = new StringBuilder("");
      String fragment = builder.append(ThemeUiUpdater.iconKeyPrefix).append(ThemeUtil.getThemeInfo(FileExplorerApp.getInstance()).getCacheKey()).toString();
      String scheme = "app-icon";
      return Uri.fromParts(scheme, name, fragment);
   }

   @Override
   public final boolean canHandle(IconRequest request) {
      switch(this.kind) {
      case 0:
         // Kinds 0 and 1 accept only the "app-icon" scheme.
         return "app-icon".equals(((Uri)request.uri).getScheme());
      case 1:
         return "app-icon".equals(((Uri)request.uri).getScheme());
      default:
         Uri uri = (Uri)request.uri;
         if(!"app-icon".equals(uri.getScheme())) {
            // Kind 2 also accepts "recent-res" URIs, which carry a drawable resource id instead of
            // an app key.
            if("recent-res".equals(uri.getScheme())) {
               return true;
            }

            return false;
         } else {
            return true;
         }
      }
   }

   @Override
   public final IconResult fetch(IconRequest request, int networkPolicy) {
      switch(this.kind) {
      case 0: {
         // The scheme-specific part is the map key; an unknown key leaves detail null, and fetch
         // then returns null.
         String key = ((Uri)request.uri).getSchemeSpecificPart();
         AppDetail detail = (AppDetail)((HashMap)this.data).get(key);
         Bitmap bitmap = null;
         boolean found = false;
         if(detail != null) {
            // Icon-pack lookups use 35 dp converted to pixels for the current display.
            int size = (int)LauncherUtil.dpToPx(35.0F, this.context);
            bitmap = ThemeUiUpdater.loadPackIcon(this.context, detail.pkg, detail.activityInfoName, size);
            // A pack icon is returned right away, shaped to the theme without masking and without
            // an app description.
            if(bitmap != null) {
               Bitmap shaped = this.applyShapeForDetail(bitmap, detail, false);
               return new IconResult(shaped);
            }

            // Apps of another user cannot be resolved through this context's PackageManager, so
            // the first launcher activity of the package in that user's profile supplies an icon
            // with the profile badge; getBadgedIcon(0) asks for the default density.
            if(!detail.isCurrentUser) {
               LauncherApps launcherApps = (LauncherApps)this.context.getSystemService("launcherapps");
               if(launcherApps != null) {
                  UserProfile user = (UserProfile)this.userHandles.get(detail.userId);
                  if(user != null) {
                     List<LauncherActivityInfo> activities = launcherApps.getActivityList(detail.pkg, user.getUserHandle());
                     if(activities != null && !activities.isEmpty()) {
                        LauncherActivityInfo info = activities.get(0);
                        if(info != null) {
                           bitmap = LauncherUtil.drawableToBitmap(this.context, info.getBadgedIcon(0), 35);
                        }
                     }
                  }
               }
            } else if("com.google.android.calendar".equals(detail.pkg)) {
               // The calendar package gets its icon from AppHelper.getCalendarIcon instead of the
               // activity's static icon.
               String activityName = detail.activityInfoName;
               bitmap = LauncherUtil.drawableToBitmap(this.context, AppHelper.getCalendarIcon(this.context, activityName), 35);
            } else {
               // The fallback for current-user apps: the icon of the matching launcher activity,
               // or none if no activity is found.
               PackageItemInfo info = LauncherUtil.findLauncherActivity(this.context, detail.pkg, detail.activityInfoName);
               if(info != null) {
                  bitmap = LauncherUtil.drawableToBitmap(this.context, info.loadIcon(this.packageManager), 35);
               }
            }

            // Set whenever a detail exists, so when the mask fails the themed shaping receives a
            // request describing this app.
            found = true;
         }

         if(bitmap != null) {
            // maskIcon may return null; the unmasked bitmap is then shaped with an app-describing
            // request, otherwise the masked one is shaped with none.
            Bitmap masked = ThemeUiUpdater.maskIcon(this.context, bitmap, bitmap.getWidth());
            Bitmap shaped = this.applyShapeForDetail(masked != null ? masked : bitmap, detail, found && masked == null);
            return new IconResult(shaped);
         }

         // Reached when the key is unknown or every icon source came back empty.
         return null;
      }
      case 1: {
         Bitmap bitmap = null;
         String key = ((Uri)request.uri).getSchemeSpecificPart();
         AppDetail detail = (AppDetail)((HashMap)this.data).get(key);
         // Kind 1 uses the same system sources as kind 0 but skips the icon pack, masking and
         // theme shaping, returning the plain bitmap.
         if(detail != null) {
            if(detail.isCurrentUser) {
               if("com.google.android.calendar".equals(detail.pkg)) {
                  String activityName = detail.activityInfoName;
                  bitmap = LauncherUtil.drawableToBitmap(this.context, AppHelper.getCalendarIcon(this.context, activityName), 35);
               } else {
                  Context context = this.context;
                  PackageManager packageManager = this.packageManager;
                  String pkg = detail.pkg;
                  String activityName = detail.activityInfoName;
                  PackageItemInfo info = LauncherUtil.findLauncherActivity(context, pkg, activityName);
                  if(info != null) {
                     Drawable icon = info.loadIcon(packageManager);
                     bitmap = LauncherUtil.drawableToBitmap(this.context, icon, 35);
                  }
               }
            } else {
               LauncherApps launcherApps = (LauncherApps)this.context.getSystemService("launcherapps");
               if(launcherApps != null) {
                  UserProfile user = (UserProfile)this.userHandles.get(detail.userId);
                  if(user != null) {
                     List<LauncherActivityInfo> activities = launcherApps.getActivityList(detail.pkg, user.getUserHandle());
                     if(activities != null && !activities.isEmpty()) {
                        LauncherActivityInfo info = activities.get(0);
                        if(info != null) {
                           bitmap = LauncherUtil.drawableToBitmap(this.context, info.getBadgedIcon(0), 35);
                        }
                     }
                  }
               }
            }
         }

         if(bitmap != null) {
            return new IconResult(bitmap);
         }

         return null;
      }
      default: {
         Uri uri = (Uri)request.uri;
         // "recent-res" URIs hold a numeric drawable resource id as their scheme-specific part.
         boolean isResource = "recent-res".equals(uri.getScheme());
         if(isResource) {
            String resourceId = uri.getSchemeSpecificPart();
            Drawable drawable;

            try {
               // Both a non-numeric id (NumberFormatException) and an unknown resource are
               // RuntimeExceptions, so "recent-res:abc" yields null instead of throwing.
               drawable = this.context.getDrawable(Integer.parseInt(resourceId));
            } catch (RuntimeException e) {
               return null;
            }

            Bitmap bitmap = LauncherUtil.drawableToBitmap(this.context, drawable, 35);
            if(bitmap != null) {
               // Resource icons are shaped to the theme without masking or an app description.
               Bitmap shaped = this.applyShape(bitmap, (IconRequest)null);
               return new IconResult(shaped);
            } else {
               return null;
            }
         }

         String key = uri.getSchemeSpecificPart();
         // Linear search for the entry whose label, userId and pkg concatenated equal the key; for
         // example, label "Mail", userId 10 and pkg "a.b" match the key "Mail10a.b". The first
         // match wins, and no match sets index to -1.
         int index = 0;

         while(true) {
            if(index >= ((List)this.data).size()) {
               index = -1;
               break;
            }

            if((((RecentAppEntity)((List)this.data).get(index)).label + ((RecentAppEntity)((List)this.data).get(index)).userId + ((RecentAppEntity)((List)this.data).get(index)).pkg).equals(key)) {
               break;
            }

            ++index;
         }

         Bitmap bitmap = null;
         // With index -1 the bitmap stays null and fetch returns null.
         if(index != -1 && index < ((List)this.data).size()) {
            int size = (int)LauncherUtil.dpToPx(35.0F, this.context);
            String pkg = ((RecentAppEntity)((List)this.data).get(index)).pkg;
            String activityName = ((RecentAppEntity)((List)this.data).get(index)).activityInfoName;
            // As in kind 0, a pack icon is shaped and returned without masking.
            bitmap = ThemeUiUpdater.loadPackIcon(this.context, pkg, activityName, size);
            if(bitmap != null) {
               Bitmap shaped = this.applyShape(bitmap, (IconRequest)null);
               return new IconResult(shaped);
            }

            if(((RecentAppEntity)((List)this.data).get(index)).isCurrentUser) {
               boolean isCalendar = "com.google.android.calendar".equals(((RecentAppEntity)((List)this.data).get(index)).pkg);
               List entries = (List)this.data;
               if(isCalendar) {
                  String calendarActivity = ((RecentAppEntity)entries.get(index)).activityInfoName;
                  bitmap = LauncherUtil.drawableToBitmap(this.context, AppHelper.getCalendarIcon(this.context, calendarActivity), 35);
               } else {
                  PackageItemInfo info = LauncherUtil.findLauncherActivity(this.context, ((RecentAppEntity)entries.get(index)).pkg, ((RecentAppEntity)((List)this.data).get(index)).activityInfoName);
                  if(info != null) {
                     bitmap = LauncherUtil.drawableToBitmap(this.context, info.loadIcon(this.packageManager), 30);
                  }
               }
            } else {
               LauncherApps launcherApps = (LauncherApps)this.context.getSystemService("launcherapps");
               if(launcherApps != null) {
                  // Entries of other users need their profile from userHandles; an unknown userId
                  // leaves the bitmap null.
                  UserProfile user = (UserProfile)this.userHandles.get(((RecentAppEntity)((List)this.data).get(index)).userId);
                  if(user != null) {
                     String userPkg = ((RecentAppEntity)((List)this.data).get(index)).pkg;
                     List<LauncherActivityInfo> activities = launcherApps.getActivityList(userPkg, user.getUserHandle());
                     if(activities != null && !activities.isEmpty()) {
                        LauncherActivityInfo info = activities.get(0);
                        if(info != null) {
                           bitmap = LauncherUtil.drawableToBitmap(this.context, info.getBadgedIcon(0), 35);
                        }
                     }
                  }
               }
            }
         }

         if(bitmap != null) {
            // Same rule as kind 0: only when masking fails does the shaping get a request
            // describing the entry's app.
            Bitmap masked = ThemeUiUpdater.maskIcon(this.context, bitmap, bitmap.getWidth());
            RecentAppEntity entry = (RecentAppEntity)((List)this.data).get(index);
            IconRequest response = null;
            if(masked != null) {
               bitmap = masked;
            }

            if(masked == null) {
               response = new IconRequest((byte)7, entry.pkg, entry.activityInfoName, null, entry.isCurrentUser);
            }

            Bitmap shaped = this.applyShape(bitmap, response);
            return new IconResult(shaped);
         }

         return null;
      }
      }
   }

   /**
    * A default theme returns the bitmap unchanged; otherwise ColorUtil.applyIconTheme shapes it,
    * and a null result falls back to the input bitmap.
    */
   public Bitmap applyShape(Bitmap bitmap, IconRequest response) {
      Context context = this.context;
      ThemeInfo theme = ThemeUtil.getThemeInfo(context);
      Bitmap shaped = bitmap;
      if(!theme.isDefault()) {
         shaped = ColorUtil.applyIconTheme(context, bitmap, response, theme);
         if(shaped == null) {
            return bitmap;
         }
      }

      return shaped;
   }

   /**
    * Like applyShape, but the app-describing request is built only under a non-default theme and
    * only when describeApp is true; otherwise null is passed.
    */
   public Bitmap applyShapeForDetail(Bitmap bitmap, AppDetail detail, boolean describeApp) {
      Context context = this.context;
      ThemeInfo theme = ThemeUtil.getThemeInfo(context);
      Bitmap shaped = bitmap;
      if(!theme.isDefault()) {
         IconRequest response = null;
         if(describeApp) {
            response = new IconRequest((byte)7, detail.pkg, detail.activityInfoName, null, detail.isCurrentUser);
         }

         shaped = ColorUtil.applyIconTheme(context, bitmap, response, theme);
         if(shaped == null) {
            return bitmap;
         }
      }

      return shaped;
   }
}

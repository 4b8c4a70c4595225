/*
 * Platform helper that picks typefaces, adds text-classification actions to a menu, checks whether
 * an installed package is signed with known certificates, and wraps a platform Magnifier. The
 * typeface methods c and d both go through loadTypeface, which returns the shared platform
 * typefaces for the plain regular and bold cases. isGoogleSigned gathers the package's
 * certificates in a way that depends on the SDK level and compares them by bytes against a known
 * set. If that set of certificates is empty it falls back to findSignature.
 */
package unnamed;

import android.app.RemoteAction;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.textclassifier.TextClassification;
import android.widget.Magnifier;

import java.util.Arrays;
import java.util.List;

public final class CompatPlatformHelper implements i74, f84 {
   public static CompatPlatformHelper current;
   public static final CompatPlatformHelper INSTANCE = new CompatPlatformHelper();
   public static final CompatPlatformHelper DEFAULT = new CompatPlatformHelper();

   /**
    * Returns Typeface.DEFAULT or DEFAULT_BOLD only when no family is given (null or empty), the
    * style is 0 and the weight matches zu1.s or zu1.v; otherwise it builds a typeface with weight
    * fontWeight.q, italic exactly when fontStyle is 1.
    */
   public static Typeface loadTypeface(String familyName, zu1 fontWeight, int fontStyle) {
      if (fontStyle == 0 && sk2.h(fontWeight, zu1.s) && (familyName == null || familyName.length() == 0)) {
         return Typeface.DEFAULT;
      }
      if (fontStyle == 0 && sk2.h(fontWeight, zu1.v) && (familyName == null || familyName.length() == 0)) {
         return Typeface.DEFAULT_BOLD;
      }
      // A null family builds on Typeface.DEFAULT, and an empty non-null family that reached here
      // goes through Typeface.create(familyName, 0).
      return Typeface.create(familyName == null ? Typeface.DEFAULT : Typeface.create(familyName, 0), fontWeight.q, fontStyle == 1);
   }

   /**
    * Adds a single entry for one classification action; nothing is added when context is null.
    */
   public static void addTextClassificationItem(tn0 menu, Context context, tk5 item) {
      if (context == null) {
         return;
      }
      int actionIndex = item.c;
      TextClassification classification = item.b;
      Drawable icon = item.d;
      yg0 leadingIcon = null;
      // A negative index means the classification's primary action
      if (actionIndex < 0) {
         z label = new z(classification, (byte) 27);
         if (icon != null) {
            mk5 iconContent = new mk5(icon, (byte) 0);
            leadingIcon = new yg0(-1123224187, true, iconContent);
         }
         tn0.b(menu, label, leadingIcon, new ok3(context, classification, (byte) 8), 6);
         return;
      }
      // The index is used directly on getActions(), so an index past the end of the list throws.
      RemoteAction action = (RemoteAction) classification.getActions().get(actionIndex);
      z label = new z(action, (byte) 28);
      if (icon != null) {
         mk5 iconContent = new mk5(icon, (byte) 1);
         leadingIcon = new yg0(1106162332, true, iconContent);
      }
      tn0.b(menu, label, leadingIcon, new tz2(action, (byte) 29), 6);
   }

   /**
    * Returns false for null info; otherwise returns true only if some certificate of the package
    * matches a known one, or the fallback below finds a match.
    */
   public static final boolean isGoogleSigned(PackageInfo info) {
      if (info != null) {
         boolean useAllKeys;
         // For these two packages the full key set mz9.c is used only for system or updated-system
         // installs (flags 0x81 is FLAG_SYSTEM | FLAG_UPDATED_SYSTEM_APP), otherwise mz9.b; any
         // other package always uses mz9.c.
         if ("com.android.vending".equals(info.packageName) || "com.google.android.gms".equals(info.packageName)) {
            ApplicationInfo applicationInfo = info.applicationInfo;
            useAllKeys = applicationInfo != null && (applicationInfo.flags & 0x81) != 0;
         } else {
            useAllKeys = true;
         }
         try {
            vs6 knownCertificates = useAllKeys ? mz9.c : mz9.b;
            int sdk = Build.VERSION.SDK_INT;
            nu6 certificates;
            // Below API 28 only a single entry in the signatures array counts; none or several
            // entries give an empty list.
            if (sdk < 28) {
               Signature[] signatures = info.signatures;
               byte[] certificate = null;
               if (signatures != null && signatures.length == 1) {
                  certificate = signatures[0].toByteArray();
               }
               if (certificate != null) {
                  uq6 ignored = vs6.t;
                  Object[] elements = {certificate};
                  if0.V(elements, 1);
                  certificates = new nu6(elements, 1);
               } else {
                  uq6 ignored = vs6.t;
                  certificates = nu6.w;
               }
            } else {
               if (sdk < 28) {
                  throw new IllegalStateException();
               }
               SigningInfo signingInfo = info.signingInfo;
               // Uses the whole signing certificate history, so earlier rotated keys can also
               // match; several signers give an empty list.
               if (signingInfo != null && !signingInfo.hasMultipleSigners()
                     && signingInfo.getSigningCertificateHistory() != null) {
                  uq6 ignored = vs6.t;
                  Object[] elements = new Object[4];
                  Signature[] history = signingInfo.getSigningCertificateHistory();
                  int length = history.length;
                  int count = 0;
                  for (int index = 0; index < length; index++) {
                     byte[] certificate = history[index].toByteArray();
                     certificate.getClass();
                     int capacity = elements.length;
                     int needed = count + 1;
                     if (needed < 0) {
                        throw new IllegalArgumentException("cannot store more than Integer.MAX_VALUE elements");
                     }
                     // Grow the backing array like a list builder
                     int newCapacity;
                     if (needed <= capacity) {
                        newCapacity = capacity;
                     } else {
                        // With capacity 4 and 5 elements needed, the array grows to 4/2+4+1 = 7.
                        newCapacity = (capacity >> 1) + capacity + 1;
                        if (newCapacity < needed) {
                           int highestOneBit = Integer.highestOneBit(count);
                           newCapacity = highestOneBit + highestOneBit;
                        }
                        if (newCapacity < 0) {
                           newCapacity = Integer.MAX_VALUE;
                        }
                     }
                     if (newCapacity > capacity) {
                        elements = Arrays.copyOf(elements, newCapacity);
                     }
                     elements[count] = certificate;
                     count = needed;
                  }
                  certificates = count == 0 ? nu6.w : new nu6(elements, count);
               } else {
                  uq6 ignored = vs6.t;
                  certificates = nu6.w;
               }
            }
            // An empty list throws here, and the catch below switches to the findSignature
            // fallback.
            if (certificates.isEmpty()) {
               throw new IllegalArgumentException("Unable to obtain package certificate history.");
            }
            List list = certificates.j();
            int size = list.size();
            // Returns true on the first certificate that equals, byte for byte, any entry of the
            // chosen known set.
            for (int index = 0; index < size; index++) {
               byte[] certificate = (byte[]) list.get(index);
               uq6 iterator = knownCertificates.listIterator(0);
               while (iterator.hasNext()) {
                  if (Arrays.equals(certificate, (byte[]) iterator.next())) {
                     return true;
                  }
               }
            }
            return false;
         } catch (IllegalArgumentException e) {
            Log.i("GoogleSignatureVerifier", "package info is not set correctly");
            if ((useAllKeys ? findSignature(info, mz9.a) : findSignature(info, mz9.a[0])) == null) {
               return false;
            }
         }
         return true;
      }
      return false;
   }

   /**
    * Returns null when signatures is null or has more than one entry; otherwise wraps the one
    * signature in ov9 and returns the first candidate equal to it.
    */
   public static eu9 findSignature(PackageInfo info, eu9... candidates) {
      Signature[] signatures = info.signatures;
      if (signatures != null) {
         if (signatures.length != 1) {
            Log.w("GoogleSignatureVerifier", "Package has more than one signature.");
            return null;
         }
         ov9 signature = new ov9(info.signatures[0].toByteArray());
         for (int i = 0; i < candidates.length; i++) {
            if (candidates[i].equals(signature)) {
               return candidates[i];
            }
         }
      }
      return null;
   }

   @Override
   public boolean a() {
      return false;
   }

   @Override
   public h74 b(View view, boolean useTextDefault, long size, float cornerRadius, float elevation, boolean clippingEnabled, m21 density, float initialZoom) {
      return new j74(new Magnifier(view));
   }

   @Override
   public Typeface c(zu1 fontWeight, int fontStyle) {
      return loadTypeface(null, fontWeight, fontStyle);
   }

   @Override
   public Typeface d(i12 fontFamily, zu1 fontWeight, int fontStyle) {
      return loadTypeface("sans-serif", fontWeight, fontStyle);
   }

   public void drawableIcon(Drawable drawable, s02 composer, int changed) {
      composer.W(257732500);
      // Sets bit 4 when composer.h reports the drawable as changed and bit 2 when it does not,
      // then merges in the caller's changed flags.
      int dirty = (composer.h(drawable) ? 4 : 2) | changed;
      if (composer.N(dirty & 1, (dirty & 3) != 2)) {
         el3 modifier = x55.f(bl3.a, un0.e);
         boolean drawableChanged = composer.h(drawable);
         Object cached = composer.K();
         // A new uy4 is built and stored only when the drawable changed or the slot still holds
         // bi0.a; otherwise the cached one is reused.
         if (drawableChanged || cached == bi0.a) {
            cached = new uy4(drawable, (byte) 7);
            composer.e0(cached);
         }
         q10.a(fv0.n(modifier, (gy1) cached), composer, 0);
      } else {
         composer.Q();
      }
      qi4 scope = composer.r();
      // Stores an ha built from this instance, the drawable and the changed flags on the scope,
      // but only when the composer returns one.
      if (scope != null) {
         scope.d = new ha(this, drawable, changed, (byte) 26);
      }
   }
}

/*
 * Holds an optional scheme type and an array of SchemeData kept sorted by uuid, acting as its own
 * Comparator for that sort. It can be written to and rebuilt from a Parcel, and caches its hash
 * code after the first call.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.Comparator;
import java.util.Objects;
import java.util.UUID;

public final class SchemeDataSet implements Comparator, Parcelable {
  public static final Creator<SchemeDataSet> CREATOR = new TypedCreator((byte) 2);
  public int hash;
  public final String schemeType;
  public final SchemeData[] schemeDatas;
  public final int schemeCount;

  /**
   * When clone is false the caller's array is adopted and sorted in place, so the caller sees the
   * new order.
   */
  public SchemeDataSet(String schemeType, boolean clone, SchemeData... schemeDatas) {
    this.schemeType = schemeType;
    if (clone) {
      schemeDatas = schemeDatas.clone();
    }
    this.schemeDatas = schemeDatas;
    this.schemeCount = schemeDatas.length;
    Arrays.sort(schemeDatas, this);
  }

  /**
   * Reads fields in the order writeToParcel writes them; the array is taken as written, without
   * sorting.
   */
  public SchemeDataSet(Parcel parcel) {
    this.schemeType = parcel.readString();
    SchemeData[] schemeDataArray = parcel.createTypedArray(SchemeData.CREATOR);
    String value = Strings.VALUE;
    this.schemeDatas = schemeDataArray;
    this.schemeCount = schemeDataArray.length;
  }

  public final SchemeDataSet copyWithSchemeType(String schemeType) {
    // A matching type returns this; otherwise the copy shares the array rather than cloning it.
    return Objects.equals(this.schemeType, schemeType) ? this : new SchemeDataSet(schemeType, false, this.schemeDatas);
  }

  @Override
  public final int compare(Object o1, Object o2) {
    SchemeData data1 = (SchemeData) o1;
    SchemeData data2 = (SchemeData) o2;
    UUID constant = Constants.SPECIAL_UUID;
    // A first item with SPECIAL_UUID orders after any non-special one and ties with another
    // special; otherwise the uuids are compared with UUID.compareTo.
    return constant.equals(data1.uuid) ? (!constant.equals(data2.uuid) ? 1 : 0) : data1.uuid.compareTo(data2.uuid);
  }

  @Override
  public final int describeContents() {
    return 0;
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    } else if (obj != null && SchemeDataSet.class == obj.getClass()) {
      SchemeDataSet other = (SchemeDataSet) obj;
      return Objects.equals(this.schemeType, other.schemeType) && Arrays.equals(this.schemeDatas, other.schemeDatas);
    } else {
      return false;
    }
  }

  @Override
  public final int hashCode() {
    int currentHash = this.hash;
    // Zero marks the hash as not yet computed, so a set whose real hash is zero recomputes it on
    // every call.
    if (currentHash == 0) {
      String type = this.schemeType;
      currentHash = Arrays.hashCode(this.schemeDatas) + ((type == null ? 0 : type.hashCode()) * 31);
      this.hash = currentHash;
    }
    return currentHash;
  }

  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    parcel.writeString(this.schemeType);
    parcel.writeTypedArray(this.schemeDatas, 0);
  }
}

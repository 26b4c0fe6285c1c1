/*
 * Holds one ad unit entry as Gson reads it from JSON, with each field bound to the key named in
 * its SerializedName annotation. Fields are public and mutable, and every field except the id list
 * starts as null, so a missing JSON key leaves null behind. equals, hashCode and toString cover
 * all six fields in the same order, which gives the class value semantics.
 */
package app.api.model;

import com.google.gson.annotations.SerializedName;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ApiAdUnit {

    @SerializedName("admobAdIds")
    public List<String> admobAdIds;
    @SerializedName("type")
    public String type;
    @SerializedName("probability")
    public Integer probability;
    @SerializedName("active")
    public Boolean active;
    @SerializedName("supremoAdId")
    public String supremoAdId;
    @SerializedName("probabilityStartsWithAds")
    public Boolean probabilityStartsWithAds;

    /**
     * Starts admobAdIds as Kotlin's shared read-only EmptyList rather than null, so a JSON body
     * without that key still yields a list.
     */
    public ApiAdUnit() {
        EmptyList emptyList = EmptyList.INSTANCE;
        Intrinsics.checkNotNullParameter(emptyList, "admobAdId");
        admobAdIds = emptyList;
        type = null;
        probability = null;
        active = null;
        supremoAdId = null;
        probabilityStartsWithAds = null;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ApiAdUnit)) {
            return false;
        }
        ApiAdUnit otherUnit = (ApiAdUnit) other;
        if (!Intrinsics.areEqual(admobAdIds, otherUnit.admobAdIds)) {
            return false;
        }
        if (!Intrinsics.areEqual(type, otherUnit.type)) {
            return false;
        }
        if (!Intrinsics.areEqual(probability, otherUnit.probability)) {
            return false;
        }
        if (!Intrinsics.areEqual(active, otherUnit.active)) {
            return false;
        }
        if (!Intrinsics.areEqual(supremoAdId, otherUnit.supremoAdId)) {
            return false;
        }
        return Intrinsics.areEqual(probabilityStartsWithAds, otherUnit.probabilityStartsWithAds);
    }

    @Override
    public final int hashCode() {
        int hash = admobAdIds.hashCode() * 31;
        String adType = type;
        int withType = (hash + (adType == null ? 0 : adType.hashCode())) * 31;
        Integer prob = probability;
        int withProbability = (withType + (prob == null ? 0 : prob.hashCode())) * 31;
        Boolean isActive = active;
        int withActive = (withProbability + (isActive == null ? 0 : isActive.hashCode())) * 31;
        String adId = supremoAdId;
        int withAdId = (withActive + (adId == null ? 0 : adId.hashCode())) * 31;
        Boolean startsWithAds = probabilityStartsWithAds;
        return withAdId + (startsWithAds != null ? startsWithAds.hashCode() : 0);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("ApiAdUnit(admobAdId=");
        builder.append(this.admobAdIds);
        builder.append(", type=");
        builder.append((Object) this.type);
        builder.append(", probability=");
        builder.append(this.probability);
        builder.append(", active=");
        builder.append(this.active);
        builder.append(", supremoAdId=");
        builder.append((Object) this.supremoAdId);
        builder.append(", probabilityStartsWithAds=");
        builder.append(this.probabilityStartsWithAds);
        builder.append(')');
        return builder.toString();
    }
}

/*
 * Holds an app's ad settings as Gson reads them from JSON, including its list of ApiAdUnit
 * entries. Fields are public and mutable and start as null, except advertisements, which starts as
 * an empty list. equals, hashCode and toString cover all five fields.
 */
package app.api.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class ApiApp {

    @SerializedName("admobAppId")
    public String admobAppId;
    @SerializedName("loadTime")
    public Long loadTime;
    @SerializedName("active")
    public Boolean active;
    @SerializedName("advertisements")
    public ArrayList<ApiAdUnit> advertisements;
    @SerializedName("emergency")
    public Boolean emergency;

    /**
     * Gives each instance its own mutable ArrayList for advertisements, so a response without that
     * key still has a list that can be added to.
     */
    public ApiApp() {
        ArrayList<ApiAdUnit> emptyList = new ArrayList();
        Intrinsics.checkNotNullParameter(emptyList, "advertisements");
        admobAppId = null;
        loadTime = null;
        active = null;
        advertisements = emptyList;
        emergency = null;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ApiApp)) {
            return false;
        }
        ApiApp otherApp = (ApiApp) other;
        if (!Intrinsics.areEqual(admobAppId, otherApp.admobAppId)) {
            return false;
        }
        if (!Intrinsics.areEqual(loadTime, otherApp.loadTime)) {
            return false;
        }
        if (!Intrinsics.areEqual(active, otherApp.active)) {
            return false;
        }
        if (!Intrinsics.areEqual(advertisements, otherApp.advertisements)) {
            return false;
        }
        return Intrinsics.areEqual(emergency, otherApp.emergency);
    }

    @Override
    public final int hashCode() {
        String appId = admobAppId;
        int emergencyHash = 0;
        int hash = (appId == null ? 0 : appId.hashCode()) * 31;
        Long time = loadTime;
        int withLoadTime = (hash + (time == null ? 0 : time.hashCode())) * 31;
        Boolean isActive = active;
        int withAdvertisements = (((withLoadTime + (isActive == null ? 0 : isActive.hashCode())) * 31) + advertisements.hashCode()) * 31;
        Boolean isEmergency = emergency;
        if (isEmergency != null) {
            emergencyHash = isEmergency.hashCode();
        }
        return withAdvertisements + emergencyHash;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("ApiApp(admobAppId=");
        builder.append((Object) this.admobAppId);
        builder.append(", loadTime=");
        builder.append(this.loadTime);
        builder.append(", active=");
        builder.append(this.active);
        builder.append(", advertisements=");
        builder.append(this.advertisements);
        builder.append(", emergency=");
        builder.append(this.emergency);
        builder.append(')');
        return builder.toString();
    }
}

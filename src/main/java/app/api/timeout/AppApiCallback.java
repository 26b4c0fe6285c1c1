/*
 * Handles the reply to the application fetch. A non-null body is merged with the ad units already
 * held in the client's AdConfig, written back into that config and into AdConfig's static
 * switches, and passed to the client's listener. A null body or a transport error goes to
 * onFailure and reaches the listener as onError. Both paths read client.listener and then set it
 * to null, so a listener is notified at most once and must be set again before the next call. The
 * client's coroutine scope is cancelled on every non-null body, even when no listener is waiting.
 */
package app.api.timeout;

import kotlinx.coroutines.CoroutineScopeKt;
import app.ads.AdConfig;
import app.ads.AdGms;
import app.ads.AdType;
import app.ads.AdUnitModel;
import app.ads.CatchStrategy;
import app.ads.GmsList;
import app.api.model.ApiAdUnit;
import app.api.model.ApiApp;
import app.ads.log.AdLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class AppApiCallback implements Callback<ApiApp> {
    /**
     * Supplies the stored config, the coroutine scope and the listener slot that this callback
     * reads and clears.
     */
    public final SupremoApiClient client;

    public AppApiCallback(SupremoApiClient client) {
        this.client = client;
    }

    @Override
    public void onResponse(Call<ApiApp> call, Response<ApiApp> response) {
        AdLogger.log("Api:", "onResponse " + response.body());
        ApiApp apiApp = response.body();
        if (apiApp != null) {
            // The same AdConfig instance is changed in place and handed to onSuccess, so anyone
            // holding it sees the new units.
            AdConfig config = client.supremoData;
            // Stop the client's pending work before the new config is applied
            CoroutineScopeKt.cancel(client.scope, null);
            // With no listener the config is left untouched; only the scope cancel above and the
            // listener reset below take effect.
            SupremoApiClient.AppDataListener listener = client.listener;
            if (listener != null) {
                ArrayList<AdUnitModel> adUnits = new ArrayList<>();
                // Each remote unit becomes at most one AdUnitModel, and the resulting list fully
                // replaces config.adUnits, so local units the server no longer returns are
                // dropped.
                for (ApiAdUnit it : apiApp.advertisements) {
                    // Local unit with the same key, if any
                    AdUnitModel localUnit = null;
                    // Objects.equals lets a null remote id match a local unit whose key is also
                    // null; the first match wins.
                    for (AdUnitModel unit : config.adUnits) {
                        if (Objects.equals(unit.key, it.supremoAdId)) {
                            localUnit = unit;
                            break;
                        }
                    }

                    // Unknown or missing type strings fall back to NATIVE.
                    AdType adType = AdType.typesByKey.get(it.type);
                    if (adType == null) {
                        adType = AdType.NATIVE;
                    }

                    List<String> gmsIds = it.admobAdIds;
                    Integer probability = it.probability;
                    Boolean active = it.active;
                    String key = it.supremoAdId;
                    // The empty-string key is applied after the local lookup, so it only affects
                    // the unit being built.
                    if (key == null) {
                        key = "";
                    }

                    // The catch strategy comes only from the local side: it is carried over from
                    // the matched local unit, otherwise FULL.
                    CatchStrategy catchStrategy = localUnit == null ? null : localUnit.catchStrategy;
                    if (catchStrategy == null) {
                        catchStrategy = CatchStrategy.FULL;
                    }

                    Boolean startsWithAds = it.probabilityStartsWithAds;
                    // A missing flag counts as true.
                    boolean probStart = startsWithAds == null ? true : startsWithAds.booleanValue();

                    // Local override ids are taken by position from the matched unit's list; this
                    // stays null when there is no match or no list.
                    List<String> localIds = null;
                    if (localUnit != null) {
                        GmsList localGms = localUnit.listGms;
                        if (localGms != null) {
                            localIds = new ArrayList<>();
                            for (AdGms gms : localGms.list) {
                                localIds.add(gms.gmsIdLocal);
                            }
                        }
                    }

                    ArrayList<AdGms> gmsItems = new ArrayList<>();
                    int index = 0;
                    for (String gmsId : gmsIds) {
                        // Prefer the local id at the same position, else the remote one
                        String gmsIdLocal = null;
                        if (localIds != null && index >= 0 && index < localIds.size()) {
                            gmsIdLocal = localIds.get(index);
                        }
                        if (gmsIdLocal == null) {
                            gmsIdLocal = gmsId;
                        }
                        // Example: remote ids [a, b, c] with local ids [x] give items (0, a, x),
                        // (1, b, b), (2, c, c); a null local entry also falls back to the remote
                        // id.
                        gmsItems.add(new AdGms(index, gmsId, gmsIdLocal, adType, key));
                        index++;
                    }

                    GmsList list = new GmsList(gmsItems, adType);
                    AdUnitModel adUnit;
                    // A unit with no ids, or without probability or active from the server, is
                    // skipped instead of added.
                    if (!gmsIds.isEmpty() && probability != null && active != null) {
                        adUnit = new AdUnitModel(adType, list, key, probability, active, catchStrategy, probStart);
                    } else {
                        adUnit = null;
                    }
                    if (adUnit != null) {
                        adUnits.add(adUnit);
                    }
                }

                config.adUnits = adUnits;
                Boolean emergency = apiApp.emergency;
                // The server's emergency flag drives the static test-mode switch; a missing flag
                // means false.
                AdConfig.isTestMode = emergency == null ? false : emergency.booleanValue();
                Boolean appActive = apiApp.active;
                // A missing active flag turns ads off globally.
                AdConfig.isEnabled = appActive == null ? false : appActive.booleanValue();
                Long loadTime = apiApp.loadTime;
                // Load time defaults to 5000 when absent; this static value is shared by every
                // AdConfig user.
                AdConfig.defaultTimeout = loadTime == null ? 5000L : loadTime.longValue();
                listener.onSuccess(config);
            }

            // Cleared even when no listener was set, so later replies notify nothing until a new
            // listener is assigned.
            client.listener = null;
        } else {
            // Retrofit leaves body null for unsuccessful HTTP statuses too, so those are reported
            // through onFailure as well.
            onFailure(call, new Throwable("body of response is null"));
        }
    }

    @Override
    public void onFailure(Call<ApiApp> call, Throwable t) {
        AdLogger.log("Api:", "onFailure " + t.getMessage());
        SupremoApiClient.AppDataListener listener = client.listener;
        if (listener != null) {
            // String.valueOf turns a null message into the text "null" instead of passing null.
            listener.onError(String.valueOf(t.getMessage()));
        }
        client.listener = null;
    }
}

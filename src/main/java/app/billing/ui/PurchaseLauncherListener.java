package app.billing.ui;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import app.util.text.builder.StringBuilders;

import f.b.a.a.u;
import f.b.a.a.z;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the SKU lookup that comes before a purchase. On success it checks the first returned
 * SKU, builds the buy-intent request and starts the billing activity; on failure it shows a toast.
 */
public final class PurchaseLauncherListener implements SkuDetailsResponseListener {
    public final PremiumDialogHelper host;

    public PurchaseLauncherListener(PremiumDialogHelper host) {
        this.host = host;
    }

    @Override
    public final void onSkuDetailsResponse(BillingResult result, List skuDetailsList) {
        PremiumDialogHelper helper = this.host;
        Objects.requireNonNull(helper);
        Toast toast;
        if (result.a == 0) {
            // A null or empty list ends here with a toast, so get(0) below never runs on an empty
            // list.
            if (skuDetailsList == null || skuDetailsList.size() <= 0) {
                toast = Toast.makeText(helper.context, "Purchase Item not Found", 0);
                toast.show();
                return;
            }
            SkuDetails skuDetails = (SkuDetails) skuDetailsList.get(0);
            // This list holds one element, so the type and package checks below are skipped; they
            // run only when more than one SKU is present.
            ArrayList<SkuDetails> arrayList = new ArrayList<>();
            arrayList.add(skuDetails);
            BillingFlowParams params = new BillingFlowParams();
            boolean hasPackageName = false;
            if (!arrayList.isEmpty()) {
                int i;
                int size = arrayList.size();
                for (i = 0; i < size; i++) {
                    // A null first entry throws IllegalArgumentException before any request is
                    // built.
                    if (((SkuDetails) arrayList.get(i)) == null) {
                        throw new IllegalArgumentException("SKU cannot be null.");
                    }
                }
                if (arrayList.size() > 1) {
                    SkuDetails firstSkuDetails = (SkuDetails) arrayList.get(0);
                    String firstType = firstSkuDetails.b();
                    int typeCheckCount = arrayList.size();
                    for (i = 0; i < typeCheckCount; i++) {
                        SkuDetails otherSkuDetails = (SkuDetails) arrayList.get(i);
                        // If either SKU of a pair is "play_pass_subs", the pair is exempt from the
                        // same-type rule.
                        if (!(firstType.equals("play_pass_subs") || otherSkuDetails.b().equals("play_pass_subs") || firstType.equals(otherSkuDetails.b()))) {
                            throw new IllegalArgumentException("SKUs should have the same type.");
                        }
                    }
                    String firstPackage = firstSkuDetails.c();
                    int packageCheckCount = arrayList.size();
                    for (int j = 0; j < packageCheckCount; j++) {
                        SkuDetails otherSkuDetails = (SkuDetails) arrayList.get(j);
                        // The package rule uses the same "play_pass_subs" exemption, keyed on the
                        // type rather than the package.
                        if (!(firstType.equals("play_pass_subs") || otherSkuDetails.b().equals("play_pass_subs") || firstPackage.equals(otherSkuDetails.c()))) {
                            throw new IllegalArgumentException("All SKUs must have the same package name.");
                        }
                    }
                }
            } else {
                throw new IllegalArgumentException("SkuDetails must be provided.");
            }
            if (!((SkuDetails) arrayList.get(0)).c().isEmpty()) {
                hasPackageName = true;
            }
            String str = null;
            // All string params stay null and params.e and params.g stay at 0 and false. That
            // leaves params.a, set from a non-empty package name, as the only thing that can make
            // hasExtraParams true below.
            params.a = hasPackageName;
            params.b = str;
            params.d = str;
            params.c = str;
            params.e = 0;
            params.f = arrayList;
            params.g = false;
            SkuDetails selectedSkuDetails = (SkuDetails) skuDetailsList.get(0);
            BillingClient billingClient = helper.billingClient;
            Activity activity = (Activity) helper.context;
            BillingClientImpl clientImpl = (BillingClientImpl) billingClient;
            BillingResult launchResult;
            // Every failure leaves these blocks with a result that is handed back to the client.
            reportResult:
            {
                serviceDisconnected:
                {
                    // When clientImpl.a() is false, no request is sent and control falls through
                    // to the o_2.l result after the serviceDisconnected block.
                    if (clientImpl.a()) {
                        ArrayList<SkuDetails> skuDetailsToBuy = new ArrayList<>();
                        skuDetailsToBuy.addAll(params.f);
                        SkuDetails firstSku = (SkuDetails) skuDetailsToBuy.get(0);
                        String skuType = firstSku.b();
                        // Each guard below stops the launch and passes a fixed result to
                        // clientImpl.f without sending a request.
                        if (skuType.equals("subs") && !clientImpl.h) {
                            f.g.b.d.j.l.a.f("BillingClient", "Current client doesn't support subscriptions.");
                            launchResult = f.b.a.a.o_2.n;
                            break reportResult;
                        }
                        boolean hasExtraParams = params.g || params.b != null || params.d != null || params.e != 0 || params.a;
                        if (hasExtraParams && !clientImpl.j) {
                            f.g.b.d.j.l.a.f("BillingClient", "Current client doesn't support extra params for buy intent.");
                            launchResult = f.b.a.a.o_2.g;
                            break reportResult;
                        }
                        if (skuDetailsToBuy.size() > 1 && !clientImpl.o) {
                            f.g.b.d.j.l.a.f("BillingClient", "Current client doesn't support multi-item purchases.");
                            launchResult = f.b.a.a.o_2.o;
                            break reportResult;
                        }
                        // skuNames joins each SKU's string form with ", ", so two SKUs A and B
                        // give "A, B". It is used only in log messages.
                        String skuNames = "";
                        for (int i = 0; i < skuDetailsToBuy.size(); i++) {
                            String prefix = String.valueOf(skuNames);
                            String skuText = String.valueOf(skuDetailsToBuy.get(i));
                            skuNames = StringBuilders.concatTwo(new StringBuilder(prefix.length() + skuText.length()), prefix, skuText);
                            if (i < skuDetailsToBuy.size() - 1) {
                                skuNames = String.valueOf(skuNames).concat(", ");
                            }
                        }
                        int namesLength = String.valueOf(skuNames).length();
                        int typeLength = skuType.length();
                        // The extra capacity of 41 covers the literals "Constructing buy intent
                        // for " (28) and ", item type: " (13).
                        f.g.b.d.j.l.a.e("BillingClient", StringBuilders.concatFour(new StringBuilder(namesLength + 41 + typeLength), "Constructing buy intent for ", skuNames, ", item type: ", skuType));
                        Handler handler;
                        Callable request;
                        // When clientImpl.j is true, the request carries the bundle built here.
                        // Otherwise a u is built from only the client, the first SKU and its type.
                        if (clientImpl.j) {
                            boolean pendingPurchasesEnabled = clientImpl.k;
                            boolean pendingPurchasesAllowed = clientImpl.p;
                            String libraryVersion = clientImpl.b;
                            Bundle bundle = new Bundle();
                            bundle.putString("playBillingLibraryVersion", libraryVersion);
                            // Apart from the library version, keys go into the bundle only when
                            // their value is set.
                            if (params.e != 0) {
                                bundle.putInt("prorationMode", params.e);
                            }
                            if (!TextUtils.isEmpty(params.b)) {
                                bundle.putString("accountId", params.b);
                            }
                            if (!TextUtils.isEmpty(params.d)) {
                                bundle.putString("obfuscatedProfileId", params.d);
                            }
                            if (params.g) {
                                bundle.putBoolean("vr", true);
                            }
                            if (!TextUtils.isEmpty(null)) {
                                bundle.putStringArrayList("skusToReplace", new ArrayList<>(Arrays.asList(new String[]{null})));
                            }
                            if (!TextUtils.isEmpty(params.c)) {
                                bundle.putString("oldSkuPurchaseToken", params.c);
                            }
                            if (!TextUtils.isEmpty(null)) {
                                bundle.putString("oldSkuPurchaseId", null);
                            }
                            if (!TextUtils.isEmpty(null)) {
                                bundle.putString("paymentsPurchaseParams", null);
                            }
                            // "enablePendingPurchases" needs both clientImpl.k and clientImpl.p to
                            // be true.
                            if (pendingPurchasesEnabled && pendingPurchasesAllowed) {
                                bundle.putBoolean("enablePendingPurchases", true);
                            }
                            ArrayList<String> skuDetailsTokens = new ArrayList<>();
                            ArrayList<String> offerIdTokens = new ArrayList<>();
                            ArrayList<String> offerIds = new ArrayList<>();
                            ArrayList<Integer> offerTypes = new ArrayList<>();
                            ArrayList<String> serializedDocids = new ArrayList<>();
                            int skuCount = skuDetailsToBuy.size();
                            boolean hasOfferIdToken = false;
                            boolean hasOfferId = false;
                            boolean hasOfferType = false;
                            boolean hasSerializedDocid = false;
                            // Each offer list gets one entry per SKU, empty or 0 when absent, so
                            // index i in every list matches the i-th SKU. A list is added only if
                            // at least one of its entries is set. skuDetailsTokens skips empty
                            // tokens, so its indices need not match the SKUs.
                            for (int i = 0; i < skuCount; i++) {
                                SkuDetails sku = (SkuDetails) skuDetailsToBuy.get(i);
                                if (!sku.b.optString("skuDetailsToken").isEmpty()) {
                                    skuDetailsTokens.add(sku.b.optString("skuDetailsToken"));
                                }
                                String skuJson = sku.a;
                                String offerIdToken = "";
                                try {
                                    // offer_id_token is read by parsing sku.a again, while the
                                    // other fields come from sku.b.
                                    offerIdToken = new JSONObject(skuJson).optString("offer_id_token");
                                } catch (JSONException e) {
                                    // an unparsable entry keeps the empty token
                                }
                                String offerId = sku.b.optString("offer_id");
                                int offerType = sku.b.optInt("offer_type");
                                String serializedDocid = sku.b.optString("serializedDocid");
                                offerIdTokens.add(offerIdToken);
                                hasOfferIdToken |= !TextUtils.isEmpty(offerIdToken);
                                offerIds.add(offerId);
                                hasOfferId |= !TextUtils.isEmpty(offerId);
                                offerTypes.add(Integer.valueOf(offerType));
                                hasOfferType |= offerType != 0;
                                hasSerializedDocid |= !TextUtils.isEmpty(serializedDocid);
                                serializedDocids.add(serializedDocid);
                            }
                            if (!skuDetailsTokens.isEmpty()) {
                                bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                            }
                            if (hasOfferIdToken) {
                                // If any SKU has an offer id token and clientImpl.m is false, the
                                // launch ends with o_2.h before a request is sent.
                                if (!clientImpl.m) {
                                    launchResult = f.b.a.a.o_2.h;
                                    break reportResult;
                                }
                                bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                            }
                            if (hasOfferId) {
                                bundle.putStringArrayList("SKU_OFFER_ID_LIST", offerIds);
                            }
                            if (hasOfferType) {
                                bundle.putIntegerArrayList("SKU_OFFER_TYPE_LIST", offerTypes);
                            }
                            if (hasSerializedDocid) {
                                bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocids);
                            }
                            boolean hasSkuPackageName;
                            // hasSkuPackageName feeds the API-version choice below; version 15
                            // needs it together with clientImpl.n.
                            if (!TextUtils.isEmpty(firstSku.c())) {
                                bundle.putString("skuPackageName", firstSku.c());
                                hasSkuPackageName = true;
                            } else {
                                hasSkuPackageName = false;
                            }
                            if (!TextUtils.isEmpty(null)) {
                                bundle.putString("accountName", null);
                            }
                            if (skuDetailsToBuy.size() > 1) {
                                // The first SKU travels in the request itself, so only the
                                // remaining SKUs are listed here, with their types in the same
                                // order.
                                ArrayList<String> additionalSkus = new ArrayList<>(skuDetailsToBuy.size() - 1);
                                ArrayList<String> additionalSkuTypes = new ArrayList<>(skuDetailsToBuy.size() - 1);
                                for (int i = 1; i < skuDetailsToBuy.size(); i++) {
                                    additionalSkus.add(((SkuDetails) skuDetailsToBuy.get(i)).a());
                                    additionalSkuTypes.add(((SkuDetails) skuDetailsToBuy.get(i)).b());
                                }
                                bundle.putStringArrayList("additionalSkus", additionalSkus);
                                bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                            }
                            // A PROXY_PACKAGE extra on the launching activity's intent is
                            // forwarded along with that package's installed version name. If
                            // PackageManager cannot find the package, the version is "package not
                            // found".
                            if (!TextUtils.isEmpty(activity.getIntent().getStringExtra("PROXY_PACKAGE"))) {
                                String stringExtra = activity.getIntent().getStringExtra("PROXY_PACKAGE");
                                bundle.putString("proxyPackage", stringExtra);
                                try {
                                    bundle.putString("proxyPackageVersion", clientImpl.e.getPackageManager().getPackageInfo(stringExtra, 0).versionName);
                                } catch (PackageManager.NameNotFoundException e) {
                                    bundle.putString("proxyPackageVersion", "package not found");
                                }
                            }
                            // API version of the buy intent request, chosen by the features the client supports
                            int apiVersion;
                            if (clientImpl.n && hasSkuPackageName) {
                                apiVersion = 15;
                            } else if (clientImpl.k) {
                                apiVersion = 9;
                            } else {
                                // Example: with clientImpl.n and clientImpl.k both false and
                                // params.g false, as set above, the version is 6.
                                apiVersion = params.g ? 7 : 6;
                            }
                            z buyIntentRequest = new z(clientImpl, apiVersion, firstSku, skuType, params, bundle);
                            handler = clientImpl.c;
                            request = buyIntentRequest;
                        } else {
                            u buyIntentRequest = new u(clientImpl, firstSku, skuType);
                            handler = clientImpl.c;
                            request = buyIntentRequest;
                        }
                        // The scheduling call and the get below both use a 5000 ms limit. The get
                        // blocks the calling thread for up to that long.
                        Future future = clientImpl.h(request, 5000L, null, handler);
                        try {
                            Bundle response = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                            int responseCode = f.g.b.d.j.l.a.a(response, "BillingClient");
                            String debugMessage = f.g.b.d.j.l.a.d(response, "BillingClient");
                            // A nonzero code is passed to clientImpl.f with its debug message, and
                            // the method returns without starting an activity.
                            if (responseCode != 0) {
                                f.g.b.d.j.l.a.f("BillingClient", new StringBuilder(52).append("Unable to buy item, Error response code: ").append(responseCode).toString());
                                BillingResult errorResult = new BillingResult();
                                errorResult.a = responseCode;
                                errorResult.b = debugMessage;
                                clientImpl.f(errorResult);
                                return;
                            }
                            // The PendingIntent from "BUY_INTENT" is handed to
                            // ProxyBillingActivity, started from the host activity. This is why
                            // helper.context must be an Activity, as the cast above requires.
                            Intent intent = new Intent(activity, ProxyBillingActivity.class);
                            intent.putExtra("BUY_INTENT", (PendingIntent) response.getParcelable("BUY_INTENT"));
                            activity.startActivity(intent);
                        } catch (TimeoutException | CancellationException e) {
                            // The extra capacity of 68 covers the literals "Time out while
                            // launching billing flow: ; for sku: " (50) and "; try to reconnect"
                            // (18). The exception message below is one character longer, giving
                            // 69.
                            int capacity = String.valueOf(skuNames).length() + 68;
                            f.g.b.d.j.l.a.f("BillingClient", new StringBuilder(capacity).append("Time out while launching billing flow: ; for sku: ").append(skuNames).append("; try to reconnect").toString());
                            launchResult = f.b.a.a.o_2.m;
                            break reportResult;
                        } catch (Exception e) {
                            int capacity = String.valueOf(skuNames).length() + 69;
                            f.g.b.d.j.l.a.f("BillingClient", new StringBuilder(capacity).append("Exception while launching billing flow: ; for sku: ").append(skuNames).append("; try to reconnect").toString());
                            // Any other exception leaves serviceDisconnected and is reported with
                            // the same o_2.l as when clientImpl.a() is false.
                            break serviceDisconnected;
                        }
                        BillingResult okResult = f.b.a.a.o_2.k;
                        return;
                    }
                }
                launchResult = f.b.a.a.o_2.l;
            }
            clientImpl.f(launchResult);
            return;
        }
        // Reached for any nonzero result.a; result.b is appended after " Error ".
        toast = Toast.makeText(helper.context, StringBuilders.builderOf(" Error ").append(result.b).toString(), 0);
        toast.show();
    }
}

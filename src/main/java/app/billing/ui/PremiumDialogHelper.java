/*
 * Shows a full-screen premium purchase dialog and drives Google Play Billing for a single in-app
 * product. showPremiumPopup inflates and binds the layout, wires the click listeners, and builds a
 * BillingClient with this object as its purchase listener. Once that client connects, it replays
 * existing purchases through handlePurchases and queries the product's details. New purchase
 * results arrive in onPurchasesUpdated, and unacknowledged purchases are acknowledged with
 * purchaseListener as the callback. Every success path stores premium and dismisses the dialog
 * after 500 ms, so showPremiumPopup must run before queryProducts or handlePurchases, which use
 * billingClient and dialog.
 */
package app.billing.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetailsParams;
import com.brinotix.qr.code.reader.scanner.barcode.R;

import app.binding.DetailBinding;
import app.util.AnalyticsLogger;
import app.util.PreferencesHelper;

import java.util.ArrayList;
import java.util.List;

public class PremiumDialogHelper implements PurchasesUpdatedListener {

    /**
     * Must be an Activity, since showPremiumPopup casts it to check whether the screen is
     * finishing or destroyed.
     */
    public final Context context;
    /**
     * Created once in the constructor with a full-screen, no-title theme; showPremiumPopup fills
     * it and every successful purchase path dismisses it.
     */
    public Dialog dialog;
    /**
     * Null until showPremiumPopup builds it, so queryProducts, handlePurchases and the
     * already-owned branch of onPurchasesUpdated depend on that call. Each showPremiumPopup call
     * replaces it with a new client.
     */
    public BillingClient billingClient;
    public final PreferencesHelper premiumStore;

    /**
     * Assigned in showPremiumPopup; PriceTextUpdater reads its titleText to show the price.
     */
    public DetailBinding binding;
    /**
     * Callback for acknowledgePurchase in handlePurchases, so an unacknowledged purchase is marked
     * premium only after Play confirms the acknowledgement here.
     */
    public AcknowledgePurchaseResponseListener purchaseListener = new AcknowledgePurchaseResponseListener() {
        @Override
        public void onAcknowledgePurchaseResponse(BillingResult result) {
            Log.d("Purchases", String.valueOf(result.getResponseCode()));
            int responseCode = result.getResponseCode();

            // Code 0 is the library's OK: the acknowledgement went through, so premium is stored,
            // the user is told and a Purchase_done analytics event is logged.
            if (responseCode == 0) {
                Log.d("Purchases", "BillingClient.BillingResponseCode.OK");
                premiumStore.setPremium(true);
                Toast.makeText(context, "Item Purchased Successful!", Toast.LENGTH_SHORT).show();
                AnalyticsLogger.logEvent(context, "Purchase_done");

                Log.d("Purchases", "Item Purchased Successful!");

                // new Handler() binds to the Looper of the thread running this callback, which
                // must therefore have one; the dismissal runs 500 ms later.
                new Handler().postDelayed(() -> {
                    dialog.dismiss();
                    new PreferencesHelper(context).setPremium(true);
                }, 500);


            } else if (responseCode == 7) { // Check if the item is already owned
                // Code 7 (already owned) is only logged here, and premium is left unchanged.
                Log.d("Purchases", "BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED");

            }
        }

    };

    /**
     * bool picks the product: false queries onboarding_id and true queries disable_ads, and the
     * same value goes to the buy and ad click listeners. Each call creates a new view, a new
     * binding and a new BillingClient.
     */
    public void showPremiumPopup(Boolean bool) {
        View view = dialog.getLayoutInflater().inflate(R.layout.popup_prem, null, false);
        // id always holds the ID of the last view looked up, so when a lookup returns null the
        // exception at the end names exactly that view.
        int id = R.id.buy_btn;
        LinearLayout buyBtn = view.findViewById(id);
        if (buyBtn != null) {
            id = R.id.close_btn;
            ImageView closeBtn = view.findViewById(id);
            if (closeBtn != null) {
                id = R.id.constraintLayout3;
                ConstraintLayout constraintLayout3 = (ConstraintLayout) view.findViewById(id);
                if (constraintLayout3 != null) {
                    id = R.id.imageView;
                    ImageView imageView = view.findViewById(id);
                    if (imageView != null) {
                        id = R.id.imageView8;
                        ImageView imageView8 = view.findViewById(id);
                        if (imageView8 != null) {
                            id = R.id.linearLayout11;
                            LinearLayout linearLayout11 = view.findViewById(id);
                            if (linearLayout11 != null) {
                                id = R.id.linearLayout12;
                                LinearLayout linearLayout12 = view.findViewById(id);
                                if (linearLayout12 != null) {
                                    id = R.id.linearLayout13;
                                    LinearLayout linearLayout13 = view.findViewById(id);
                                    if (linearLayout13 != null) {
                                        id = R.id.only_once;
                                        TextView onlyOnce = view.findViewById(id);
                                        if (onlyOnce != null) {
                                            id = R.id.price_text;
                                            TextView priceText = view.findViewById(id);
                                            if (priceText != null) {
                                                id = R.id.restore_btn;
                                                TextView restoreBtn = view.findViewById(id);
                                                if (restoreBtn != null) {
                                                    id = R.id.view2;
                                                    View view2 = view.findViewById(id);
                                                    if (view2 != null) {
                                                        // The inflated root must be a ConstraintLayout,
                                                        // otherwise this cast throws ClassCastException.
                                                        ConstraintLayout constraintLayout = (ConstraintLayout) view;
                                                        binding = new DetailBinding(constraintLayout, buyBtn, closeBtn, constraintLayout3, imageView, imageView8, linearLayout11, linearLayout12, linearLayout13, onlyOnce, priceText, restoreBtn, view2);
                                                        dialog.setContentView(view);
                                                        // The binding's header, bodyText and icon views
                                                        // receive the buy, restore and ad click listeners,
                                                        // each constructed with this helper.
                                                        binding.header.setOnClickListener(new BuyClickListener(this, bool));
                                                        binding.bodyText.setOnClickListener(new RestorePurchasesClickListener(this));
                                                        binding.icon.setOnClickListener(new ShowAdClickListener(this, bool));
                                                        // setListener(this) routes every purchase-flow
                                                        // result to onPurchasesUpdated, and
                                                        // enablePendingPurchases lets Play report the
                                                        // pending state that handlePurchases logs.
                                                        BillingClient client = BillingClient.newBuilder(context).enablePendingPurchases().setListener(this).build();
                                                        billingClient = client;
                                                        // The connection is asynchronous, so the dialog
                                                        // below is shown before this callback runs; existing
                                                        // purchases and product details are handled only
                                                        // once setup returns.
                                                        client.startConnection(new BillingClientStateListener() {
                                                            @Override
                                                            public void onBillingSetupFinished(BillingResult billingResult) {
                                                                // A non-zero setup code skips both queries and shows
                                                                // nothing to the user.
                                                                if (billingResult.getResponseCode() == 0) {
                                                                    // Billing client is ready

                                                                    List<Purchase> purchaseList = billingClient.queryPurchases("inapp").getPurchasesList();
                                                                    // queryPurchases returns its result directly rather
                                                                    // than through a callback; a null or empty list
                                                                    // skips handlePurchases.
                                                                    if (purchaseList != null && purchaseList.size() > 0) {
                                                                        handlePurchases(purchaseList);
                                                                    }
                                                                    ArrayList<String> skuList = new ArrayList<>();
                                                                    // Example: bool false gives skuList [onboarding_id],
                                                                    // and true gives [disable_ads].
                                                                    skuList.add(!bool ? "onboarding_id" : "disable_ads");
                                                                    SkuDetailsParams params = SkuDetailsParams.newBuilder().setSkusList(skuList).setType("inapp").build();
                                                                    // The details for that single SKU arrive
                                                                    // asynchronously in PurchaseStartListener,
                                                                    // constructed with this helper.
                                                                    billingClient.querySkuDetailsAsync(params, new PurchaseStartListener(PremiumDialogHelper.this));
                                                                }
                                                            }

                                                            @Override
                                                            public void onBillingServiceDisconnected() {

                                                            }
                                                        });
                                                        // A dialog is only shown while the Activity is
                                                        // neither finishing nor destroyed; its window
                                                        // background is set to the transparentBlack color
                                                        // first.
                                                        if (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed()) {
                                                            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(this.context.getResources().getColor(R.color.transparentBlack)));
                                                            dialog.show();
                                                        }


                                                        return;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null; getResourceName turns id into
        // a readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Only purchases whose SKUs include disable_ads or onboarding_id are considered, and all
     * others are skipped. The states checked are the library's 1 purchased, 2 pending and 0
     * unspecified.
     */
    public void handlePurchases(List<Purchase> purchases) {

        Log.d("Purchases", "handlePurchases");
        for (Purchase purchase : purchases) {
            if (purchase.getSkus().contains("disable_ads") || purchase.getSkus().contains("onboarding_id")) {
                if (purchase.getPurchaseState() == 1) {


                    // Play expects each purchase to be acknowledged, so premium for an
                    // unacknowledged purchase is set in purchaseListener after the acknowledgement
                    // succeeds, not here.
                    if (!purchase.isAcknowledged()) {
                        AcknowledgePurchaseParams acknowledgeParams = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
                        billingClient.acknowledgePurchase(acknowledgeParams, purchaseListener);


                    } else {
                        // An already acknowledged purchase sets premium at once and dismisses the
                        // dialog after 500 ms.
                        premiumStore.setPremium(true);
                        Toast.makeText(context, "Item Purchased", Toast.LENGTH_SHORT).show();
                        new Handler().postDelayed(() -> {
                            dialog.dismiss();
                        }, 500);


                    }
                } else if (purchase.getPurchaseState() == 2) {
                    // A pending purchase changes nothing; it is picked up again on a later
                    // queryPurchases or onPurchasesUpdated.
                    Log.d("Purchases", "Purchase is Pending. Please complete Transaction");
                } else if (purchase.getPurchaseState() == 0) {
                    // State 0 turns premium off in the store.
                    premiumStore.setPremium(false);
                }
            }
        }
    }

    /**
     * Maps the flag to one SKU: true gives [onboarding_id] and false gives [disable_ads]. The
     * details are delivered asynchronously to PurchaseLauncherListener, so billingClient must
     * already be connected.
     */
    public final void queryProducts(Boolean boolOnboarding) {
        ArrayList<String> skuList = new ArrayList<>();

        skuList.add(boolOnboarding ? "onboarding_id" : "disable_ads");

        SkuDetailsParams params = SkuDetailsParams.newBuilder().setSkusList(skuList).setType("inapp").build();
        billingClient.querySkuDetailsAsync(params, new PurchaseLauncherListener(this));
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // Called by the billing library for every purchase flow started on billingClient.
        int responseCode = billingResult.getResponseCode();
        // Success with a purchase list is treated as premium immediately, without passing through
        // handlePurchases.
        if (responseCode == 0 && purchases != null) {
            Log.d("Purchases", "OK");
            premiumStore.setPremium(true);

            Toast.makeText(context, "Item Purchased Successful!", Toast.LENGTH_SHORT).show();
            AnalyticsLogger.logEvent(context, "Purchase_done");

            Log.d("Purchases", "Item Purchased Successful!");
            new Handler().postDelayed(() -> {
                dialog.dismiss();
            }, 500);


        } else if (responseCode == 7) { // Check if the item is already owned
            Log.d("Purchases", "ITEM_OWNED");

            // Handle the scenario when the item is already owned
            List<Purchase> purchaseList = billingClient.queryPurchases("inapp").getPurchasesList();
            if (purchaseList != null) {
                handlePurchases(purchaseList);
            }

        } else if (responseCode == 1) {
            // User cancellation and every other code leave premium and the dialog unchanged.
            Log.d("Purchases", "USER_CANCELED");
        }
    }

    /**
     * Builds only the dialog and the preference store; billingClient and binding stay null until
     * showPremiumPopup runs.
     */
    public PremiumDialogHelper(Context context) {
        this.context = context;
        dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        premiumStore = new PreferencesHelper(context);
    }

}

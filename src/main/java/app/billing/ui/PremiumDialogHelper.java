package app.billing.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.android.billingclient.api.Purchase;
import com.brinotix.qr.code.reader.scanner.barcode.R;

import app.binding.DetailBinding;
import app.util.EventLogger;
import app.util.PreferencesHelper;

import f.b.a.a.t;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class PremiumDialogHelper implements f.b.a.a.h_2 {

    public final Context context;
    public Dialog dialog;
    public f.b.a.a.c billingClient;
    public final PreferencesHelper premiumStore;

    public DetailBinding binding;
    public f.b.a.a.b purchaseListener = new f.b.a.a.b() {
        @Override
        public void a(f.b.a.a.g_2 result) {
            Log.d("Purchases", String.valueOf(result.a));
            int responseCode = result.a;

            if (responseCode == 0) {
                Log.d("Purchases", "BillingClient.BillingResponseCode.OK");
                premiumStore.setPremium(true);
                Toast.makeText(context, "Item Purchased Successful!", Toast.LENGTH_SHORT).show();
                EventLogger.logEvent(context, "Purchase_done");

                Log.d("Purchases", "Item Purchased Successful!");

                new Handler().postDelayed(() -> {
                    dialog.dismiss();
                    new PreferencesHelper(context).setPremium(true);
                }, 500);


            } else if (responseCode == 7) { // Check if the item is already owned
                Log.d("Purchases", "BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED");

            }
        }

    };

    public void showPremiumPopup(Boolean bool) {
        View view = dialog.getLayoutInflater().inflate(R.layout.popup_prem, null, false);
        int id = R.id.buy_btn;
        LinearLayout linearLayout12 = view.findViewById(id);
        if (linearLayout12 != null) {
            id = R.id.close_btn;
            ImageView imageView5 = view.findViewById(id);
            if (imageView5 != null) {
                id = R.id.constraintLayout3;
                ConstraintLayout constraintLayout3 = (ConstraintLayout) view.findViewById(id);
                if (constraintLayout3 != null) {
                    id = R.id.imageView;
                    ImageView imageView = view.findViewById(id);
                    if (imageView != null) {
                        id = R.id.imageView8;
                        ImageView imageView7 = view.findViewById(id);
                        if (imageView7 != null) {
                            id = R.id.linearLayout11;
                            LinearLayout linearLayout13 = view.findViewById(id);
                            if (linearLayout13 != null) {
                                id = R.id.linearLayout12;
                                LinearLayout linearLayout1 = view.findViewById(id);
                                if (linearLayout1 != null) {
                                    id = R.id.linearLayout13;
                                    LinearLayout linearLayout2 = view.findViewById(id);
                                    if (linearLayout2 != null) {
                                        id = R.id.only_once;
                                        TextView textView2 = view.findViewById(id);
                                        if (textView2 != null) {
                                            id = R.id.price_text;
                                            TextView textView = view.findViewById(id);
                                            if (textView != null) {
                                                id = R.id.restore_btn;
                                                TextView textView3 = view.findViewById(id);
                                                if (textView3 != null) {
                                                    id = R.id.view2;
                                                    View view2 = view.findViewById(id);
                                                    if (view2 != null) {
                                                        ConstraintLayout constraintLayout = (ConstraintLayout) view;
                                                        binding = new DetailBinding(constraintLayout, linearLayout12, imageView5, constraintLayout3, imageView, imageView7, linearLayout13, linearLayout1, linearLayout2, textView2, textView, textView3, view2);
                                                        dialog.setContentView(view);
                                                        binding.header.setOnClickListener(new BuyClickListener(this, bool));
                                                        binding.bodyText.setOnClickListener(new RestoreClickListener(this));
                                                        binding.icon.setOnClickListener(new CloseClickListener(this, bool));
                                                        if (context == null)
                                                            throw new IllegalArgumentException("Please provide a valid Context.");
                                                        f.b.a.a.d_2 client = new f.b.a.a.d_2(null, true, context, this);
                                                        billingClient = client;
                                                        client.d(new f.b.a.a.e_2() {
                                                            @Override
                                                            public void a(f.b.a.a.g_2 billingResult) {
                                                                if (billingResult.a == 0) {
                                                                    // Billing client is ready

                                                                    List<Purchase> purchaseList = billingClient.b("inapp").a;
                                                                    if (purchaseList != null && purchaseList.size() > 0) {
                                                                        handlePurchases(purchaseList);
                                                                    }
                                                                    ArrayList<String> skuList = new ArrayList<>();
                                                                    skuList.add(!bool ? "onboarding_id" : "disable_ads");
                                                                    f.b.a.a.i_2 params = new f.b.a.a.i_2();
                                                                    params.a = "inapp";
                                                                    params.b = new ArrayList<>(skuList);
                                                                    billingClient.c(params, new SetupSkuDetailsListener(PremiumDialogHelper.this));
                                                                }
                                                            }

                                                            @Override
                                                            public void b() {

                                                            }
                                                        });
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
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public void handlePurchases(List<Purchase> purchases) {

        Log.d("Purchases", "handlePurchases");
        for (Purchase purchase : purchases) {
            if (purchase.b().contains("disable_ads") || purchase.b().contains("onboarding_id")) {
                if (purchase.a() == 1) {


                    if (!purchase.c.optBoolean("acknowledged", true)) {
                        JSONObject jsonObject = purchase.c;
                        String purchaseToken = jsonObject.optString("token", jsonObject.optString("purchaseToken"));
                        if (purchaseToken == null) {
                            throw new IllegalArgumentException("Purchase token must be set");
                        }
                        f.b.a.a.a acknowledgeParams = new f.b.a.a.a();
                        acknowledgeParams.a = purchaseToken;
                        f.b.a.a.c client = this.billingClient;
                        f.b.a.a.b listener = this.purchaseListener;
                        f.b.a.a.d_2 clientImpl = (f.b.a.a.d_2) client;

                        f.b.a.a.g_2 result;
                        if (!clientImpl.a()) {
                            result = f.b.a.a.o_2.l;
                        } else if (TextUtils.isEmpty(acknowledgeParams.a)) {
                            f.g.b.d.j.l.a.f("BillingClient", "Please provide a valid purchase token.");
                            result = f.b.a.a.o_2.i;
                        } else if (!clientImpl.k) {
                            result = f.b.a.a.o_2.b;
                        } else if (clientImpl.h(new t(clientImpl, acknowledgeParams, listener), 30000L, new f.b.a.a.s(listener), clientImpl.e()) == null) {
                            result = clientImpl.g();
                        } else {
                            continue;


                        }
                        listener.a(result);


                    } else {
                        premiumStore.setPremium(true);
                        Toast.makeText(context, "Item Purchased", Toast.LENGTH_SHORT).show();
                        new Handler().postDelayed(() -> {
                            dialog.dismiss();
                        }, 500);


                    }
                } else if (purchase.a() == 2) {
                    Log.d("Purchases", "Purchase is Pending. Please complete Transaction");
                } else if (purchase.a() == 0) {
                    premiumStore.setPremium(false);
                }
            }
        }
    }

    public final void queryProducts(Boolean boolOnboarding) {
        ArrayList<String> skuList = new ArrayList<>();

        skuList.add(boolOnboarding ? "onboarding_id" : "disable_ads");

        f.b.a.a.i_2 params = new f.b.a.a.i_2();
        params.a = "inapp";
        params.b = new ArrayList<>(skuList);
        billingClient.c(params, new SkuDetailsListener(this));
    }

    @Override
    public void d(f.b.a.a.g_2 billingResult, List<Purchase> purchases) {
        int responseCode = billingResult.a;
        if (responseCode == 0 && purchases != null) {
            Log.d("Purchases", "OK");
            premiumStore.setPremium(true);

            Toast.makeText(context, "Item Purchased Successful!", Toast.LENGTH_SHORT).show();
            EventLogger.logEvent(context, "Purchase_done");

            Log.d("Purchases", "Item Purchased Successful!");
            new Handler().postDelayed(() -> {
                dialog.dismiss();
            }, 500);


        } else if (responseCode == 7) { // Check if the item is already owned
            Log.d("Purchases", "ITEM_OWNED");

            // Handle the scenario when the item is already owned
            List<Purchase> purchaseList = billingClient.b("inapp").a;
            if (purchaseList != null) {
                handlePurchases(purchaseList);
            }

        } else if (responseCode == 1) {
            Log.d("Purchases", "USER_CANCELED");
        }
    }

    public PremiumDialogHelper(Context context) {
        this.context = context;
        dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        premiumStore = new PreferencesHelper(context);
    }

}

/*
 * Receives the product-details query result for one order and starts the billing flow for its
 * first entry. It builds flow parameters that carry orderId and runs a chain of checks on the
 * concrete billing client. When the checks pass, it fills an extras Bundle with per-SKU token,
 * offer and doc-id lists, requests a response Bundle within 5000 ms, and starts
 * ProxyBillingActivity with its BUY_INTENT. Each rejection in that chain stores a result in
 * launchResult and passes it to client.f. A non-zero final code, or a null list, is sent to
 * GooglePayManager.logError and reported as 1.
 */
package app.pay;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.startup.AppRuntimeState;
import common.Logger;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.SkuDetails;
import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zzu;
import com.google.android.gms.internal.play_billing.zzz;

import e.n_2;
import e.s_2;
import e.x_2;
import e.y_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class SkuPurchaseLauncher implements n_2 {
    /**
     * Copied into flowParams.b; when non-null, it alone makes the extra-params check below require
     * client.j.
     */
    public final String orderId;

    public SkuPurchaseLauncher(String orderId) {
        this.orderId = orderId;
    }

    @Override
    public void a(@NonNull e.e_2 billingResult, @Nullable List<SkuDetails> list) {
        Logger.log("GooglePaySDK.Get product id is billingResult=" + billingResult + ",list=" + list);
        // A null list skips straight to the failure report at the end; otherwise only the list's
        // first element is used.
        if (list != null) {
            // The current Activity supplies the Intent read for PROXY_PACKAGE and is the context
            // used to start ProxyBillingActivity.
            Activity currentActivity = AppRuntimeState.getCurrentActivity();
            SkuDetails skuDetails = list.get(0);
            Logger.log("GooglePaySDK.skuDetails=" + skuDetails);
            // The purchase list is built from the first SKU alone and then passes through the same
            // validation as a multi-SKU purchase.
            ArrayList<SkuDetails> skuDetailsList = new ArrayList<>();
            skuDetailsList.add(skuDetails);


            if (skuDetailsList.isEmpty()) {
                throw new IllegalArgumentException("Details of the products must be provided.");
            }
            if (skuDetailsList.contains(null)) {
                throw new IllegalArgumentException("SKU cannot be null.");
            }
            // With several SKUs, each must match the first SKU's a() value and its b() value,
            // unless the first's or that SKU's a() is "play_pass_subs".
            if (skuDetailsList.size() > 1) {
                SkuDetails skuDetails2 = skuDetailsList.get(0);
                String type = skuDetails2.a();
                int size = skuDetailsList.size();
                for (int i = 0; i < size; i++) {
                    SkuDetails skuDetails3 = skuDetailsList.get(i);
                    if (!type.equals("play_pass_subs") && !skuDetails3.a().equals("play_pass_subs") && !type.equals(skuDetails3.a())) {
                        throw new IllegalArgumentException("SKUs should have the same type.");
                    }
                }
                String packageNameToSet = skuDetails2.b();
                int size2 = skuDetailsList.size();
                for (int i2 = 0; i2 < size2; i2++) {
                    SkuDetails skuDetails4 = skuDetailsList.get(i2);
                    if (!type.equals("play_pass_subs") && !skuDetails4.a().equals("play_pass_subs") && !packageNameToSet.equals(skuDetails4.b())) {
                        throw new IllegalArgumentException("All SKUs must have the same package name.");
                    }
                }
            }
            com.android.billingclient.api.d_2 flowParams = new com.android.billingclient.api.d_2();
            // Field a becomes true when the first SKU's b() is non-empty; like a non-null b, it
            // counts as an extra param in the checks below.
            flowParams.a = !skuDetailsList.get(0).b().isEmpty();
            flowParams.b = orderId;
            flowParams.d = null;
            flowParams.c = null;
            flowParams.e = 0;
            flowParams.g = new ArrayList<>(skuDetailsList);
            flowParams.h = false;
            // Field f is the list read back as productDetailsList; whether it is empty decides the
            // product-details capability check and the version-17 case.
            flowParams.f = zzu.zzh();

            // Build the buy intent request and start the billing flow
            com.android.billingclient.api.b_2 client = (com.android.billingclient.api.b_2) GooglePayManager.billingClient;
            e.e_2 launchResult;
            // The launch code sits in a labelled block so that any failing step can break out with
            // launchResult already set; every path then joins at the response-code check after the
            // block.
            launch:
            {
                // When d() is false nothing is sent, and the launch ends with s_2.l.
                if (!client.d()) {
                    launchResult = s_2.l;
                    client.f(launchResult);
                } else {
                    ArrayList<SkuDetails> skuList = new ArrayList<>();
                    skuList.addAll(flowParams.g);
                    List productDetailsList = flowParams.f;
                    SkuDetails firstSku = (SkuDetails) zzz.zza(skuList, null);
                    com.android.billingclient.api.c_2 firstProductDetails = (com.android.billingclient.api.c_2) zzz.zza(productDetailsList, null);
                    Objects.requireNonNull(firstSku);
                    // The first SKU's productId and a() value are the sku and skuType passed with
                    // the request; the other SKUs travel only in the extras.
                    String sku = firstSku.b.optString("productId");
                    String skuType = firstSku.a();
                    // The checks run in order and stop at the first failure: subscriptions, extra
                    // params, multiple items, product details, then alternative billing. Each one
                    // logs the reason and passes its result to client.f.
                    if (skuType.equals("subs") && !client.h) {
                        zzb.zzn("BillingClient", "Current client doesn't support subscriptions.");
                        launchResult = s_2.n;
                        client.f(launchResult);
                    } else if ((flowParams.h || flowParams.b != null || flowParams.d != null || flowParams.e != 0 || flowParams.a) && !client.j) {
                        zzb.zzn("BillingClient", "Current client doesn't support extra params for buy intent.");
                        launchResult = s_2.h;
                        client.f(launchResult);
                    } else if (skuList.size() > 1 && !client.o) {
                        zzb.zzn("BillingClient", "Current client doesn't support multi-item purchases.");
                        launchResult = s_2.o;
                        client.f(launchResult);
                    } else if (!productDetailsList.isEmpty() && !client.p) {
                        zzb.zzn("BillingClient", "Current client doesn't support purchases with ProductDetails.");
                        launchResult = s_2.q;
                        client.f(launchResult);
                    } else {
                        boolean alternativeBilling = client.r;
                        // This check reuses client.j, so with r true and j false the launch stops
                        // here with s_2.r.
                        if (alternativeBilling && !client.j) {
                            zzb.zzn("BillingClient", "Current client doesn't support alternative billing.");
                            launchResult = s_2.r;
                            client.f(launchResult);
                        } else {
                            Future future;
                            // client.j chooses between an x_2 task, which gets the API version,
                            // sku, type, flowParams and extras, and a y_2 task, which gets only
                            // sku and type. Both are scheduled through client.i with 5000L and
                            // client.c.
                            if (client.j) {
                                Bundle extraParams = zzb.zzf(flowParams, client.k, client.q, alternativeBilling, client.b);
                                if (!skuList.isEmpty()) {
                                    ArrayList<String> skuDetailsTokens = new ArrayList<>();
                                    ArrayList<String> offerIdTokens = new ArrayList<>();
                                    ArrayList<String> offerIds = new ArrayList<>();
                                    ArrayList<Integer> offerTypes = new ArrayList<>();
                                    ArrayList<String> serializedDocIds = new ArrayList<>();
                                    boolean hasOfferIdToken = false;
                                    boolean hasOfferId = false;
                                    boolean hasOfferType = false;
                                    boolean hasSerializedDocId = false;
                                    // Per SKU, the offer token (offerIdToken, falling back to
                                    // offer_id_token), offer id, offer type and serialized doc id
                                    // are appended in SKU order, so index i of each list belongs
                                    // to SKU i. skuDetailsTokens only gets non-empty values, so
                                    // its indices need not line up with the SKUs.
                                    for (SkuDetails details : skuList) {
                                        if (!details.b.optString("skuDetailsToken").isEmpty()) {
                                            skuDetailsTokens.add(details.b.optString("skuDetailsToken"));
                                        }
                                        String offerIdToken = details.b.optString("offerIdToken");
                                        if (offerIdToken.isEmpty()) {
                                            offerIdToken = details.b.optString("offer_id_token");
                                        }
                                        String offerId = details.b.optString("offer_id");
                                        int offerType = details.b.optInt("offer_type");
                                        String serializedDocId = details.b.optString("serializedDocid");
                                        offerIdTokens.add(offerIdToken);
                                        // The has-flags record whether any SKU had a non-empty or
                                        // non-zero value, and a list goes into the extras only
                                        // then. Example: two SKUs with offer_id "" and "x" put
                                        // SKU_OFFER_ID_LIST as ["", "x"], while two empty ones add
                                        // nothing.
                                        hasOfferIdToken |= !TextUtils.isEmpty(offerIdToken);
                                        offerIds.add(offerId);
                                        hasOfferId |= !TextUtils.isEmpty(offerId);
                                        offerTypes.add(Integer.valueOf(offerType));
                                        hasOfferType |= offerType != 0;
                                        hasSerializedDocId |= !TextUtils.isEmpty(serializedDocId);
                                        serializedDocIds.add(serializedDocId);
                                    }
                                    if (!skuDetailsTokens.isEmpty()) {
                                        extraParams.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                                    }
                                    if (hasOfferIdToken) {
                                        extraParams.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                                    }
                                    if (hasOfferId) {
                                        extraParams.putStringArrayList("SKU_OFFER_ID_LIST", offerIds);
                                    }
                                    if (hasOfferType) {
                                        extraParams.putIntegerArrayList("SKU_OFFER_TYPE_LIST", offerTypes);
                                    }
                                    if (hasSerializedDocId) {
                                        extraParams.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocIds);
                                    }
                                    // The first SKU is sent as the sku argument, so only SKUs from
                                    // index 1 go into additionalSkus and additionalSkuTypes, as
                                    // parallel lists in the same order.
                                    if (skuList.size() > 1) {
                                        ArrayList<String> additionalSkus = new ArrayList<>(skuList.size() - 1);
                                        ArrayList<String> additionalSkuTypes = new ArrayList<>(skuList.size() - 1);
                                        for (int i = 1; i < skuList.size(); i++) {
                                            additionalSkus.add(skuList.get(i).b.optString("productId"));
                                            additionalSkuTypes.add(skuList.get(i).a());
                                        }
                                        extraParams.putStringArrayList("additionalSkus", additionalSkus);
                                        extraParams.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                    }
                                } else {
                                    ArrayList<String> additionalSkus = new ArrayList<>(productDetailsList.size() - 1);
                                    ArrayList<String> additionalSkuTypes = new ArrayList<>(productDetailsList.size() - 1);
                                    ArrayList<String> skuDetailsTokens = new ArrayList<>();
                                    ArrayList<String> offerIdTokens = new ArrayList<>();
                                    if (productDetailsList.size() > 0) {
                                        com.android.billingclient.api.c_2 firstParams = (com.android.billingclient.api.c_2) productDetailsList.get(0);
                                        throw null;
                                    }
                                    extraParams.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                                    if (!skuDetailsTokens.isEmpty()) {
                                        extraParams.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                                    }
                                    if (!additionalSkus.isEmpty()) {
                                        extraParams.putStringArrayList("additionalSkus", additionalSkus);
                                        extraParams.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                    }
                                }
                                // An offer token list in the extras requires client.m; without it
                                // the launch stops with s_2.p before any request is scheduled.
                                if (extraParams.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !client.m) {
                                    launchResult = s_2.p;
                                    client.f(launchResult);
                                    break launch;
                                }
                                boolean hasSkuPackageName;
                                // A non-empty b() on the first SKU is sent as skuPackageName and
                                // sets hasSkuPackageName, which later allows version 15.
                                if (!TextUtils.isEmpty(firstSku.b())) {
                                    extraParams.putString("skuPackageName", firstSku.b());
                                    hasSkuPackageName = true;
                                } else {
                                    if (firstProductDetails != null) {
                                        throw null;
                                    }
                                    hasSkuPackageName = false;
                                }
                                if (!TextUtils.isEmpty(null)) {
                                    extraParams.putString("accountName", null);
                                }
                                // A PROXY_PACKAGE extra on the current Activity's Intent is
                                // forwarded as proxyPackage along with its installed versionName.
                                // If that package is not installed, the version is sent as
                                // "package not found" and the launch continues.
                                Intent activityIntent = currentActivity.getIntent();
                                if (activityIntent == null) {
                                    zzb.zzn("BillingClient", "Activity's intent is null.");
                                } else if (!TextUtils.isEmpty(activityIntent.getStringExtra("PROXY_PACKAGE"))) {
                                    String proxyPackage = activityIntent.getStringExtra("PROXY_PACKAGE");
                                    extraParams.putString("proxyPackage", proxyPackage);
                                    try {
                                        extraParams.putString("proxyPackageVersion",
                                                client.e_4.getPackageManager().getPackageInfo(proxyPackage, 0).versionName);
                                    } catch (PackageManager.NameNotFoundException notFound) {
                                        extraParams.putString("proxyPackageVersion", "package not found");
                                    }
                                }
                                // The version is picked by the first match: 17 when p is set and
                                // there are product details, 15 when n is set and a package name
                                // was sent, 9 when k is set, and otherwise 7 or 6 depending on
                                // flowParams.h. Example: h is set false above, so a client with
                                // none of p, n or k set uses 6.
                                int apiVersion;
                                if (client.p && !productDetailsList.isEmpty()) {
                                    apiVersion = 17;
                                } else if (client.n && hasSkuPackageName) {
                                    apiVersion = 15;
                                } else if (client.k) {
                                    apiVersion = 9;
                                } else {
                                    apiVersion = flowParams.h ? 7 : 6;
                                }
                                future = client.i(new x_2(client, apiVersion, sku, skuType, flowParams, extraParams), 5000L, null, client.c);
                            } else {
                                future = client.i(new y_2(client, sku, skuType), 5000L, null, client.c);
                            }
                            try {
                                // future.get waits at most 5000 ms. A timeout or cancellation
                                // becomes s_2.m and any other exception becomes s_2.l, and both
                                // are passed to client.f.
                                Bundle response = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                                int buyResponseCode = zzb.zzb(response, "BillingClient");
                                String debugMessage = zzb.zzj(response, "BillingClient");
                                // A non-zero code in the response Bundle becomes a new result
                                // holding that code and its debug message, so the code checked
                                // after the block is the service's own.
                                if (buyResponseCode != 0) {
                                    zzb.zzn("BillingClient",
                                            new StringBuilder(52).append("Unable to buy item, Error response code: ")
                                                    .append(buyResponseCode).toString());
                                    launchResult = new e.e_2();
                                    launchResult.a = buyResponseCode;
                                    launchResult.b = debugMessage;
                                    client.f(launchResult);
                                    break launch;
                                }
                                // The returned BUY_INTENT PendingIntent is handed to
                                // ProxyBillingActivity, which is started on the current Activity.
                                Intent intent = new Intent(currentActivity, ProxyBillingActivity.class);
                                intent.putExtra("BUY_INTENT", (PendingIntent) response.getParcelable("BUY_INTENT"));
                                currentActivity.startActivity(intent);
                            } catch (TimeoutException | CancellationException ex) {
                                zzb.zzo("BillingClient", "Time out while launching billing flow. Try to reconnect", ex);
                                launchResult = s_2.m;
                                client.f(launchResult);
                                break launch;
                            } catch (Exception ex) {
                                zzb.zzo("BillingClient", "Exception while launching billing flow. Try to reconnect", ex);
                                launchResult = s_2.l;
                                client.f(launchResult);
                                break launch;
                            }
                            // launchResult is set to s_2.k only after startActivity has returned
                            // without throwing.
                            launchResult = s_2.k;
                        }
                    }
                }
            }
            // A non-zero code from any branch is logged and reported as 1 with
            // GooglePayManager.orderId, not with this launcher's orderId field; a zero code
            // returns without a report.
            int responseCode = launchResult.a;
            if (responseCode != 0) {
                Logger.log("GooglePaySDK.Pull up pay error,responseCode=" + responseCode);
                GooglePayManager.logError("Pull up pay error,responseCode=" + responseCode);
                if (GooglePayManager.adCallback != null) {
                    GooglePayManager.logError("error");
                    GooglePayManager.adCallback.report(1, GooglePayManager.orderId);
                    return;
                }
                return;
            }
            return;
        }
        // A null details list is reported the same way as a rejected launch.
        Logger.log("GooglePaySDK.Get product id error,id list is null");
        GooglePayManager.logError("productId List is null");
        if (GooglePayManager.adCallback != null) {
            GooglePayManager.logError("Sku null");
            GooglePayManager.adCallback.report(1, GooglePayManager.orderId);
        }
    }
}

/*
 * Wraps a BillingClient so the rest of the app sees billing data as three read-only state flows: a
 * map from product ID to ProductDetails, the latest purchase list, and a flag that turns true once
 * acknowledging a purchased item succeeds. A caller first runs startConnection or
 * startConnectionAndQuery. Once setup reports OK, their listeners start the matching purchase and
 * product-detail queries, whose async callbacks write into the flows. Purchases made through
 * launchBillingFlow come back through onPurchasesUpdated, which stores them and acknowledges each
 * one. Both connection methods share retryCount, which caps reconnects after a disconnect.
 */
package app.billing;


import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlin.ranges.RangesKt;

public final class BillingManager implements PurchasesUpdatedListener {

    public static final Companion Companion = new Companion();
    /**
     * Product IDs queried as subscriptions by querySubscriptionProductDetails; filled once in the
     * static block with two entries.
     */
    private static final List SUBSCRIPTION_IDS;
    private final BillingClient billingClient;

    /**
     * Backing map keyed by product ID; it starts empty and is only ever extended or has entries
     * replaced, because each successful details response is merged in with plus.
     */
    private final MutableStateFlow productDetailsState = StateFlowKt.MutableStateFlow(MapsKt.emptyMap());
    /**
     * Read-only view of productDetailsState, so outside code can observe it but not set it.
     */
    private final StateFlow productDetails;

    /**
     * Holds null until a purchase query or update first succeeds; after a subscription query that
     * finds nothing it holds an empty list, so null and empty mean different things to observers.
     */
    private final MutableStateFlow purchasesState;
    private final StateFlow purchases;

    /**
     * Starts false and is only ever set to true, by handleAcknowledgeResult; nothing shown sets it
     * back to false.
     */
    private final MutableStateFlow purchaseAcknowledgedState;
    private final StateFlow purchaseAcknowledged;

    /**
     * Reconnect attempts since the last finished setup; both retryConnection helpers read and bump
     * it, and both onBillingSetupFinished callbacks reset it to 0 whatever the response code.
     */
    private int retryCount;

    public static final class Companion {
        private Companion() {}

    }


    static {
        List ids = CollectionsKt.listOf(new String[]{"annual_sub", "monthly_sub"});
        SUBSCRIPTION_IDS = ids;

    }

    /**
     * Only builds the flows and the client; no connection is opened here, so one of the connect
     * methods must run before the queries can get results.
     */
    public BillingManager(Context context) {


        this.productDetails = FlowKt.asStateFlow(this.productDetailsState);

        this.purchasesState = StateFlowKt.MutableStateFlow(null);
        this.purchases = FlowKt.asStateFlow(this.purchasesState);

        this.purchaseAcknowledgedState = StateFlowKt.MutableStateFlow(false);
        this.purchaseAcknowledged = FlowKt.asStateFlow(this.purchaseAcknowledgedState);

        // Registering this object as the listener routes every purchase result from
        // launchBillingFlow to onPurchasesUpdated.
        BillingClient builtClient = BillingClient.newBuilder(context)
                .setListener(this)
                .enablePendingPurchases()
                .build();

        this.billingClient = builtClient;
    }



    /**
     * Null purchases and ones already marked acknowledged are skipped; any other purchase sends
     * one request keyed by its purchase token, and the result is handled asynchronously.
     */
    private final void acknowledgePurchase(Purchase purchase) {
        if (purchase == null || purchase.isAcknowledged()) {
            return;
        }

        final AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.getPurchaseToken())
                .build();

        this.billingClient.acknowledgePurchase(params, billingResult -> handleAcknowledgeResult(purchase, this, billingResult));
    }

    /**
     * Sets the flag only when the request returned 0 (OK) and the purchase state is 1 (purchased);
     * a purchase in any other state, such as pending, leaves it false even on success.
     */
    private static final void handleAcknowledgeResult(Purchase purchase, BillingManager manager, BillingResult billingResult) {
        if (billingResult.getResponseCode() == 0 && purchase.getPurchaseState() == 1) {
            manager.purchaseAcknowledgedState.setValue(true);
        }
    }

    // Bit 0 of the mask selects the default value for queryProductDetails.
    public static void startConnectionAndQuery$default(BillingManager billingManager, boolean queryProductDetails, Function1 activityCallback, int fn, Object object) {
        if ((fn & 1) != 0) {
            queryProductDetails = false;
        }
        billingManager.startConnectionAndQuery(queryProductDetails, activityCallback);
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List list) {
        // Only an OK result with a non-empty list updates state; the list replaces the previous
        // value rather than being merged, and every purchase in it goes through
        // acknowledgePurchase. Code 1 (user cancelled) is only logged, and any other failure is
        // dropped without a log.
        if (billingResult.getResponseCode() == 0 && list != null && !list.isEmpty()) {
            this.purchasesState.setValue(list);
            Iterator it = list.iterator();

            while (it.hasNext()) {
                acknowledgePurchase((Purchase) it.next());
            }
        } else if (billingResult.getResponseCode() == 1) {
            Log.e("BillingClient", "User has cancelled");
        }
    }

    public final StateFlow<Map<String, ProductDetails>> getProductDetails() {
        return this.productDetails;
    }

    public final StateFlow<List<Purchase>> getPurchases() {
        return this.purchases;
    }

    public final StateFlow<Boolean> getPurchaseAcknowledged() {
        return this.purchaseAcknowledged;
    }

    /**
     * A client that is not ready is only logged; the flow is launched anyway, and the
     * BillingResult the call returns is discarded.
     */
    public final void launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!this.billingClient.isReady()) {
            Log.e("BillingClient", "launchBillingFlow: BillingClient is not ready");
        }

        this.billingClient.launchBillingFlow(activity, params);
    }

    /**
     * Builds one subs-type product entry per ID in SUBSCRIPTION_IDS and sends them all in a single
     * async request; the answer is merged into productDetailsState.
     */
    public final void querySubscriptionProductDetails() {
        QueryProductDetailsParams.Builder paramsBuilder = QueryProductDetailsParams.newBuilder();

        List productList = new ArrayList();
        Iterator iterator = SUBSCRIPTION_IDS.iterator();

        while (iterator.hasNext()) {
            Object next = iterator.next();
            String product = (String) next;
            Log.i("BillingClient", "product: " + product);
            QueryProductDetailsParams.Product productParams = QueryProductDetailsParams.Product.newBuilder().setProductId(product).setProductType("subs").build();
            productList.add(productParams);
        }


        QueryProductDetailsParams.Builder queryBuilder = paramsBuilder.setProductList(productList);
        Log.i("BillingClient", "queryProductDetailsAsync");

        this.billingClient.queryProductDetailsAsync(queryBuilder.build(), (ProductDetailsResponseListener) (new ProductDetailsResponseListener() {

            @Override
            public void onProductDetailsResponse(BillingResult billingResult, List productDetailsList) {
                int responseCode = billingResult.getResponseCode();
                String debugMessage = billingResult.getDebugMessage();

                Map<String, Object> mappedProducts = MapsKt.emptyMap();

                // On OK the returned list becomes a map from product ID to details; an empty list
                // logs an error and merges an empty map, which leaves the state unchanged. Any
                // other code is only logged and the state is untouched.
                if (responseCode == 0) {
                    Map products = mappedProducts;

                    if (productDetailsList.isEmpty()) {
                        Log.e("BillingClient", "onProductDetailsResponse: Found null or empty ProductDetails. Check to see if the Products you requested are correctly published in the Google Play Console.");
                    } else {
                        Iterable destination = productDetailsList;
                        // Sizes the map from the list length but never below 16, so a two-product
                        // answer gets a capacity of at least 16.
                        int capacity = RangesKt.coerceAtLeast(MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(productDetailsList, 10)), 16);
                        // The linked map keeps the order the library returned; if a product ID
                        // repeated, the later entry would win.
                        LinkedHashMap productMap = new LinkedHashMap(capacity);
                        for (Object element : destination) {
                            Object item = element;
                            ProductDetails details = (ProductDetails) item;
                            String productId = details.getProductId();
                            productMap.put(productId, item);
                        }
                        products = (Map) productMap;
                    }
                    mappedProducts = products;

                    Log.i("BillingClient", "onProductDetailsResponse json : " + mappedProducts);

                    // Subscription and in-app answers arrive separately; each adds its products to the map.
                    productDetailsState.setValue(MapsKt.plus((Map<String, ProductDetails>) productDetailsState.getValue(), mappedProducts));

                } else {
                    Log.i("BillingClient", "onProductDetailsResponse: " + responseCode + " " + debugMessage);
                }
            }
        }));
    }

    /**
     * Same steps as querySubscriptionProductDetails, but for a single inapp product ID, so a
     * successful answer adds its entries to the same shared map.
     */
    public final void queryInAppProductDetails() {
        QueryProductDetailsParams.Builder paramsBuilder = QueryProductDetailsParams.newBuilder();

        QueryProductDetailsParams.Product productParams;
        List productList = new ArrayList();

        productParams = QueryProductDetailsParams.Product.newBuilder()
                .setProductId("eye_color_changer_remove_adds")
                .setProductType("inapp")
                .build();

        productList.add(productParams);

        QueryProductDetailsParams.Builder queryBuilder = paramsBuilder.setProductList(productList);
        Log.i("BillingClient", "queryProductDetailsAsync  queryProductDetailsInApp");

        this.billingClient.queryProductDetailsAsync(queryBuilder.build(), (ProductDetailsResponseListener) (new ProductDetailsResponseListener() {
            @Override
            public void onProductDetailsResponse(BillingResult billingResult, List productDetailsList) {
                int responseCode = billingResult.getResponseCode();
                String debugMessage = billingResult.getDebugMessage();

                Map<String, Object> mappedProducts = MapsKt.emptyMap();

                if (responseCode == 0) {
                    Map products = mappedProducts;

                    if (productDetailsList.isEmpty()) {
                        Log.e("BillingClient", "onProductDetailsResponse: Found null or empty ProductDetails. Check to see if the Products you requested are correctly published in the Google Play Console.");
                    } else {
                        Iterable destination = productDetailsList;
                        int capacity = RangesKt.coerceAtLeast(MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(productDetailsList, 10)), 16);
                        LinkedHashMap productMap = new LinkedHashMap(capacity);
                        for (Object element : destination) {
                            Object item = element;
                            ProductDetails details = (ProductDetails) item;
                            String productId = details.getProductId();
                            productMap.put(productId, item);
                        }
                        products = (Map) productMap;
                    }
                    // plus adds new keys and replaces any key already present; with the two
                    // subscription entries stored, a one-item in-app answer leaves three entries.
                    mappedProducts = products;

                    Log.i("BillingClient", "onProductDetailsResponse queryProductDetailsInApp: " + ((Map<?, ?>) mappedProducts).size());
                    // Subscription and in-app answers arrive separately; each adds its products to the map.
                    productDetailsState.setValue(MapsKt.plus((Map<String, ProductDetails>) productDetailsState.getValue(), mappedProducts));

                } else {
                    Log.i("BillingClient", "onProductDetailsResponse: " + responseCode + " " + debugMessage);
                }
            }
        }));
    }


    /**
     * Not being ready is only logged, as in launchBillingFlow. On OK the result always replaces
     * purchasesState, so unlike onPurchasesUpdated an empty answer writes an empty list.
     */
    public final void querySubscriptionPurchases() {
        if (!this.billingClient.isReady()) {
            Log.e("BillingClient", "queryPurchases: BillingClient is not ready");
        }

        this.billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType("subs").build(),  (billingResult, list) -> {
            handleSubscriptionPurchases(this,billingResult, list);
        });
    }



    /**
     * Unlike the subscription query, the in-app result never touches purchasesState; the raw list,
     * possibly empty, goes only to callBackResult, which is not called at all on a non-OK code.
     */
    public final void queryInAppPurchases(Function1<? super List<Purchase>, Unit> callBackResult) {
        if (!this.billingClient.isReady()) {
            Log.e("BillingClient", "queryPurchases: BillingClient is not ready");
        }

        this.billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType("inapp").build(), (billingResult, list) -> {
            handleInAppPurchases(callBackResult, billingResult, list);
        });


    }

    private static final void handleSubscriptionPurchases(
            BillingManager manager,
            BillingResult billingResult,
            List purchaseList) {
        if (billingResult.getResponseCode() == 0) {
            Log.e("BillingClient", "purchaseList 1: " + purchaseList.size());
            MutableStateFlow state;
            if (!purchaseList.isEmpty()) {
                state = manager.purchasesState;
                state.setValue(purchaseList);
            } else {
                state = manager.purchasesState;
                state.setValue(CollectionsKt.emptyList());
            }
        } else {
            Log.e("BillingClient", billingResult.getDebugMessage());
        }

    }

    private static final void handleInAppPurchases(
            Function1 callBackResult,
            BillingResult billingResult,
            List purchaseList) {
        if (billingResult.getResponseCode() == 0) {
            Log.e("BillingClient", "bindObserversCheckSize Orignal : " + purchaseList.size());
            Log.e("BillingClient", "bindObserversCheckSize Orignal : " + purchaseList);
            callBackResult.invoke(purchaseList);
        } else {
            Log.e("BillingClient", billingResult.getDebugMessage());
        }
    }


    /**
     * Connects for subscriptions: on OK it starts the purchase query and then the product-details
     * query, both async, so their results can arrive in either order.
     */
    public final void startConnection() {
        this.billingClient.startConnection((BillingClientStateListener) (new BillingClientStateListener() {

            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == 0) {
                    Log.d("BillingClient", "Billing response OK");
                    querySubscriptionPurchases();
                    querySubscriptionProductDetails();
                } else {
                    Log.e("BillingClient", billingResult.getDebugMessage());
                }

                // The reset runs on every finished setup, even a failed one, so a later disconnect
                // gets a fresh budget of five retries.
                retryCount = 0;
            }

            @Override
            public void onBillingServiceDisconnected() {
                Log.i("BillingClient", "Billing connection disconnected");
                // The retry is posted to the main looper and runs 3000 ms later, not inside the
                // disconnect callback.
                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(() -> {
                    retryConnection(BillingManager.this);
                }, 3000L);
            }

            // Stops once five attempts have run. For example, with retryCount at 4 one more
            // attempt runs and the count becomes 5, so the next disconnect schedules a retry that
            // does nothing.
            private void retryConnection(BillingManager manager) {
                if (manager.retryCount < 5) {
                    manager.startConnection();
                    manager.retryCount++;
                }

            }
        }));
    }

    /**
     * In-app counterpart of startConnection. The callback is wrapped in CallbackAdapter and passed
     * to queryInAppPurchases, and in-app product details are fetched only when queryProductDetails
     * is true. Retries reuse the same flag and callback.
     */
    public final void startConnectionAndQuery(boolean queryProductDetails, Function1<? super List<Purchase>, Unit> callBackResult) {
        this.billingClient.startConnection((BillingClientStateListener) (new BillingClientStateListener() {

            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == 0) {
                    Log.d("BillingClient", "Billing response OK");
                    Log.d("BillingClient", "onBillingSetupFinished: 1");
                    queryInAppPurchases(new CallbackAdapter(callBackResult));
                    if (queryProductDetails) {
                        Log.d("BillingClient", "onBillingSetupFinished: 2");
                        queryInAppProductDetails();
                    }
                } else {
                    Log.e("BillingClient", billingResult.getDebugMessage());
                }

                retryCount = 0;
            }

            @Override
            public void onBillingServiceDisconnected() {
                Log.i("BillingClient", "Billing connection disconnected");
                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(() -> {
                    retryConnection(BillingManager.this);
                }, 3000L);
            }

            // Shares retryCount with the helper in startConnection, so attempts from either path
            // count against the same limit of five.
            private void retryConnection(BillingManager manager) {
                if (manager.retryCount < 5) {
                    manager.startConnectionAndQuery(queryProductDetails, callBackResult);
                    manager.retryCount++;
                }

            }
        }));
    }

    /**
     * Closes the client; nothing here clears the flows or retryCount, so observers keep seeing the
     * last values.
     */
    public final void endConnection() {
        Log.i("BillingClient", "Terminating connection");
        this.billingClient.endConnection();
    }
}

/*
 * Runs in-app purchases for a screen, and the billing connection lives exactly as long as the view
 * model: it opens at creation and closes in onCleared. ProductRepository is built on the same
 * BillingManager and supplies product and purchase streams, which are merged into one
 * BillingUiState flow; purchaseFlow is passed through unchanged. launchBillingFlow turns a product
 * and the user's current purchases into BillingFlowParams and hands them to BillingManager with
 * the activity, or returns quietly when no params are built.
 */
package app.billing

import android.app.Activity
import android.app.Application
import android.util.Log

import androidx.lifecycle.AndroidViewModel

import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase

import kotlinx.coroutines.flow.combine

import ui.BillingUiState

class BillingViewModel(application: Application) : AndroidViewModel(application) {

    var billingManager = BillingManager(application)
        private set
    /**
     * Must stay below billingManager, because property initializers run top to bottom and the
     * repository needs the manager already built.
     */
    private var repository = ProductRepository(billingManager)

    init {
        // Called once per view model and paired with endConnection in onCleared.
        billingManager.startConnection()
    }

    /**
     * combine emits only after both flows have emitted at least once, then again whenever either
     * one changes.
     */
    private val combinedState = combine(
        repository.productsState(),
        repository.purchasesState()
    ) { productsState, purchasesState ->
        BillingUiState(
            productsState = productsState,
            purchaseState = purchasesState
        )
    }

    val purchaseFlow = repository.purchaseFlow()

    private fun buildProductParams(
        productDetails: ProductDetails,
        offerToken: String
    ): BillingFlowParams.Builder {

        // Returns the builder without building it, so the caller finishes it with build().
        return BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(
                listOf(
                    BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(productDetails)
                        .build()
                )
            )
    }

    private fun buildPurchaseParams(
        productDetails: ProductDetails,
        offerToken: String,
        oldPurchaseToken: String
    ): BillingFlowParams {
        // Uses the same product list as buildProductParams, plus update params carrying the old
        // purchase token, so this purchase replaces that subscription.
        return BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(
                listOf(
                    BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(productDetails)
                        .build()
                )
            )
            .setSubscriptionUpdateParams(
                BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                    .setOldPurchaseToken(oldPurchaseToken)
                    .setSubscriptionReplacementMode(5)
                    .build()
            ).build()
    }

    override fun onCleared() {
        billingManager.endConnection()
    }

    fun launchBillingFlow(productDetails: ProductDetails, purchases: List<Purchase>?, activity: Activity, tag: String) {
        // A null result ends the call silently, and the caller gets no signal that nothing was
        // launched.
        val billingFlowParams = buildBillingFlowParams(
            productDetails = productDetails,
            purchases = purchases
        ) ?: return

        billingManager.launchBillingFlow(activity, billingFlowParams)
    }

    // A single current purchase is replaced, no purchase list starts a new purchase;
    // any other list launches nothing.
    private fun buildBillingFlowParams(
        productDetails: ProductDetails,
        purchases: List<Purchase>?
    ): BillingFlowParams? {
        return when {
            !purchases.isNullOrEmpty() && purchases.size == 1 -> {
                val existingPurchase = purchases.first()
                buildPurchaseParams(
                    productDetails = productDetails,
                    offerToken = "",
                    oldPurchaseToken = existingPurchase.purchaseToken
                )
            }
            purchases == null -> {
                buildProductParams(productDetails, "")
                    .build()
            }
            else -> {
                // The else branch also catches an empty list. For example, listOf() returns null
                // without logging, while three purchases log first and then return null.
                if (purchases.isNotEmpty() && purchases.size > 1) {
                    Log.d("MainViewModel", "User has more than 1 current purchase.")
                }
                null
            }
        }
    }

    companion object
}

package ui

import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase

/** Products and purchases seen together. */
data class BillingUiState(
    val productsState: Map<String, ProductDetails>,
    val purchaseState: List<Purchase>?
)

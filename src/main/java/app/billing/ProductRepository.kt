package app.billing

/**
 * The billing state screens observe: product details by id and the current purchases.
 */
class ProductRepository(private val billingManager: BillingManager) {
    fun productsState() = billingManager.productDetails

    fun purchasesState() = billingManager.purchases

    fun purchaseFlow() = billingManager.purchases
}

package app.main

import billing2.BillingProduct
import billing2.ProductCatalog
import billing2.ProductInfo
import billing2.ProductType
import config.ConfigCache
import config.stringOf

// The names the trial and sale pieces read the billing catalog and the remote config by.

/** The ids of the products premium is sold as. */
internal val ProductCatalog.ids: List<String> get() = products.map { it.id }

/** A one-time product: buying it is a lifetime premium. */
internal fun ProductCatalog.isProductOfType(item: BillingProduct) = item.type == ProductType.ACKNOWLEDGED

internal val ProductInfo.id get() = productId

/** The settings repository's cache is the remote config when the view model's factory builds it. */
internal fun Any.stringOf(key: String) = (this as ConfigCache).stringOf(key)

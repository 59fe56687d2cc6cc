package bindingapi

/** The name the binding inflater uses for androidx's ViewBinding. */
typealias Binding = androidx.viewbinding.ViewBinding

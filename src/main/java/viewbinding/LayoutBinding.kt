package viewbinding

/** The name the view-binding property uses for androidx's ViewBinding. */
typealias LayoutBinding = androidx.viewbinding.ViewBinding

package listitem

import androidx.recyclerview.widget.RecyclerView

// The adapter a wrapper hands its calls on to, under the name DelegatingRecyclerAdapter uses.
typealias ItemAdapter = RecyclerView.Adapter<RecyclerView.ViewHolder>

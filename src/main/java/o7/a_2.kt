package o7

import app.adapter.ItemAdapter
import model.ItemHolderData

/** An item adapter of rows that are their own models, under the short name the profile page builds. */
class a_2(mapper: (Any?) -> ItemHolderData?) : ItemAdapter(mapper)

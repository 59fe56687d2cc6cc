package o7

/** An item adapter under the short name the media choice's pager takes it by. */
typealias c_2 = app.adapter.ItemAdapter

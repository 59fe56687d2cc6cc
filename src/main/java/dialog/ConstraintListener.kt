package dialog

/** The model of a list's loading row. */
class ConstraintListener

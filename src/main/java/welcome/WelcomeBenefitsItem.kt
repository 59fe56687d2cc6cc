package welcome

/** The welcome flow's last page; the check shows while premium is on. */
class WelcomeBenefitsItem(val isChecked: Boolean)

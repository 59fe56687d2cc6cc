package app.helptype

import androidx.annotation.StringRes
import app.help.filters.HelpItemType0
import app.help.filters.HelpItemType10
import app.help.filters.HelpItemType12
import app.help.filters.HelpItemType14
import app.help.filters.HelpItemType16
import app.help.filters.HelpItemType2
import app.help.filters.HelpItemType4
import app.help.filters.HelpItemType6
import app.help.filters.HelpItemType8
import com.vellator.instasave.R

/**
 * The help topics: one row each in the help menu and one tab each in the help details, in this
 * order, each with its page. Serializable as an enum, so a topic travels in the details' arguments.
 */
enum class HelpType(@StringRes val title: Int, val page: Any) {
    DOWNLOAD_COPY_LINK(R.string.help_download_copy_link, HelpItemType2),
    DOWNLOAD_SHARE(R.string.help_download_share, HelpItemType4),
    DOWNLOAD_STORIES_PROFILE(R.string.help_download_stories_profile, HelpItemType10),
    DOWNLOAD_STORIES_OVERVIEW(R.string.help_download_stories_overview, HelpItemType8),
    DOWNLOAD_STORIES_BROWSER(R.string.help_download_stories_browser, HelpItemType6),
    DOWNLOAD_AUDIO(R.string.help_download_audio, HelpItemType0),
    MULTIPLE_DOWNLOAD(R.string.help_multiple_download, HelpItemType12),
    VIEW_PROFILE(R.string.help_view_profile, HelpItemType16),
    REPORT_ERROR(R.string.help_report_error, HelpItemType14)
}

/*
 * Binds the rows of several lists through one callable class whose kind picks the branch: profile
 * highlights, download workers, media viewer error and photo pages, welcome benefits,
 * notifications and help menu entries. Each branch takes its row binding from primary, its
 * ModelItemHolder from secondary and the target of its click or retry from tertiary, then fills
 * the views from the holder's item. Most branches wire a click through ClickHandler, ClickCallback
 * or RetryAction. Kinds 3 and 9 read invoke's argument as the adapter's payload list; the others
 * ignore it.
 */
package app.profile

import android.net.Uri
import android.view.View
import app.download.ProfileActionHandler2
import com.vellator.instasave.R
import com.vellator.instasave.databinding.ItemProfileHighlightBinding
import app.util.Payloads as MiscHelper
import com.vellator.instasave.databinding.ItemDownloadsWorkerInfoBinding
import downloads.WorkerInfo
import downloads.progressText
import downloads.showProgress
import selection.ItemSelectCallback
import androidx.core.widget.k_2
import com.vellator.instasave.databinding.ItemMediaViewerErrorBinding
import com.vellator.instasave.databinding.ItemMediaViewerPhotoBinding
import actions.RetryAction
import java.io.File
import media2.LocalMediaLink
import media2.ResourceEntry
import mediaitems.ErrorItem
import mediaitems.PhotoItem
import mediaitems.PhotoZoomInstaller
import messages.messageRes
import texts.resolveText
import ui.ViewInflater
import posts.ClickHandler
import com.vellator.instasave.databinding.ItemHelpMenuBinding
import com.vellator.instasave.databinding.ItemNotificationBinding
import app.bindingitem.ModelItemHolder
import app.welcome.WelcomeSetupLambda
import com.vellator.instasave.databinding.ItemWelcomeBenefitsBinding
import listeners.ClickCallback
import welcome.WelcomeBenefitsItem
import helpmenu.HelpMenuItem
import app.notifications.NotificationsClickLambda
import app.quanofen.HelpMenuActionLambda
import notifications.NotificationItem

/**
 * A single callable whose behavior is chosen by kind. primary, secondary and tertiary are cast
 * inside each branch, so a kind given the wrong argument types throws ClassCastException. The
 * kinds in the build; the others wait in BindingAction.kt.
 */
class BindingAction(
	val primary: Any?,
	val secondary: Any?,
	val tertiary: Any?,
	val kind: Int
) : (Any?) -> Any? {

	/**
	 * The arguments are put in the order kind 3 reads them: the holder second and the zoom
	 * installer third, while the caller passes the installer before the holder.
	 */
	constructor(binding: ItemMediaViewerPhotoBinding, photoBinder: PhotoZoomInstaller, holder: ModelItemHolder) : this(binding, holder, photoBinder, 3)

	/**
	 * Every branch returns Unit; a kind with no branch throws IllegalArgumentException.
	 */
	override fun invoke(arg: Any?): Any? {
		val done = Unit
		val second = secondary
		val third = tertiary
		val first = primary
		return when (kind) {
			// Kind 0 fills a highlight row from its HighlightItem's cover address and title, and
			// sends the row's click to a ClickHandler of kind 2 built on the ProfileActionHandler2
			// and the holder.
			0 -> {
				val binding = first as ItemProfileHighlightBinding
				val cover = binding.ivCover
				val holder = second as ModelItemHolder
				androidx.appcompat.app.a_2.M(cover, (holder.item as HighlightItem).coverUrl)
				val title = (holder.item as HighlightItem).title
				binding.tvTitle.text = title
				val root = binding.root
				root.setOnClickListener(ClickHandler(2, third as ProfileActionHandler2, holder))
				done
			}

			// Kind 9 binds a download worker row. For payloads holding only PAYLOAD_TITLE, just
			// the title changes; progress, subtitle, message and the click listener stay as the
			// last bind left them.
			9 -> {
				val list = arg as List<*>
				// A full bind (no payloads) sets every field; a payload only its own.
				val all = list.isEmpty()
				val hasProgress = all || MiscHelper.hasPayload("PAYLOAD_PROGRESS", list)
				val binding = first as ItemDownloadsWorkerInfoBinding
				val holder = second as ModelItemHolder
				if (hasProgress) {
					val progressView = binding.tvProgress
					progressView.text = (holder.item as WorkerInfo).progressText
					// The text is written whether or not it is shown; only showProgress decides
					// whether the view is visible.
					progressView.visibility = if ((holder.item as WorkerInfo).showProgress) View.VISIBLE else View.GONE
				}
				if (all || MiscHelper.hasPayload("PAYLOAD_TITLE", list)) {
					binding.tvTitle.text = (holder.item as WorkerInfo).title
				}
				if (all || MiscHelper.hasPayload("PAYLOAD_SUBTITLE", list)) {
					binding.tvSubtitle.text = (holder.item as WorkerInfo).subtitle
				}
				if (all || MiscHelper.hasPayload("PAYLOAD_MESSAGE", list)) {
					val messageView = binding.tvMessage
					messageView.text = (holder.item as WorkerInfo).message
					// Only a null message hides the view; any other value, even an empty string,
					// shows it.
					messageView.visibility = if ((holder.item as WorkerInfo).message == null) View.GONE else View.VISIBLE
				}
				// The click listener is attached only on a full bind.
				if (all) {
					binding.root.setOnClickListener(ClickHandler(10, third as ItemSelectCallback, holder))
				}
				done
			}

			// Kind 2 is the viewer's error page. The item's error becomes a message resource,
			// resolved to text with the holder's context, and its retry goes through a RetryAction
			// of kind 27 that wraps tertiary's two-argument function and the holder.
			2 -> {
				val errorView = (first as ItemMediaViewerErrorBinding).errorView
				val holder = second as ModelItemHolder
				errorView.show(
					resolveText((holder.item as ErrorItem).error.messageRes(), holder.context),
					(holder.item as ErrorItem).actions,
					RetryAction(27, third as (Any?, Any?) -> Any?, holder)
				)
				done
			}

			// Kind 3 binds a viewer photo. The image is loaded only on a full bind, with an empty
			// payload list; a payload bind updates just the badge.
			3 -> {
				val list = arg as List<*>
				val empty = list.isEmpty()
				val binding = first as ItemMediaViewerPhotoBinding
				val holder = second as ModelItemHolder
				if (empty) {
					val image = binding.ivPhoto
					(third as PhotoZoomInstaller).invoke(image)
					binding.tvError.visibility = View.GONE
					binding.progressBar.visibility = View.VISIBLE
					val source = (holder.item as PhotoItem).source
					val callback = k_2(binding)
					val placeholder = R.drawable.ic_post_placeholder
					// A ResourceEntry loads by its URL and a LocalMediaLink loads from disk or a
					// content URI. Any other source clears the image and goes straight to
					// callback.onError.
					if (source is ResourceEntry) {
						androidx.appcompat.app.a_2.L(image, source.url, placeholder, callback)
					} else if (source is LocalMediaLink) {
						// A LocalMediaLink whose path is null loads from Uri.parse of its uri even
						// when content URIs are off.
						if (!ViewInflater.useContentUris() && source.path != null) {
							androidx.appcompat.app.a_2.I(image, File(source.path!!), placeholder, callback)
						} else {
							val uri = Uri.parse(source.uri)
							androidx.appcompat.app.a_2.H(image, uri, placeholder, callback)
						}
					} else {
						image.setImageDrawable(null)
						Exception()
						callback.onError()
					}
				}
				// This runs on every bind, so an update that carries only payloads still refreshes
				// the badge.
				binding.ivBadge.visibility = if ((holder.item as PhotoItem).showBadge) View.VISIBLE else View.GONE
				done
			}

			// Kind 6 binds a welcome benefit. The check mark follows isChecked, and the row and
			// its table_layout share one ClickCallback of kind 21 on the WelcomeSetupLambda.
			6 -> {
				val binding = first as ItemWelcomeBenefitsBinding
				binding.ivCheck.visibility = if (((second as ModelItemHolder).item as WelcomeBenefitsItem).isChecked) View.VISIBLE else View.GONE
				val listener = ClickCallback(third as WelcomeSetupLambda, 21)
				binding.root.setOnClickListener(listener)
				// The feature lines fill a scroll view, which keeps a tap on them from the page.
				binding.root.findViewById<View>(R.id.table_layout).setOnClickListener(listener)
				done
			}

			// Kind 10 binds a notification. Image, title, text and button are each filled and then
			// shown or hidden by their own show flag, so an item can carry a value and still keep
			// it hidden.
			10 -> {
				val binding = first as ItemNotificationBinding
				val image = binding.ivImage
				val holder = second as ModelItemHolder
				androidx.appcompat.app.a_2.M(image, (holder.item as NotificationItem).imageUrl)
				image.visibility = if ((holder.item as NotificationItem).showImage) View.VISIBLE else View.GONE
				val title = (holder.item as NotificationItem).title
				val titleView = binding.tvTitle
				titleView.text = title
				titleView.visibility = if ((holder.item as NotificationItem).showTitle) View.VISIBLE else View.GONE
				val text = (holder.item as NotificationItem).text
				val textView = binding.tvText
				textView.text = text
				textView.visibility = if ((holder.item as NotificationItem).showText) View.VISIBLE else View.GONE
				val buttonText = (holder.item as NotificationItem).buttonText
				val button = binding.btnAction
				button.text = buttonText
				button.visibility = if ((holder.item as NotificationItem).showButton) View.VISIBLE else View.GONE
				// Only the button is clickable; it goes to a ClickHandler of kind 12 on the
				// NotificationsClickLambda.
				button.setOnClickListener(ClickHandler(12, third as NotificationsClickLambda, holder))
				done
			}

			// Kind 22 binds a help menu entry. The button's text comes from the item's title
			// passed with the holder's context to d_2.z, and its click goes to a ClickHandler of
			// kind 14 on the HelpMenuActionLambda.
			22 -> {
				val binding = first as ItemHelpMenuBinding
				val holder = second as ModelItemHolder
				val title = com.bumptech.glide.d_2.z((holder.item as HelpMenuItem).title, holder.context)
				val button = binding.btnItem
				button.text = title
				button.setOnClickListener(ClickHandler(14, third as HelpMenuActionLambda, holder))
				done
			}

			else -> throw IllegalArgumentException("Unknown kind $kind")
		}
	}
}

/** The media viewer's photo pages bind through this. */
typealias PhotoBindingAction = BindingAction

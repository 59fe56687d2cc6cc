package app.profile.model

import com.vellator.instasave.core.domain.entity.download.PostInfo

/** What a profile page has selected of one kind: its photo posts, video posts or albums. */
sealed class ProfileActionInfo(val items: List<PostInfo>)

class ProfilePhotoAction(items: List<PostInfo>) : ProfileActionInfo(items)

class ProfileVideoAction(items: List<PostInfo>) : ProfileActionInfo(items)

class ProfileCarouselAction(items: List<PostInfo>) : ProfileActionInfo(items)

typealias ProfileDownloadMode = app.model2.ProfileDownloadMode

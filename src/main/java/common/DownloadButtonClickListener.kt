package common

// The profile screen's favourite checkbox click, posts.ClickHandler's kind 1.
typealias DownloadButtonClickListener = posts.ClickHandler

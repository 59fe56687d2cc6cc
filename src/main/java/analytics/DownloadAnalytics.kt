package analytics

// The app's analytics accessor under the name the download worker imports.
typealias DownloadAnalytics = AnalyticsHolder

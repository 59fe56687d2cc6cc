package analytics

// The app's analytics accessor under the name these callers import.
typealias Analytics = AnalyticsHolder
